package app.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.cj.yun.yingshan.R;
import com.drabetro.cloud.officialaccount.entity.PlatformDetailEntity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlatformRecommendAdapterTest {

    @Test
    public void bindsAvatarAndNameAndReportsClicks() {
        Context context = RuntimeEnvironment.getApplication();
        PlatformRecommendAdapter adapter = new PlatformRecommendAdapter();
        List<Integer> clicks = new ArrayList<>();
        adapter.setOnItemClickListener((view, position) -> clicks.add(position));
        adapter.setData(context, Arrays.asList(new Gson().fromJson(
                "[{accountName:'A',avatar:'a.png'},{accountName:'B',avatar:'b.png'}]", PlatformDetailEntity[].class)));
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 480);

        View second = list.getChildAt(1);
        assertEquals("B", ((TextView) second.findViewById(R.id.tv_name)).getText().toString());
        assertTrue(String.valueOf(new DrawableImageViewTarget(second.findViewById(R.id.iv_avatar)).getRequest())
                .contains("model=b.png,"));
        second.performClick();
        assertEquals(List.of(1), clicks);
    }
}
