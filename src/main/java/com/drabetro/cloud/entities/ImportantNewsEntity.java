package com.drabetro.cloud.entities;

public class ImportantNewsEntity {
    private int no_view_count;

    public int getNo_view_count() {
        return no_view_count;
    }
}
