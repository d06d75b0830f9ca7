/*
 * Mirrors the start-up configuration as nested classes. config carries the feedback settings, the
 * theme style list, the protrusion image set, the thumbnail layout and the domain. display carries
 * the toplight gif, and about carries the destroy notice. Getters hand back the stored objects
 * themselves. The few setters let the app overwrite values after the object is built.
 */
package com.drabetro.cloud.entities;

import java.util.List;

/**
 * Start-up configuration of one client: settings, home display and the about page.
 */
public class SplashStartEntity {
    /**
     * Each section stays null unless filled, so a chain such as getConfig().getGlobal() needs a
     * null check at each step.
     */
    private Config config;
    private Display display;
    private About about;

    public Config getConfig() {
        return config;
    }

    public Display getDisplay() {
        return display;
    }

    public About getAbout() {
        return about;
    }

    public static class Config {
        private String feedbackType;
        private String feedbackInfo;
        private Global global;
        /**
         * iconProtrusion is an int kept beside the Protrusion image set; nothing here ties the two
         * together.
         */
        private int iconProtrusion;
        private Protrusion protrusion;
        private ThumbSetting thumbSetting;
        private Domain domain;

        public String getFeedbackType() {
            return feedbackType;
        }

        /**
         * Only feedbackType and iconProtrusion can be overwritten on Config; its other fields are
         * read-only.
         */
        public void setFeedbackType(String feedbackType) {
            this.feedbackType = feedbackType;
        }

        public String getFeedbackInfo() {
            return feedbackInfo;
        }

        public Global getGlobal() {
            return global;
        }

        public int getIconProtrusion() {
            return iconProtrusion;
        }

        public void setIconProtrusion(int iconProtrusion) {
            this.iconProtrusion = iconProtrusion;
        }

        public Protrusion getProtrusion() {
            return protrusion;
        }

        public ThumbSetting getThumbSetting() {
            return thumbSetting;
        }

        public Domain getDomain() {
            return domain;
        }

        /**
         * Global wraps only the list of theme styles.
         */
        public static class Global {
            private List<ThemeStyleEntity> themestylelist;

            public List<ThemeStyleEntity> getThemestylelist() {
                return themestylelist;
            }

            public void setThemestylelist(List<ThemeStyleEntity> themestylelist) {
                this.themestylelist = themestylelist;
            }
        }

        /**
         * Six strings in three pairs, fest, grey and normal, each with an on and an off value.
         * Only the normal pair has setters.
         */
        public static class Protrusion {
            private String fest_on;
            private String fest_off;
            private String grey_on;
            private String grey_off;
            private String normal_on;
            private String normal_off;

            public String getFest_on() {
                return fest_on;
            }

            public String getFest_off() {
                return fest_off;
            }

            public String getGrey_on() {
                return grey_on;
            }

            public String getGrey_off() {
                return grey_off;
            }

            public String getNormal_on() {
                return normal_on;
            }

            public void setNormal_on(String normal_on) {
                this.normal_on = normal_on;
            }

            public String getNormal_off() {
                return normal_off;
            }

            public void setNormal_off(String normal_off) {
                this.normal_off = normal_off;
            }
        }

        public static class ThumbSetting {
            // 1 puts a row's picture at the start instead of the end.
            private int layout;

            public int getLayout() {
                return layout;
            }

            /**
             * Lets the app replace the layout value after the object is built.
             */
            public void setLayout(int layout) {
                this.layout = layout;
            }
        }

        /**
         * Domain holds only wapurl, which is null when unset.
         */
        public static class Domain {
            private String wapurl;

            public String getWapurl() {
                return wapurl;
            }
        }
    }

    /**
     * Display wraps Layout, which wraps the toplight settings, so reaching the gif takes
     * getDisplay().getLayout().getToplight().
     */
    public static class Display {
        private Layout layout;

        public Layout getLayout() {
            return layout;
        }

        public static class Layout {
            private ToplightEntity toplight;

            public ToplightEntity getToplight() {
                return toplight;
            }

            /**
             * Both open and gif have setters, so the app can switch the gif off or change it after
             * the object is built.
             */
            public static class ToplightEntity {
                // 1 shows the gif at the top of the home header.
                private int open;
                private String gif;

                public int getOpen() {
                    return open;
                }

                public void setOpen(int open) {
                    this.open = open;
                }

                public String getGif() {
                    return gif;
                }

                public void setGif(String gif) {
                    this.gif = gif;
                }
            }
        }
    }

    /**
     * This destroy_notice shares its name with the field in DestroyNotice; nothing here links the
     * two classes.
     */
    public static class About {
        private String destroy_notice;

        public String getDestroy_notice() {
            return destroy_notice;
        }

        public void setDestroy_notice(String destroy_notice) {
            this.destroy_notice = destroy_notice;
        }
    }
}
