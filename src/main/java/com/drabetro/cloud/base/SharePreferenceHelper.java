/*
 * Reads and writes small values in the private preferences file "cms_prefs": the open count, push
 * list state, rate and push dialog times, the themes already shown and the current theme. Each
 * getter returns a default when its key is absent. Each setter uses apply, so a read right after
 * sees the new value while the disk write happens later.
 */
package com.drabetro.cloud.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.drabetro.cloud.entities.ThemeStyleEntity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The values the app keeps between starts.
 */
public class SharePreferenceHelper {
    private static final String NAME = "cms_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static int getAppOpenCount(Context context) {
        return prefs(context).getInt("app_open_count", 0);
    }

    public static void saveAppOpenCount(Context context, int count) {
        // Stores the count it is given; incrementing is up to the caller.
        prefs(context).edit().putInt("app_open_count", count).apply();
    }

    public static boolean getPushListReaded(Context context) {
        return prefs(context).getBoolean("push_list_readed", false);
    }

    public static void setPushListReaded(Context context, boolean readed) {
        prefs(context).edit().putBoolean("push_list_readed", readed).apply();
    }

    public static long getPushListStartDate(Context context) {
        return prefs(context).getLong("push_list_start_date", 0);
    }

    public static void setPushListStartDate(Context context, long date) {
        prefs(context).edit().putLong("push_list_start_date", date).apply();
    }

    /**
     * Index 0 is when the rate dialog last showed, in ms; index 1 the version code it showed for.
     */
    public static long[] getLastRateTimeAndVersionCode(Context context) {
        // Both values read 0 before the first save, so a fresh install gives [0, 0].
        return new long[]{prefs(context).getLong("last_rate_time", 0), prefs(context).getLong("last_rate_version", 0)};
    }

    public static void setLastRateTimeAndVersionCode(Context context, long time, long versionCode) {
        prefs(context).edit().putLong("last_rate_time", time).putLong("last_rate_version", versionCode).apply();
    }

    public static long getLastPushDialogTime(Context context) {
        return prefs(context).getLong("last_push_dialog_time", 0);
    }

    public static void setLastPushDialogTime(Context context) {
        // Stamps the current wall-clock time in ms instead of taking a time from the caller.
        prefs(context).edit().putLong("last_push_dialog_time", System.currentTimeMillis()).apply();
    }

    public static List<String> getShownThemeList(Context context) {
        String shown = prefs(context).getString("shown_themes", null);
        // Null means the list was never saved, while a saved empty list splits back to an empty
        // list. Names are joined and split on commas, so a name that holds a comma comes back as
        // two.
        return shown == null ? null : new ArrayList<>(Arrays.asList(TextUtils.split(shown, ",")));
    }

    public static void setShownThemeList(Context context, List<String> list) {
        prefs(context).edit().putString("shown_themes", TextUtils.join(",", list)).apply();
    }

    public static ThemeStyleEntity getCurrentTheme(Context context) {
        String json = prefs(context).getString("current_theme", null);
        // The theme is stored as Gson JSON; null is returned when none was saved.
        return json == null ? null : new Gson().fromJson(json, ThemeStyleEntity.class);
    }

    public static void setCurrentTheme(Context context, ThemeStyleEntity theme) {
        prefs(context).edit().putString("current_theme", new Gson().toJson(theme)).apply();
    }
}
