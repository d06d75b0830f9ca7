package app.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.cj.yun.yingshan.R;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.drabetro.cloud.entities.NewsDetailEntity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-xxhdpi")
public class AlbumListAdapterTest {

    private void assertCard(View card, String title, String episodes, String image, int color) {
        TextView titleText = card.findViewById(R.id.tv_playlet_title);
        assertEquals(title, titleText.getText().toString());
        assertEquals(color, titleText.getCurrentTextColor());
        assertEquals(episodes, ((TextView) card.findViewById(R.id.tv_all_episodes)).getText().toString());
        assertTrue(String.valueOf(new DrawableImageViewTarget(card.findViewById(R.id.iv_playlet_cover)).getRequest())
                .contains("model=" + image + ","));
    }

    @Test
    public void cardsTakeAThirdOfTheWidthAndBindByMode() {
        Context context = RuntimeEnvironment.getApplication();
        AlbumListAdapter adapter = new AlbumListAdapter(context);
        adapter.setData(List.of(new Gson().fromJson(
                "{title:'T',name:'N',album_number:3,num:12,thumb:'t.png',thumburl:'u.png'}", NewsDetailEntity.AlbumInfo.class)));
        RecyclerViewWithHeaderFooter.ItemViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(holder, 0);
        // 1080px less 60dp (180px) in three columns: 300px wide, 3:4, so 400px tall
        assertEquals(400, holder.itemView.findViewById(R.id.rela_playlet_info).getLayoutParams().height);
        assertCard(holder.itemView, "N", "12 episodes", "u.png", 0xFF222222);

        adapter.setTitleMode(true);
        adapter.setTextWhite(true);
        adapter.onBindViewHolder(holder, 0);
        assertCard(holder.itemView, "T", "Watched to episode 3", "t.png", Color.WHITE);
    }
}
