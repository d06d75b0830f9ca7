package app.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.cloud.entities.NewItem;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-xxhdpi")
public class CardSlideAdapterTest {

    @Test
    public void oneItemIsFlatSeveralAreCardsAndTagsFollowPosterId() {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView parent = new RecyclerView(context);
        parent.setLayoutManager(new LinearLayoutManager(context));
        CardSlideAdapter adapter = new CardSlideAdapter(context);
        adapter.setData(context, Arrays.asList(new Gson().fromJson(
                "[{title:'A',appid:4,thumb:'a.png'},{appid:99},{poster_id:7,has_ident:true},{poster_id:7}]", NewItem[].class)));
        CardSlideAdapter.CardSlideViewHolder holder = adapter.onCreateViewHolder(parent, 0);

        adapter.onBindViewHolder(holder, 0);
        assertEquals("A", holder.titleText.getText().toString());
        assertEquals("Video", holder.tagText.getText().toString());
        assertTrue(ImageLoader.getInstance().getLoadingUriForView(holder.coverImage).startsWith("a.png_"));
        // Four cards: 1080px less 24dp (72px) each side, 16:9 plus 4dp (12px) of shadow above and below
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.cardView.getLayoutParams();
        assertEquals(936, params.width);
        assertEquals(936 / 16 * 9 + 24, params.height);
        assertEquals(6, params.leftMargin);
        assertEquals(12f, holder.cardView.getCardElevation(), 0);

        adapter.onBindViewHolder(holder, 1);
        assertEquals(View.GONE, holder.tagLayout.getVisibility());
        adapter.onBindViewHolder(holder, 2);
        assertEquals(View.VISIBLE, holder.tagLayout.getVisibility());
        assertEquals("Ad", holder.tagText.getText().toString());
        // A poster item without has_ident leaves the tag as it was
        adapter.onBindViewHolder(holder, 3);
        assertEquals("Ad", holder.tagText.getText().toString());

        adapter.setData(context, adapter.getList().subList(0, 1));
        adapter.onBindViewHolder(holder, 0);
        assertEquals(0f, holder.cardView.getCardElevation(), 0);
        assertEquals(1080, params.width);
        assertEquals(1080 / 16 * 9, params.height);
        assertEquals(0, params.leftMargin);
    }
}
