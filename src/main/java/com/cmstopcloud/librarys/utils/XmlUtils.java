package com.cmstopcloud.librarys.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value strings kept in SharedPreferences.
 */
public class XmlUtils {
    private static XmlUtils instance;
    private final SharedPreferences prefs;

    private XmlUtils(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("xml_utils", Context.MODE_PRIVATE);
    }

    public static synchronized XmlUtils getInstance(Context context) {
        if (instance == null) {
            instance = new XmlUtils(context);
        }
        return instance;
    }

    public void saveKey(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
