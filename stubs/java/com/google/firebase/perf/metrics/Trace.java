// Stand-in for Firebase Performance's Trace: a small working replacement with only the members
// this app calls. start() notes the start time in memory and logs it; nothing is sent anywhere.
package com.google.firebase.perf.metrics;

public class Trace {

    private final String name;
    private volatile long startNanos;

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
        startNanos = System.nanoTime();
        System.out.println("Performance(stand-in): trace '" + name + "' started");
    }
}
