/*
 * Tells whether notifications from this app are enabled, as NotificationManagerCompat reports it
 * for the given context.
 */
package com.drabetro.cloud.utils;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

public class NotificationUtils {

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
