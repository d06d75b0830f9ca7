/*
 * Shows each menu's configured tip only once, remembering this per menu id in the dialog_tips
 * preferences.
 */
package com.cmstopcloud.librarys.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.cj.yun.yingshan.R;
import com.drabetro.cloud.base.AppData;


public class DialogUtils {

    /**
     * Shows the configured tip of a menu the first time the menu is opened.
     */
    public static void showDialogTip(int menuId, Activity activity) {
        String tip = AppData.getInstance().getData().menu_tips.get(String.valueOf(menuId));
        SharedPreferences prefs = activity.getSharedPreferences("dialog_tips", Context.MODE_PRIVATE);
        String key = "shown_" + menuId;
        // A menu with no tip returns without being marked, so a tip configured later still
        // appears.
        if (TextUtils.isEmpty(tip) || prefs.getBoolean(key, false)) {
            return;
        }
        // The flag is set before showing, so a dismissed tip is not shown again.
        prefs.edit().putBoolean(key, true).apply();
        new AlertDialog.Builder(activity).setMessage(tip).setPositiveButton(R.string.dialog_ok, null).show();
    }
}
