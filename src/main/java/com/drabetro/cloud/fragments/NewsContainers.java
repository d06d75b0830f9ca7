package com.drabetro.cloud.fragments;

import com.drabetro.cloud.base.BaseFragment;

/**
 * A home fragment holding the news list of one menu (argument "menuid").
 */
public abstract class NewsContainers extends BaseFragment {

    /**
     * Subclasses fetch and show the list of the menu given in "menuid".
     */
    public abstract void loadNews();

    /**
     * Told when the home changes tab; a news list needs nothing from it.
     */
    public void onTabChanged(int position, boolean isinit) {
    }
}
