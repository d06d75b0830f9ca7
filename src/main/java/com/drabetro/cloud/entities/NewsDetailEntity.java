/*
 * Serves only as the outer holder for AlbumInfo, which SketchExtends lists for an item's albums.
 */
package com.drabetro.cloud.entities;

public class NewsDetailEntity {

    /**
     * One album (a series of short episodes).
     */
    public static class AlbumInfo {
        private String title;
        private String name;
        /**
         * album_number and num are two separate ints; nothing here relates them.
         */
        private int album_number;
        private int num;
        private String thumb;
        /**
         * thumb and thumburl are two distinct image strings; neither falls back to the other.
         */
        private String thumburl;

        public String getTitle() {
            return title;
        }

        public String getName() {
            return name;
        }

        public int getAlbum_number() {
            return album_number;
        }

        public int getNum() {
            return num;
        }

        public String getThumb() {
            return thumb;
        }

        public String getThumburl() {
            return thumburl;
        }
    }
}
