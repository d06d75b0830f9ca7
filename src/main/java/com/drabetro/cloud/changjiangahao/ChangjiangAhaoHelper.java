package com.drabetro.cloud.changjiangahao;

/**
 * The look of the Changjiang Ahao accounts' modules.
 */
public class ChangjiangAhaoHelper {
    // Set for templates with a light module background, on which the icons are drawn black.
    private static boolean blackIcon;

    public static boolean useBlackIcon() {
        return blackIcon;
    }

    public static void setUseBlackIcon(boolean useBlackIcon) {
        blackIcon = useBlackIcon;
    }
}
