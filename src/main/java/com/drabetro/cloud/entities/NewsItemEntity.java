/*
 * FiveNewsContainers copies every entry of lists into its own list on a successful load.
 */
package com.drabetro.cloud.entities;

import java.util.List;

/**
 * A menu's news list.
 */
public class NewsItemEntity {
    private List<NewItem> lists;

    public List<NewItem> getLists() {
        return lists;
    }
}
