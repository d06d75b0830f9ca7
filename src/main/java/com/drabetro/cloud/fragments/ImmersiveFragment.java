package com.drabetro.cloud.fragments;

/**
 * A home fragment that can draw under the status bar in place of the home's top bar.
 */
public interface ImmersiveFragment {

    /**
     * True when the home should hide its top bar and let this fragment draw under the status bar
     * itself.
     */
    boolean isImmersive();

    /**
     * Called when the home has hidden its top bar for this fragment.
     */
    void onHeaderHidden();
}
