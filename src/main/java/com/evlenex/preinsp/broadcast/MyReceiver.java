/*
 * Accepts any broadcast and takes no action on it.
 */
package com.evlenex.preinsp.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyReceiver extends BroadcastReceiver {
    public MyReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Intentionally does nothing.
    }
}
