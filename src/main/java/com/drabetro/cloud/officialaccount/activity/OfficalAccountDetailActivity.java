/*
 * Shows one official account: its avatar, name and description, stacked vertically in a layout
 * built in code. The id comes from the "accountid" extra, as MySubscriptionActivity sends it, and
 * goes to the account detail request. The three views are fields because the request callback
 * fills them once the server answers. Until then they are empty, and on failure they stay empty
 * while the message is shown as a toast.
 */
package com.drabetro.cloud.officialaccount.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cmstopcloud.librarys.utils.ToastUtils;
import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.officialaccount.entity.PlatformDetailEntity;
import com.drabetro.cloud.utils.glide.GlideImageLoader;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;

/**
 * The official account of the "accountid" extra, as the server describes it.
 */
public class OfficalAccountDetailActivity extends Activity {
    private ImageView avatarView;
    private TextView nameView;
    private TextView descView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        avatarView = new ImageView(this);
        nameView = new TextView(this);
        descView = new TextView(this);
        // The avatar is a square whose side is the DIMEN_88DP dimension in pixels.
        int size = getResources().getDimensionPixelSize(com.cj.yun.yingshan.R.dimen.DIMEN_88DP);
        layout.addView(avatarView, new LinearLayout.LayoutParams(size, size));
        layout.addView(nameView);
        layout.addView(descView);
        setContentView(layout);
        CTMediaCloudRequest.getInstance().requestAccountDetail(getIntent().getStringExtra("accountid"), PlatformDetailEntity.class,
                new CmsSubscriber<PlatformDetailEntity>(this) {
                    @Override
                    public void onSuccess(PlatformDetailEntity data) {
                        // Glide loads the avatar url into the square view with the shared Glide
                        // options built for argument 16.
                        GlideImageLoader.with(OfficalAccountDetailActivity.this).load(data.getAvatar(), avatarView, ImageOptionsUtils.getGlideOptions(16));
                        nameView.setText(data.getAccountName());
                        descView.setText(data.getDesc());
                    }

                    @Override
                    public void onFailure(String msg) {
                        ToastUtils.show(OfficalAccountDetailActivity.this, msg);
                    }
                });
    }
}
