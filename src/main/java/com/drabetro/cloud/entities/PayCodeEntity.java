/*
 * Holds one code string, read through its getter and null when unset.
 */
package com.drabetro.cloud.entities;

public class PayCodeEntity {
    private String code;

    public String getCode() {
        return code;
    }
}
