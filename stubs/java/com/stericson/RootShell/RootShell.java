// Stand-in for RootShell's RootShell: a small working replacement with only the members this app
// calls. It reports root when an su binary sits in one of the folders Android devices keep it in.
package com.stericson.RootShell;

import java.io.File;

public class RootShell {

    private static final String[] SU_FOLDERS = {
            "/system/bin/", "/system/xbin/", "/sbin/", "/su/bin/", "/system/sbin/",
            "/system/bin/failsafe/", "/system/sd/xbin/", "/vendor/bin/",
            "/data/local/", "/data/local/bin/", "/data/local/xbin/"
    };

    private RootShell() {
    }

    public static boolean isRootAvailable() {
        for (String folder : SU_FOLDERS) {
            if (new File(folder, "su").exists()) {
                return true;
            }
        }
        return false;
    }
}
