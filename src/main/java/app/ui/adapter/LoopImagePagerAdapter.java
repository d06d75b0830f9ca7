/*
 * Feeds a ViewPager for a looping image carousel from a caller-supplied list of image views and a
 * list of news items. With more than one item, the view list is expected to hold two extra pages.
 * The first page shows the last item and the final page shows the first, so the pager can wrap
 * around. instantiateItem maps each page position to an item index on that basis and loads the
 * thumb with a placeholder drawable.
 */
package app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cj.yun.yingshan.R;
import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.utils.ImageLoadUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * <pre>
 *     desc   :轮播图片
 * </pre>
 */
public class LoopImagePagerAdapter extends PagerAdapter {

    private List<NewItem> items;


    public LoopImagePagerAdapter(List<ImageView> imageViews, List<NewItem> items, ImageLoader imageLoader) {
        this.imageViews = imageViews;
        this.items = items;
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    private List<ImageView> imageViews;

    @Override
    public int getCount() {
        // The page count comes from the view list rather than the items, which is how the two
        // extra wrap pages are counted.
        return imageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ImageView imageView = imageViews.get(position);
        // With one item the position is used directly as the item index, so only position 0 is
        // valid in that case.
        if (items.size() == 1) {
            ImageLoadUtils.loadImage(container.getContext(), items.get(position).getThumb(), imageView, R.drawable.loading_top_default_bg, ImageOptionsUtils.getListOptions(4));
        } else {
            if (position == 0) {
                // Position 0 is the leading copy of the last item. With items A, B, C and five
                // views, positions 0 to 4 show C, A, B, C, A.
                ImageLoadUtils.loadImage(container.getContext(), items.get(items.size() - 1).getThumb(), imageView, R.drawable.loading_top_default_bg, ImageOptionsUtils.getListOptions(4));
            } else if (position == (items.size() + 1)) {
                ImageLoadUtils.loadImage(container.getContext(), items.get(0).getThumb(), imageView, R.drawable.loading_top_default_bg, ImageOptionsUtils.getListOptions(4));
            } else {
                // Middle pages are shifted back by one to skip the leading copy.
                ImageLoadUtils.loadImage(container.getContext(), items.get(position - 1).getThumb(), imageView, R.drawable.loading_top_default_bg, ImageOptionsUtils.getListOptions(4));
            }
        }

        ((ViewPager) container).addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view at the position modulo the view count. For positions inside the list,
        // this is the same view that instantiateItem added.
        container.removeView(imageViews.get(position % imageViews.size()));
    }

}
