/*
 * Rows bind from the inherited items list. getItemCount caps how many of them the RecyclerView
 * asks for, and every row's clicks go to the adapter's listener.
 */
package app.ui.core.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cj.yun.yingshan.R;
import com.drabetro.cloud.base.TemplateManager;
import com.drabetro.cloud.entities.TopNavListEntity;
import com.nostra13.universalimageloader.core.ImageLoader;

import app.ui.adapter.BaseRecyclerAdapter;

/**
 * The entrances in the home header: an icon over a title each, at most maxCount of them.
 */
public class TopEntranceAdapter extends BaseRecyclerAdapter<TopNavListEntity.TopNavEntity> {
    /**
     * There is no cap until setMaxCount is called.
     */
    private int maxCount = Integer.MAX_VALUE;

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // For example, maxCount 8 with 10 entries shows 8, and with 5 entries shows 5.
        return Math.min(maxCount, items.size());
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_top_entrance, parent, false);
        // Passes the listener as it is at this moment, so setOnItemClickListener must be called
        // before holders are created.
        return new BaseViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        TopNavListEntity.TopNavEntity entity = items.get(position);
        TextView titleView = holder.itemView.findViewById(R.id.tv_entrance_title);
        titleView.setText(entity.getTitle());
        // Black text on a white header and white text otherwise, read again on every bind.
        titleView.setTextColor(TemplateManager.isHeaderBgWhite(holder.itemView.getContext()) ? Color.BLACK : Color.WHITE);
        ImageView iconView = holder.itemView.findViewById(R.id.iv_entrance_icon);
        // An entry with no icon URL gets the bundled default icon instead of a network load.
        if (TextUtils.isEmpty(entity.getIcon())) {
            iconView.setImageResource(R.drawable.ic_top_entrance);
        } else {
            ImageLoader.getInstance().displayImage(entity.getIcon(), iconView);
        }
    }
}
