/*
 * Lazily creates a single instance that parses the asset app_data.json with Gson on the first
 * getData call and keeps the result, and most getters read a field of that parsed Data. The chosen
 * client id and the careful-version flag are read from the private preferences "app_data" instead.
 * isBackupHome is held in memory only, so it resets when the process restarts. getData uses the
 * application's context, so CmsCloudApplication.onCreate must have run first.
 */
package com.drabetro.cloud.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.cj.yun.yingshan.R;
import com.drabetro.cloud.entities.ClientsInfoEntity;
import com.drabetro.cloud.entities.MenuEntity;
import com.drabetro.cloud.entities.MenuListEntity;
import com.drabetro.cloud.entities.SplashStartEntity;
import com.drabetro.cloud.entities.TopNavListEntity;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Start-up configuration, parsed once from the asset app_data.json, and the client the user chose.
 */
public class AppData {
    private static final String PREFS = "app_data";
    private static AppData instance;

    /**
     * Null until the first getData call; after that the same parsed object is returned, so a
     * change to it is seen by every caller.
     */
    private Data data;
    /**
     * Not saved anywhere; it is false in each new process until setIsBackupHome is called.
     */
    private boolean isBackupHome;

    /**
     * The layout of app_data.json.
     */
    public static class Data {
        /**
         * Gson matches these fields to the JSON keys by name, and a key missing from the file
         * leaves null, false or 0.
         */
        public AppInfo app_info;
        public String platform_name;
        public boolean careful_version;
        public boolean can_change_site;
        public SplashStartEntity splash;
        public SplashStartEntity backup_splash;
        public MenuListEntity menu;
        public MenuListEntity backup_menu;
        public TopNavListEntity top_nav;
        public TopNavListEntity backup_top_nav;
        public List<ClientsInfoEntity.Clients.ClientDataEntity> clients;
        public HashSet<String> share_config;
        public boolean classic_bottom_enable;
        public boolean grey_theme;
        public boolean red_theme;
        public boolean header_bg_white;
        public boolean meal_card_open;
        public String logo_path;
        public String backup_logo_path;
        public String classic_theme_head;
        public String backup_classic_theme_head;
        public List<MenuEntity> kit_configuration;
        public Version version;
        public Map<String, String> menu_tips;
    }

    /**
     * The newest version of the app, offered when its code is above the installed one.
     */
    public static class Version {
        public int version_code;
        public String version_name;
        public String url;
    }

    public static class AppInfo {
        private int appid;
        // 1 puts the area switcher at the start of a one-client header instead of its centre.
        private int header_layout_type;
        // A colour such as "#1E88E5" for the home's top bar; empty for the theme colour.
        private String custom_bg_color;

        public int getAppid() {
            return appid;
        }

        public void setAppid(int appid) {
            this.appid = appid;
        }

        public int getHeader_layout_type() {
            return header_layout_type;
        }

        public String getCustom_bg_color() {
            return custom_bg_color;
        }
    }

    public static synchronized AppData getInstance() {
        // synchronized makes concurrent first calls share one instance.
        if (instance == null) {
            instance = new AppData();
        }
        return instance;
    }

    public Data getData() {
        if (data == null) {
            try (Reader reader = new InputStreamReader(CmsCloudApplication.getContext().getAssets().open("app_data.json"), "UTF-8")) {
                // Parsed once. A missing or unreadable asset ends in IllegalStateException, while
                // a parse error from Gson passes through.
                data = new Gson().fromJson(reader, Data.class);
            } catch (IOException e) {
                throw new IllegalStateException("app_data.json is missing", e);
            }
        }
        return data;
    }

    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public SplashStartEntity getSplashStartEntity(Context context) {
        return getData().splash;
    }

    public SplashStartEntity getBackupSplashStartEntity(Context context) {
        return getData().backup_splash;
    }

    public MenuListEntity getSplashMenu() {
        return getData().menu;
    }

    public MenuListEntity getBackupSplashMenu() {
        return getData().backup_menu;
    }

    public AppInfo getAppInfo() {
        return getData().app_info;
    }

    public List<ClientsInfoEntity.Clients.ClientDataEntity> getClientsList() {
        return getData().clients;
    }

    /**
     * The chosen client, or the first of the list before the user chose one.
     */
    public int getClientId(Context context) {
        // The default is computed before the lookup, so the client list must be non-empty even
        // once a client is stored; the first client's id is returned until setClientId runs.
        return prefs(context).getInt("client_id", getClientsList().get(0).getId());
    }

    public void setClientId(int clientId) {
        // Uses the application context, so it needs no caller context but must run after the
        // application has started; apply saves in the background.
        prefs(CmsCloudApplication.getContext()).edit().putInt("client_id", clientId).apply();
    }

    public boolean isBackupHome() {
        return isBackupHome;
    }

    public void setIsBackupHome(boolean isBackupHome) {
        this.isBackupHome = isBackupHome;
    }

    public TopNavListEntity getTopNavListEntity() {
        return getData().top_nav;
    }

    public TopNavListEntity getBackupTopNavListEntity() {
        return getData().backup_top_nav;
    }

    /**
     * Where downloaded theme files are kept; empty when the file is not there.
     */
    public String getResPath(String filename) {
        // Example: "logo.png" resolves to res/logo.png inside the app's files directory and is
        // returned as an absolute path when the file exists.
        File file = new File(CmsCloudApplication.getContext().getFilesDir(), "res/" + filename);
        return file.exists() ? file.getAbsolutePath() : "";
    }

    public int getDefaultId_4_3() {
        return R.drawable.loading_top_default_bg;
    }

    public boolean canChangeSite(Context context) {
        return getData().can_change_site;
    }

    public String getPlatformName(Context context) {
        return getData().platform_name;
    }

    public boolean getIsCarefulVersion(Context context) {
        // A stored "careful_version" value wins; without one, the flag from app_data.json is used.
        return prefs(context).getBoolean("careful_version", getData().careful_version);
    }
}
