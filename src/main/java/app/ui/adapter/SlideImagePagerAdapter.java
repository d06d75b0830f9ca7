/*
 * Feeds a ViewPager with a fixed set of slide images decoded from drawable resources. The
 * constructor builds one stretched ImageView per resource id and decodes each bitmap straight
 * away. It keeps these views for the adapter's whole life, so paging only adds and removes the
 * same views. Clicks are forwarded to a listener that can be set later, unless an app config flag
 * turns slide clicks off.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cj.yun.yingshan.R;
import com.wondertek.cj_yun.AppConfig;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class SlideImagePagerAdapter extends PagerAdapter {

    private Context context;
    /**
     * The order here is the page order, and the array length fixes the page count.
     */
    private int[] slideResIds = {R.drawable.slide_one, R.drawable.slide_two, R.drawable.slide_three};
    private List<ImageView> views;
    private SlideImagePagerAdapter.OnImageViewClickListener clickListener;

    public SlideImagePagerAdapter(Context context) {
        this.context = context;
        views = new ArrayList<>();
        for (int i = 0; i < slideResIds.length; i++) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            if (!AppConfig.disableSlideClick) {
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is read when a click happens, so setting it after
                        // construction still takes effect.
                        if (clickListener != null) {
                            clickListener.onImageViewClick(v);
                        }
                    }
                });
            }
            loadSlide(imageView, slideResIds[i]);
            views.add(imageView);
        }

    }

    private void loadSlide(ImageView imageView, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // RGB_565 uses two bytes per pixel instead of four, halving bitmap memory but dropping the
        // alpha channel.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        // The purgeable and input-shareable options are ignored by the platform from API 21 on.
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        InputStream is = context.getResources().openRawResource(resId);

        // Decoding finishes before the stream is closed. A failed close is only logged, and the
        // decoded bitmap is still used.
        Bitmap bitmap = BitmapFactory.decodeStream(is, null, opt);
        try {
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        imageView.setImageDrawable(new BitmapDrawable(context.getResources(), bitmap));
    }

    public void setOnImageClickListener(SlideImagePagerAdapter.OnImageViewClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ImageView imageView = views.get(position);
        ((ViewPager) container).addView(imageView);
        return imageView;
    }

    /**
     * Removes by position from the same list that instantiateItem reads, so each position maps to
     * exactly one view.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(views.get(position));
    }

    public interface OnImageViewClickListener {
        void onImageViewClick(View view);
    }

}
