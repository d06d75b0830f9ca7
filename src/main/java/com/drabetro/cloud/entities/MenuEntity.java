/*
 * One menu entry with an id, a title and an icon. The constructor sets them and nothing changes
 * them afterwards.
 */
package com.drabetro.cloud.entities;

public class MenuEntity {
    private int menuid;
    private String title;
    private String icon;

    /**
     * The constructor stores its arguments unchecked, so a title or icon may be null.
     */
    public MenuEntity(int menuid, String title, String icon) {
        this.menuid = menuid;
        this.title = title;
        this.icon = icon;
    }

    public int getMenuid() {
        return menuid;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }
}
