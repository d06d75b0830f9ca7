package com.drabetro.cloud.changjiangahao;

/**
 * The look of the Changjiang Ahao accounts' modules.
 */
public class ChangjiangAhaoHelper {

    // Black icons are for a light module background, which no template here has.
    public static boolean useBlackIcon() {
        // This is a constant, so callers always take the branch for icons that are not black.
        return false;
    }
}
