/*
 * Response of the subscription request: the followed official accounts, each a
 * PlatformDetailEntity.
 */
package com.drabetro.cloud.officialaccount.entity;

import java.util.List;

public class MySubscriptionEntity {
    private List<PlatformDetailEntity> list;

    public List<PlatformDetailEntity> getList() {
        return list;
    }
}
