package com.drabetro.ctmediacloud.base;

import android.content.Context;

/**
 * A subscriber for requests the user did not start; its callbacks also arrive on the main thread.
 */
public abstract class CmsBackgroundSubscriber<T> extends CmsSubscriber<T> {

    /**
     * Adds nothing to CmsSubscriber; the subclass alone marks a request the user did not start.
     */
    public CmsBackgroundSubscriber(Context context) {
        super(context);
    }
}
