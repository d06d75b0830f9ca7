package com.drabetro.cloud.entities;

import java.util.List;

/**
 * The bottom menus of one client.
 */
public class MenuListEntity {
    private List<MenuEntity> menu;

    public List<MenuEntity> getMenu() {
        return menu;
    }

    /**
     * This replaces the reference, so callers still holding the old list keep it.
     */
    public void setMenu(List<MenuEntity> menu) {
        this.menu = menu;
    }
}
