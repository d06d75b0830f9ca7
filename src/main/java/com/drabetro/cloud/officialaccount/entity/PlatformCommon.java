package com.drabetro.cloud.officialaccount.entity;

/**
 * The answer to subscribing or unsubscribing an official account.
 */
public class PlatformCommon {
    private boolean issubscribed;

    /**
     * True when the account is followed once the request is done.
     */
    public boolean isIssubscribed() {
        return issubscribed;
    }
}
