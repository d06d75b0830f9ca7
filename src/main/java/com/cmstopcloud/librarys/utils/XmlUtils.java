/*
 * Stores string settings in the xml_utils preferences file. Each getInstance builds a new wrapper,
 * but all of them share that file through the application context.
 */
package com.cmstopcloud.librarys.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value strings kept in SharedPreferences.
 */
public class XmlUtils {
    private final SharedPreferences prefs;

    private XmlUtils(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("xml_utils", Context.MODE_PRIVATE);
    }

    public static XmlUtils getInstance(Context context) {
        return new XmlUtils(context);
    }

    public void saveKey(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
