/*
 * Lists the important news titles in a plain ListView built in code. The items and the adapter's
 * titles are filled together from the server reply, so a row's position indexes both.
 */
package com.drabetro.cloud.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cmstopcloud.librarys.utils.ToastUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.SharePreferenceHelper;
import com.drabetro.cloud.entities.ImportantNewsEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;

import java.util.ArrayList;
import java.util.List;

/**
 * The important news from the server. Opening it marks the push list read from now on, which is what the home's
 * checkImportantNews counts newer items from.
 */
public class FiveImportNewsActivity extends Activity {
    /**
     * Runs parallel to the adapter's titles: index i here is row i there, which the click handler
     * relies on.
     */
    private final List<NewItem> items = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recorded before the list loads, so the read mark and the start time hold even if the
        // request fails.
        SharePreferenceHelper.setPushListReaded(this, true);
        SharePreferenceHelper.setPushListStartDate(this, System.currentTimeMillis());
        ListView listView = new ListView(this);
        // Starts empty; titles arrive only with the server reply.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        // Passes the tapped position together with the full item list to the detail screen.
        listView.setOnItemClickListener((parent, view, position, id) ->
                ActivityUtils.startNewsDetailActivity(this, position, items));
        setContentView(listView);
        CTMediaCloudRequest.getInstance().requestImportNewsList(ImportantNewsEntity.class,
                new CmsSubscriber<ImportantNewsEntity>(this) {
                    @Override
                    public void onSuccess(ImportantNewsEntity entity) {
                        items.addAll(entity.getLists());
                        for (NewItem item : items) {
                            adapter.add(item.getTitle());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // A failed request leaves the list empty and shows the server's message.
                        ToastUtils.show(FiveImportNewsActivity.this, msg);
                    }
                });
    }
}
