/*
 * Wraps one destroy_notice string, which reads as null when unset.
 */
package com.drabetro.cloud.entities;

public class DestroyNotice {
    private String destroy_notice;

    public String getDestroy_notice() {
        return destroy_notice;
    }
}
