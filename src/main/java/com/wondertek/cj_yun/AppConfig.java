package com.wondertek.cj_yun;

/**
 * The fields are static and mutable, so tests that change them must set them back.
 */
public class AppConfig {
    // When set, the bundled slides take no clicks.
    public static boolean disableSlideClick = false;
    // The CMS server every request goes to.
    public static String serverUrl = "http://localhost:8080";
}
