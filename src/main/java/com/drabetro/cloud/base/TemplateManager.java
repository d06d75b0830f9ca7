package com.drabetro.cloud.base;

import android.content.Context;

import java.util.HashSet;

/**
 * The template settings of the app, read from the start-up configuration.
 */
public class TemplateManager {

    /**
     * The share targets the template enables, such as "WeixiSession" or "QQ".
     */
    public static HashSet<String> getShareConfigName(Context context) {
        return AppData.getInstance().getData().share_config;
    }
}
