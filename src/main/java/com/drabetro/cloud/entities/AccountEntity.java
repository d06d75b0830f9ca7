/*
 * Holds the member's id, nickname and thumb as strings. There are only getters, so a field that is
 * never filled reads as null.
 */
package com.drabetro.cloud.entities;

/**
 * The signed-in member.
 */
public class AccountEntity {
    private String memberid;
    private String nickname;
    private String thumb;

    public String getMemberid() {
        return memberid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getThumb() {
        return thumb;
    }
}
