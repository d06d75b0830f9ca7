package com.drabetro.ctmediacloud.base;

import android.content.Context;

/**
 * Receives the answer of a CMS request on the main thread: the answer's data mapped to the
 * requested class, or a message when the request failed.
 */
public abstract class CmsSubscriber<T> {

    // The callers pass the screen they belong to; the callbacks themselves need nothing from it.
    public CmsSubscriber(Context context) {
    }

    public abstract void onSuccess(T data);

    /**
     * A failure carries only a message, so a callback cannot tell one kind of failure from
     * another.
     */
    public abstract void onFailure(String msg);
}
