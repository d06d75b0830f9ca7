package app.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.drabetro.cloud.entities.NewItem;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoopImagePagerAdapterTest {

    private List<String> pages(String json, int count) {
        Context context = RuntimeEnvironment.getApplication();
        List<ImageView> views = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            views.add(new ImageView(context));
        }
        LoopImagePagerAdapter adapter = new LoopImagePagerAdapter(views,
                Arrays.asList(new Gson().fromJson(json, NewItem[].class)), ImageLoader.getInstance());
        ViewPager pager = new ViewPager(context);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            adapter.instantiateItem((View) pager, i);
            shown.add(ImageLoader.getInstance().getLoadingUriForView(views.get(i)).split("_")[0]);
        }
        return shown;
    }

    @Test
    public void oneItemMapsStraightAndSeveralWrap() {
        assertEquals(List.of("a"), pages("[{thumb:'a'}]", 1));
        assertEquals(List.of("c", "a", "b", "c", "a"), pages("[{thumb:'a'},{thumb:'b'},{thumb:'c'}]", 5));
    }
}
