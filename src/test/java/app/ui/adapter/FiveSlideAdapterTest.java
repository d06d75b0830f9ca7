package app.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cj.yun.yingshan.R;
import com.drabetro.cloud.entities.NewItem;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi")
public class FiveSlideAdapterTest {

    private View bind(int mode, String json) {
        Context context = RuntimeEnvironment.getApplication();
        FiveSlideAdapter adapter = new FiveSlideAdapter(context);
        adapter.setMode(mode);
        adapter.setData(context, List.of(new Gson().fromJson(json, NewItem.class)));
        BaseRecyclerAdapter.BaseViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(holder, 0);
        return holder.itemView;
    }

    private String text(View item, int id) {
        TextView view = item.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "hidden";
    }

    @Test
    public void layoutTagAndSourceFollowModeAndItem() {
        // Widescreen items are 180dp tall, square ones 150dp wide, the default 200dp tall
        assertEquals(540, bind(4, "{}").getLayoutParams().height);
        assertEquals(450, bind(6, "{}").getLayoutParams().width);
        View item = bind(5, "{appid:5,source:'Daily'}");
        assertEquals(600, item.getLayoutParams().height);
        RelativeLayout.LayoutParams title = (RelativeLayout.LayoutParams) item.findViewById(R.id.five_slide_title).getLayoutParams();
        assertEquals(84, title.bottomMargin);
        assertEquals(RelativeLayout.TRUE, title.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        assertEquals("Audio", text(item, R.id.five_slide_tag));
        assertEquals("Daily", text(item, R.id.five_slide_source));

        item = bind(0, "{appid:308,title:'T'}");
        assertEquals(0, ((RelativeLayout.LayoutParams) item.findViewById(R.id.five_slide_title).getLayoutParams()).bottomMargin);
        assertEquals("T", text(item, R.id.five_slide_title));
        assertEquals("Yingshan Accounts", text(item, R.id.five_slide_tag));
        assertEquals("Editor's pick", text(item, R.id.five_slide_source));
        assertEquals("Ad", text(bind(0, "{appid:5,poster_id:2,has_ident:true}"), R.id.five_slide_tag));
        assertEquals("hidden", text(bind(0, "{appid:5,poster_id:2}"), R.id.five_slide_tag));
        assertEquals("hidden", text(bind(0, "{appid:99}"), R.id.five_slide_tag));
    }
}
