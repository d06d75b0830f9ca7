package com.drabetro.cloud.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.cj.yun.yingshan.R;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.utils.glide.GlideImageLoader;

/**
 * The picture of a news row. Its id says which: the right or big picture is the item's thumb, the
 * gallery cells 1 to 3 show the thumbs of the item's first three pictures (its lists).
 */
public class FiveNewsItemCenterView extends ImageView {

    public FiveNewsItemCenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindData(RecyclerViewWithHeaderFooter recyclerView, NewItem item, RecyclerViewWithHeaderFooter.ViewHolder holder) {
        String url = pictureUrl(item);
        if (getId() == R.id.news_item_right_pic) {
            // Only the right picture collapses when there is no url; the gallery and big pictures
            // keep their space even when empty.
            setVisibility(TextUtils.isEmpty(url) ? GONE : VISIBLE);
        }
        GlideImageLoader.with(getContext()).load(url, this, ImageOptionsUtils.getGlideOptions(4));
    }

    // The right picture is given wrap_content params by its row, so it takes its own size: a
    // third of the screen wide, at 4:3.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getId() == R.id.news_item_right_pic) {
            int width = getResources().getDisplayMetrics().widthPixels / 3;
            // The specs are ignored, so the parent cannot shrink it. For example, a screen 1080 px
            // wide gives 360 x 270.
            setMeasuredDimension(width, width * 3 / 4);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private String pictureUrl(NewItem item) {
        // Any id other than the three gallery cells gives -1, and that falls through to the item's
        // own thumb.
        int index = getId() == R.id.news_item_gallery1 ? 0 : getId() == R.id.news_item_gallery2 ? 1 : getId() == R.id.news_item_gallery3 ? 2 : -1;
        // A gallery cell whose picture is missing shows the item's thumb instead, and so does an
        // item without lists. For example, gallery3 with two pictures in lists shows getThumb().
        if (index >= 0 && item.getLists() != null && item.getLists().size() > index) {
            return item.getLists().get(index).getThumb();
        }
        return item.getThumb();
    }
}
