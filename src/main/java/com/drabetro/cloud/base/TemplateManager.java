package com.drabetro.cloud.base;

import android.content.Context;

import com.drabetro.cloud.entities.MenuEntity;

import java.util.HashSet;
import java.util.List;

/**
 * The template settings of the app, read from the start-up configuration.
 */
public class TemplateManager {

    /**
     * The share targets the template enables, such as "WeixiSession" or "QQ".
     */
    public static HashSet<String> getShareConfigName(Context context) {
        // Every getter reads AppData's data at the time of the call; nothing is cached in this
        // class.
        return AppData.getInstance().getData().share_config;
    }

    /**
     * Whether the festival images of the raised centre tab are used with the red theme.
     */
    public static boolean isClassicBottomEnable(Context context) {
        return AppData.getInstance().getData().classic_bottom_enable;
    }

    public static boolean isGreyTheme(Context context) {
        return AppData.getInstance().getData().grey_theme;
    }

    public static boolean isRedTheme(Context context) {
        return AppData.getInstance().getData().red_theme;
    }

    public static boolean isHeaderBgWhite(Context context) {
        return AppData.getInstance().getData().header_bg_white;
    }

    public static boolean isMealCardOpen(Context context) {
        return AppData.getInstance().getData().meal_card_open;
    }

    /**
     * The logo URL of the current client; empty when it has none.
     */
    public static String getLogoPath(Context context) {
        AppData.Data data = AppData.getInstance().getData();
        // The logo follows isBackupHome at the moment of the call, so switching to the backup home
        // needs no reload here.
        return AppData.getInstance().isBackupHome() ? data.backup_logo_path : data.logo_path;
    }

    /**
     * The URL of the current client's header image; empty when it has none.
     */
    public static String getClassicThemeHead(Context context) {
        AppData.Data data = AppData.getInstance().getData();
        // This makes the same choice as getLogoPath: backup_classic_theme_head applies while the
        // backup home is shown.
        return AppData.getInstance().isBackupHome() ? data.backup_classic_theme_head : data.classic_theme_head;
    }

    /**
     * The kit entries beside the top entrances: menu id 1 is the kit, 2 the pay code.
     */
    public static List<MenuEntity> getKitConfiguration(Context context) {
        // This returns the list held in the data, not a copy, so changes to it reach every caller.
        return AppData.getInstance().getData().kit_configuration;
    }
}
