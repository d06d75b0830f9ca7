package com.drabetro.cloud.utils;

public class ShareConfigUtils {

    /**
     * Whether the share grid gets the poster entry (type 8).
     */
    public static boolean shouldAddModule(int mode, boolean enabled) {
        // The answer follows enabled alone; mode does not change it.
        return enabled;
    }
}
