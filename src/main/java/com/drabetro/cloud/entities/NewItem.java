/*
 * Holds one entry of a news list. Most fields are private and read through getters. A few setters
 * cover values that can change after the item is built, and some public fields are set and read
 * directly. Items nest: lists holds a module's children, and slider pairs a slider type with its
 * own list of items. sketch_extends carries a slide type and album info, so one item can describe
 * a whole tree of items.
 */
package com.drabetro.cloud.entities;

import java.util.List;

/**
 * One item of a news list: an article, a module header or a module whose children are in lists.
 */
public class NewItem {
    private String contentid;
    private String title;
    private String thumb;
    private String url;
    private String source;
    private int appid;
    private int poster_id;
    private boolean has_ident;
    private String icon;
    private String iconcolor;
    private String appstyle;
    /**
     * This slidertype is separate from slider's own slidertype; nothing here links the two.
     */
    private int slidertype;
    private SketchExtends sketch_extends;
    private Slider slider;
    private int linenum;
    private String dept_style;
    private int ontop;
    private int topstyle;
    private int thumb_ratio;
    private boolean is24Hour;
    private String publishedNew;
    private String highlight;
    private List<String> highlightKeys;
    private boolean bottomVisible;
    /**
     * The module's children. This field stays null unless filled, so callers check it before
     * iterating.
     */
    private List<NewItem> lists;
    private int qtime;
    private int shownum;
    private String direct_style;
    private boolean topVisible;
    /**
     * A second child list kept apart from lists; nothing here merges the two.
     */
    private List<NewItem> items;
    private boolean paddingBottom;
    /**
     * isModuleHeader and isPaddingTop are public with no getters, so callers set and read them
     * directly.
     */
    public boolean isModuleHeader;
    public boolean isPaddingTop;
    public String account_id;
    public boolean issubscribed;
    public ReportEntity report;
    // Set by the list owner, not parsed: a slide click listener handed on to slider views.
    public transient Object listener;

    /**
     * Extra data for an item: a slide type number and a list of albums.
     */
    public static class SketchExtends {
        private int app_sketch_slide_type;
        private List<NewsDetailEntity.AlbumInfo> albums;

        public int getApp_sketch_slide_type() {
            return app_sketch_slide_type;
        }

        public List<NewsDetailEntity.AlbumInfo> getAlbums() {
            return albums;
        }
    }

    /**
     * A nested slider: a type plus the items it slides through. ListSlideNewsView hands it to its
     * base class through setSlider.
     */
    public static class Slider {
        private int slidertype;
        private List<NewItem> lists;

        public int getSlidertype() {
            return slidertype;
        }

        public List<NewItem> getLists() {
            return lists;
        }
    }

    public String getContentid() {
        return contentid;
    }

    public String getTitle() {
        return title;
    }

    public String getThumb() {
        return thumb;
    }

    public String getUrl() {
        return url;
    }

    public String getSource() {
        return source;
    }

    public int getAppid() {
        return appid;
    }

    public int getPoster_id() {
        return poster_id;
    }

    public boolean isHas_ident() {
        return has_ident;
    }

    public String getIcon() {
        return icon;
    }

    public String getIconcolor() {
        return iconcolor;
    }

    public String getAppstyle() {
        return appstyle;
    }

    public int getSlidertype() {
        return slidertype;
    }

    /**
     * This is one of exactly three setters, with setIs24Hour and setTopVisible. Every other
     * private field can only be read once the item exists.
     */
    public void setSlidertype(int slidertype) {
        this.slidertype = slidertype;
    }

    public SketchExtends getSketch_extends() {
        return sketch_extends;
    }

    public Slider getSlider() {
        return slider;
    }

    public int getLinenum() {
        return linenum;
    }

    public String getDept_style() {
        return dept_style;
    }

    public int getOntop() {
        return ontop;
    }

    public int getTopstyle() {
        return topstyle;
    }

    public int getThumb_ratio() {
        return thumb_ratio;
    }

    /**
     * paddingBottom has a getter but no setter, unlike the public isPaddingTop.
     */
    public boolean isPaddingBottom() {
        return paddingBottom;
    }

    public boolean isIs24Hour() {
        return is24Hour;
    }

    public void setIs24Hour(boolean is24Hour) {
        this.is24Hour = is24Hour;
    }

    public String getPublishedNew() {
        return publishedNew;
    }

    public String getHighlight() {
        return highlight;
    }

    public List<String> getHighlightKeys() {
        return highlightKeys;
    }

    public boolean isBottomVisible() {
        return bottomVisible;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller's changes alter this item.
     */
    public List<NewItem> getLists() {
        return lists;
    }

    public int getQtime() {
        return qtime;
    }

    public int getShownum() {
        return shownum;
    }

    public String getDirect_style() {
        return direct_style;
    }

    public boolean isTopVisible() {
        return topVisible;
    }

    public void setTopVisible(boolean topVisible) {
        this.topVisible = topVisible;
    }

    public List<NewItem> getItems() {
        return items;
    }
}
