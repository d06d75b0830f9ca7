package com.drabetro.cloud.entities;

import java.util.List;

public class TopNavListEntity {
    private List<TopNavEntity> list;

    public List<TopNavEntity> getList() {
        return list;
    }

    /**
     * An entrance above the news list; direct_style "wt" is the weather entrance that needs the location.
     */
    public static class TopNavEntity {
        private String title;
        private String icon;
        private String url;
        /**
         * direct_style is a String that may be null, so compare it as "wt".equals(...) to avoid
         * dereferencing null.
         */
        private String direct_style;

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }

        public String getUrl() {
            return url;
        }

        public String getDirect_style() {
            return direct_style;
        }
    }
}
