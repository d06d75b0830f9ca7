/*
 * Stores the signed-in member's id, nickname and thumb in the private preferences file "account"
 * and reads them back, with empty strings when they are absent; signed in means a non-empty member
 * id.
 */
package com.drabetro.cloud.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.drabetro.cloud.entities.AccountEntity;

/**
 * The signed-in member, kept in preferences. The member id is empty when nobody is signed in.
 */
public class AccountUtils {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("account", Context.MODE_PRIVATE);
    }

    public static void saveAccount(Context context, AccountEntity account) {
        // apply writes to disk later but updates the in-memory values at once, so isLogin called
        // right after sees the new member; a null value removes its key.
        prefs(context).edit()
                .putString("memberid", account.getMemberid())
                .putString("nickname", account.getNickname())
                .putString("thumb", account.getThumb())
                .apply();
    }

    public static boolean isLogin(Context context) {
        return !TextUtils.isEmpty(getMemberId(context));
    }

    public static String getMemberId(Context context) {
        return prefs(context).getString("memberid", "");
    }

    public static String getNickname(Context context) {
        return prefs(context).getString("nickname", "");
    }

    public static String getAccountThumb(Context context) {
        return prefs(context).getString("thumb", "");
    }
}
