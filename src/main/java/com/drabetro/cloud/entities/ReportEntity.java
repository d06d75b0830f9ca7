package com.drabetro.cloud.entities;

/**
 * A reader's report (a news tip) shown in a news list.
 */
public class ReportEntity {
    private String title;
    private String content;
    /**
     * title, content and thumb are plain strings, and each stays null if never set.
     */
    private String thumb;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getThumb() {
        return thumb;
    }
}
