/*
 * Returns the ANDROID_ID value from the platform's secure settings, read through the given
 * context's content resolver.
 */
package com.drabetro.ctmediacloud.util;

import android.content.Context;
import android.provider.Settings;

public class DeviceUtils {

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
