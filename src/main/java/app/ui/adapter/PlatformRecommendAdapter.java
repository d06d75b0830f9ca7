/*
 * Lists recommended accounts, with each row showing an avatar loaded through the Glide wrapper and
 * the account name. onBindViewHolder hands each entity to the holder's bind method, which also
 * keeps a reference to it. The click listener is passed into each holder when it is created, so it
 * should be set before rows are built.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cj.yun.yingshan.R;
import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.officialaccount.entity.PlatformDetailEntity;
import com.drabetro.cloud.utils.glide.GlideImageLoader;

/**
 * @Description: 作者推荐:
 */
public class PlatformRecommendAdapter extends BaseRecyclerAdapter<PlatformDetailEntity> {

    private OnItemClickListener clickListener;

    @Override
    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only PlatformViewHolder instances.
        PlatformViewHolder platformViewHolder = (PlatformViewHolder) holder;
        PlatformDetailEntity platform = items.get(position);
        platformViewHolder.bind(platform);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates using the inherited context field.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_platform_recommend_item, parent, false);
        return new PlatformViewHolder(view, clickListener);
    }

    private class PlatformViewHolder extends BaseViewHolder {
        /**
         * The entity most recently bound to this holder, replaced on every bind.
         */
        private PlatformDetailEntity platform;
        private ImageView avatar;
        private TextView nameText;
        private TextView focusText;

        public PlatformViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView, listener);
            avatar = itemView.findViewById(R.id.iv_avatar);
            nameText = itemView.findViewById(R.id.tv_name);
            focusText = itemView.findViewById(R.id.tv_focus);
        }

        public void bind(PlatformDetailEntity platform) {
            this.platform = platform;
            // The avatar is loaded through the Glide wrapper with the same option set on every
            // bind.
            GlideImageLoader.with(context).load(platform.getAvatar(), avatar, ImageOptionsUtils.getGlideOptions(16));
            nameText.setText(platform.getAccountName());
        }
    }

}
