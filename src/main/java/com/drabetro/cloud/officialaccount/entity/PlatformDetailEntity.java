package com.drabetro.cloud.officialaccount.entity;

public class PlatformDetailEntity {
    private String accountid;
    private String accountName;
    private String avatar;

    public String getAccountid() {
        return accountid;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAvatar() {
        return avatar;
    }
}
