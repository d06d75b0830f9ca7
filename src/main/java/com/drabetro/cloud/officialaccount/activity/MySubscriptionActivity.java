/*
 * Lists the official accounts the signed-in member follows, in a RecyclerView built in code rather
 * than from a layout. The list is requested by member id at creation and filled when the request
 * succeeds; a failure shows the server's message as a toast. A tap starts
 * OfficalAccountDetailActivity with the tapped account's id under the "accountid" extra, which
 * that activity reads.
 */
package com.drabetro.cloud.officialaccount.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cmstopcloud.librarys.utils.ToastUtils;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.officialaccount.entity.MySubscriptionEntity;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;

import app.ui.adapter.PlatformRecommendAdapter;

/**
 * The official accounts the signed-in member follows; a tap opens one.
 */
public class MySubscriptionActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        PlatformRecommendAdapter adapter = new PlatformRecommendAdapter();
        adapter.setOnItemClickListener((view, position) -> {
            Intent intent = new Intent(this, OfficalAccountDetailActivity.class);
            // The id is read from the adapter's current list, so position indexes the data last
            // passed to setData.
            intent.putExtra("accountid", adapter.getList().get(position).getAccountid());
            startActivity(intent);
        });
        list.setAdapter(adapter);
        setContentView(list);
        // The adapter is already attached and on screen when the request is sent, so onSuccess
        // only has to hand it the data.
        CTMediaCloudRequest.getInstance().requestMySubscriptions(AccountUtils.getMemberId(this), MySubscriptionEntity.class,
                new CmsSubscriber<MySubscriptionEntity>(this) {
                    @Override
                    public void onSuccess(MySubscriptionEntity data) {
                        adapter.setData(MySubscriptionActivity.this, data.getList());
                    }

                    @Override
                    public void onFailure(String msg) {
                        ToastUtils.show(MySubscriptionActivity.this, msg);
                    }
                });
    }
}
