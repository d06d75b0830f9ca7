package app.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.wondertek.cj_yun.AppConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SlideImagePagerAdapterTest {

    @After
    public void resetConfig() {
        AppConfig.disableSlideClick = false;
    }

    @Test
    public void decodesTheThreeSlidesAndReportsClicksUnlessDisabled() {
        Context context = RuntimeEnvironment.getApplication();
        ViewPager pager = new ViewPager(context);
        List<View> clicked = new ArrayList<>();
        SlideImagePagerAdapter adapter = new SlideImagePagerAdapter(context);
        adapter.setOnImageClickListener(clicked::add);
        assertEquals(3, adapter.getCount());
        for (int i = 0; i < 3; i++) {
            ImageView slide = (ImageView) adapter.instantiateItem((View) pager, i);
            // The bundled slides are 16px PNGs
            assertEquals(16, ((BitmapDrawable) slide.getDrawable()).getBitmap().getWidth());
            slide.performClick();
        }
        assertEquals(3, clicked.size());

        AppConfig.disableSlideClick = true;
        adapter = new SlideImagePagerAdapter(context);
        adapter.setOnImageClickListener(clicked::add);
        ((View) adapter.instantiateItem((View) pager, 0)).performClick();
        assertEquals(3, clicked.size());
    }
}
