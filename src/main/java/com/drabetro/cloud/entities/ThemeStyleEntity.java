/*
 * One theme style from the global style list. It holds a theme id and a version string plus three
 * int values, is_sync, is_call and bump, all read-only.
 */
package com.drabetro.cloud.entities;

public class ThemeStyleEntity {
    private String themeid;
    private String version;
    private int is_sync;
    private int is_call;
    private int bump;

    public String getThemeid() {
        return themeid;
    }

    public String getVersion() {
        return version;
    }

    public int getIs_sync() {
        return is_sync;
    }

    public int getIs_call() {
        return is_call;
    }

    public int getBump() {
        return bump;
    }
}
