/*
 * Pairs a list of news items with no_view_count. The count reads 0 and the list null when they are
 * unset.
 */
package com.drabetro.cloud.entities;

import java.util.List;

public class ImportantNewsEntity {
    private int no_view_count;
    private List<NewItem> lists;

    public int getNo_view_count() {
        return no_view_count;
    }

    public List<NewItem> getLists() {
        return lists;
    }
}
