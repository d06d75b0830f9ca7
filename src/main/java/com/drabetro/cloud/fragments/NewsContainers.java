package com.drabetro.cloud.fragments;

import com.drabetro.cloud.base.BaseFragment;

/**
 * A home fragment holding the news list of one menu (argument "menuid").
 */
public abstract class NewsContainers extends BaseFragment {

    public abstract void loadNews();

    /**
     * Told when the home changes tab; position 0 is the first tab, isinit a change made by the home
     * itself rather than by a tap.
     */
    public abstract void onTabChanged(int position, boolean isinit);
}
