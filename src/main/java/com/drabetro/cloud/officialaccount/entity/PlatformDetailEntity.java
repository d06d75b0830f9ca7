/*
 * One official account as the server describes it, with getters only. Its accountid is what
 * MySubscriptionActivity passes on as the "accountid" extra.
 */
package com.drabetro.cloud.officialaccount.entity;

public class PlatformDetailEntity {
    private String accountid;
    private String accountName;
    private String avatar;
    private String desc;
    private int fans;

    public String getAccountid() {
        return accountid;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDesc() {
        return desc;
    }

    public int getFans() {
        return fans;
    }
}
