/*
 * Robolectric tests that bind the list and pager adapters on a fixed screen and check the text,
 * colours, sizes and image requests that result. Item lists are parsed with Gson from unquoted
 * JSON, which its fromJson accepts. Small helpers read back what a row shows: text gives a label
 * or "hidden", glide and uil read the model a Glide or Universal Image Loader request holds for an
 * image view. The static slide-click switch in AppConfig is set back after every test so it cannot
 * carry over.
 */
package app.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.cj.yun.yingshan.R;
import com.drabetro.cloud.cjy.view.OneLineTwoAdapter;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.NewsDetailEntity;
import com.drabetro.cloud.officialaccount.entity.PlatformDetailEntity;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wondertek.cj_yun.AppConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The screen is 1080px wide at 3px a dp. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-xxhdpi")
public class AdaptersTest {
    /**
     * The Robolectric application context that every adapter and view here is built with.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Parses a JSON array into the array type and wraps it as a fixed-size list.
     */
    private static <T> List<T> items(String json, Class<T[]> type) {
        return Arrays.asList(new Gson().fromJson(json, type));
    }

    private static String text(View parent, int id) {
        TextView view = parent.findViewById(id);
        // GONE and INVISIBLE both give "hidden"; the label is turned into a String by appending
        // "".
        return view.getVisibility() == View.VISIBLE ? view.getText() + "" : "hidden";
    }

    // The model of the Glide request the image view holds.
    private static String glide(View parent, int id) {
        // A fresh target over the view reads the request stored on it; splitting its string form
        // on "model=" or commas leaves, at index 1, the text after "model=" up to the next comma.
        return (new DrawableImageViewTarget(parent.findViewById(id)).getRequest() + "").split("model=|,")[1];
    }

    private static String uil(ImageView view) {
        // The loader's key for the view carries a size suffix after an underscore; only the URI
        // before the first underscore is kept.
        return ImageLoader.getInstance().getLoadingUriForView(view).split("_")[0];
    }

    @After
    public void resetConfig() {
        // The switch is static, so without this a test that sets it would change later tests.
        AppConfig.disableSlideClick = false;
    }

    private static List<Object> album(View card) {
        TextView title = card.findViewById(R.id.tv_playlet_title);
        // Collects the title text and colour, the episode label (or "hidden") and the cover model
        // of one album card.
        return List.of(title.getText() + "", title.getCurrentTextColor(), text(card, R.id.tv_all_episodes),
                glide(card, R.id.iv_playlet_cover));
    }

    @Test
    public void albumCardsTakeAThirdOfTheWidthAndBindByMode() {
        AlbumListAdapter adapter = new AlbumListAdapter(context);
        // The item has both title and name, thumb and thumburl, album_number 3 and num 12, so each
        // mode shows different fields.
        adapter.setData(items("[{title:T,name:N,album_number:3,num:12,thumb:t,thumburl:u}]", NewsDetailEntity.AlbumInfo[].class));
        var holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(holder, 0);
        // (1080 - 180) / 3 = 300px wide, 3:4
        holder.itemView.measure(0, 0);
        // The width is read as measured, the height from the layout params the adapter set: 300 *
        // 4 / 3 = 400.
        assertEquals(List.of(300, 400), List.of(holder.itemView.findViewById(R.id.rela_playlet_info).getMeasuredWidth(),
                holder.itemView.findViewById(R.id.rela_playlet_info).getLayoutParams().height));
        // Default mode shows the name in 0xFF222222, the total from num and the cover from
        // thumburl.
        assertEquals(List.of("N", 0xFF222222, "12 episodes", "u"), album(holder.itemView));
        adapter.setTitleMode(true);
        adapter.setTextWhite(true);
        // Rebinding the same holder after both switches shows the title in white, the progress
        // from album_number and the cover from thumb.
        adapter.onBindViewHolder(holder, 0);
        assertEquals(List.of("T", 0xFFFFFFFF, "Watched to episode 3", "t"), album(holder.itemView));
    }

    @Test
    public void cardSlideIsFlatForOneItemAndCardsForSeveralWithTagRules() {
        // The parent is a RecyclerView with a layout manager because the card's params are later
        // cast to RecyclerView.LayoutParams.
        RecyclerView parent = new RecyclerView(context);
        parent.setLayoutManager(new LinearLayoutManager(context));
        CardSlideAdapter adapter = new CardSlideAdapter(context);
        // Four items: a titled one with appid 4, one with appid 99, a poster with has_ident and a
        // poster without it.
        adapter.setData(context, items("[{title:A,appid:4,thumb:a},{appid:99},{poster_id:7,has_ident:true},{poster_id:7}]", NewItem[].class));
        var holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, 0);
        View card = holder.itemView;
        // Appid 4 is labelled "Video".
        assertEquals(List.of("A", "Video", "a"), List.of(text(card, R.id.tv_title_card_slide),
                text(card, R.id.tv_tag_card_slide), uil(holder.coverImage)));
        // Width less 24dp a side; 16:9 plus 4dp of shadow above and below
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) card.getLayoutParams();
        // At 3px a dp: 1080 - 2 * 72 = 936 wide; 936 / 16 = 58 by integer division, * 9 = 522, +
        // 24 = 546 high; elevation 12f is 4dp.
        assertEquals(List.of(936, 936 / 16 * 9 + 24, 6, 12f),
                List.of(params.width, params.height, params.leftMargin, holder.cardView.getCardElevation()));
        adapter.onBindViewHolder(holder, 1);
        // Appid 99 gets no tag, so the whole tag layout is hidden.
        assertEquals(View.GONE, holder.tagLayout.getVisibility());
        adapter.onBindViewHolder(holder, 2);
        // A poster with has_ident is tagged "Ad".
        assertEquals("Ad", text(card, R.id.tv_tag_card_slide));
        // A poster without has_ident hides the tag the recycled view had
        adapter.onBindViewHolder(holder, 3);
        assertEquals(View.GONE, holder.tagLayout.getVisibility());

        // With one item left the same holder is rebound; params is still the object read earlier,
        // so this passes only if the adapter changes it in place.
        adapter.setData(context, adapter.getList().subList(0, 1));
        adapter.onBindViewHolder(holder, 0);
        // Flat: 1080 wide, 1080 / 16 = 67, * 9 = 603 high, no margin and no elevation.
        assertEquals(List.of(1080, 1080 / 16 * 9, 0, 0f),
                List.of(params.width, params.height, params.leftMargin, holder.cardView.getCardElevation()));
    }

    /**
     * Sets the mode before the data, binds the first item in a plain FrameLayout and returns the
     * item view.
     */
    private View fiveSlide(int mode, String json) {
        FiveSlideAdapter adapter = new FiveSlideAdapter(context);
        adapter.setMode(mode);
        adapter.setData(context, items("[" + json + "]", NewItem[].class));
        var holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(holder, 0);
        return holder.itemView;
    }

    @Test
    public void fiveSlideLayoutTagAndSourceFollowModeAndItem() {
        // Widescreen items are 180dp tall, square ones 150dp wide, others 200dp tall
        assertEquals(540, fiveSlide(4, "{}").getLayoutParams().height);
        // At 3px a dp: mode 4 gives 180dp = 540px high, mode 6 150dp = 450px wide, mode 5 200dp =
        // 600px high.
        assertEquals(450, fiveSlide(6, "{}").getLayoutParams().width);
        View item = fiveSlide(5, "{appid:5,source:Daily}");
        assertEquals(600, item.getLayoutParams().height);
        RelativeLayout.LayoutParams title = (RelativeLayout.LayoutParams) item.findViewById(R.id.five_slide_title).getLayoutParams();
        // The title sits 28dp (84px) above the bottom, aligned to the parent's bottom.
        assertEquals(84, title.bottomMargin);
        assertEquals(RelativeLayout.TRUE, title.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        assertEquals(List.of("Audio", "Daily"), List.of(text(item, R.id.five_slide_tag), text(item, R.id.five_slide_source)));
        // Appid 308 without a source gets its own tag and a default source text.
        item = fiveSlide(0, "{appid:308}");
        assertEquals(List.of("Yingshan Accounts", "Editor's pick"), List.of(text(item, R.id.five_slide_tag), text(item, R.id.five_slide_source)));
        assertEquals("Ad", text(fiveSlide(0, "{appid:5,poster_id:2,has_ident:true}"), R.id.five_slide_tag));
        // Without has_ident a poster hides the tag even with appid 5, which gave "Audio" above.
        assertEquals("hidden", text(fiveSlide(0, "{appid:5,poster_id:2}"), R.id.five_slide_tag));
        assertEquals("hidden", text(fiveSlide(0, "{appid:99}"), R.id.five_slide_tag));
    }

    /**
     * Makes one ImageView per page, instantiates each page into a fresh ViewPager and records the
     * image URI it loads.
     */
    private List<String> loopPages(String json, int count) {
        List<ImageView> views = new ArrayList<>();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            views.add(new ImageView(context));
        }
        LoopImagePagerAdapter adapter = new LoopImagePagerAdapter(views, items(json, NewItem[].class), null);
        for (int i = 0; i < count; i++) {
            shown.add(uil((ImageView) adapter.instantiateItem((View) new ViewPager(context), i)));
        }
        return shown;
    }

    @Test
    public void loopPagerMapsOneItemStraightAndWrapsSeveral() {
        // One item maps straight to page 0.
        assertEquals(List.of("a"), loopPages("[{thumb:a}]", 1));
        // Three items over five pages: page i shows item (i - 1 + 3) % 3, so page 0 shows the last
        // item, pages 1 to 3 show a, b, c, and page 4 wraps to a.
        assertEquals(List.of("c", "a", "b", "c", "a"), loopPages("[{thumb:a},{thumb:b},{thumb:c}]", 5));
    }

    @Test
    public void platformRecommendBindsAvatarAndNameAndReportsClicks() {
        PlatformRecommendAdapter adapter = new PlatformRecommendAdapter();
        List<Integer> clicks = new ArrayList<>();
        // Records the position each click reports.
        adapter.setOnItemClickListener((view, position) -> clicks.add(position));
        adapter.setData(context, items("[{accountName:A,avatar:a},{accountName:B,avatar:b}]", PlatformDetailEntity[].class));
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        // Measuring and laying out the list on a 1080 by 1920 area makes it create and bind its
        // child rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View second = list.getChildAt(1);
        assertEquals(List.of("B", "b"), List.of(text(second, R.id.tv_name), glide(second, R.id.iv_avatar)));
        // A click on the row view itself reports position 1.
        second.performClick();
        assertEquals(List.of(1), clicks);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void slidePagerDecodesTheThreeSlidesAndReportsClicksUnlessDisabled() {
        List<View> clicked = new ArrayList<>();
        SlideImagePagerAdapter adapter = new SlideImagePagerAdapter(context);
        adapter.setOnImageClickListener(clicked::add);
        // The adapter holds three bundled slides.
        assertEquals(3, adapter.getCount());
        for (int i = 0; i < 3; i++) {
            ImageView slide = (ImageView) adapter.instantiateItem((View) new ViewPager(context), i);
            // The bundled slides are 16px PNGs
            assertEquals(16, ((BitmapDrawable) slide.getDrawable()).getBitmap().getWidth());
            slide.performClick();
        }
        // Each of the three clicks reached the listener.
        assertEquals(3, clicked.size());
        AppConfig.disableSlideClick = true;
        // A new adapter made after the switch is set gives its slide no click listener;
        // resetConfig sets it back afterwards.
        assertFalse(((View) new SlideImagePagerAdapter(context).instantiateItem((View) new ViewPager(context), 0)).hasOnClickListeners());
    }

    private TextView speed(SpeedAdapter adapter, int position) {
        // A new holder each call, so each bind starts from an unbound view.
        var holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(holder, position);
        return (TextView) holder.itemView;
    }

    @Test
    public void speedsShowWithXAndTheSelectedOneIsHighlighted() {
        SpeedAdapter adapter = new SpeedAdapter();
        adapter.setData(context, List.of(1.0f, 1.25f));
        TextView first = speed(adapter, 0);
        // With no selection set, 1.0 shows as "1.0x" in 0xFF999999 and has no background.
        assertEquals(List.of("1.0x", 0xFF999999), List.of(first.getText() + "", first.getCurrentTextColor()));
        assertNull(first.getBackground());
        TextView second = speed(adapter, 1);
        // The second speed shows in 0xFF222222.
        assertEquals(List.of("1.25x", 0xFF222222), List.of(second.getText() + "", second.getCurrentTextColor()));
        adapter.setSelectedIndex(0);
        // After selecting index 0 the first speed is shown in 0xFF222222.
        assertEquals(0xFF222222, speed(adapter, 0).getCurrentTextColor());
        assertNull(speed(adapter, 1).getBackground());
    }

    private List<Object> oneLineTwo(OneLineTwoAdapter adapter) {
        // Both cells are built without a convertView, so each is inflated and sized afresh.
        View left = adapter.getView(0, null, new FrameLayout(context));
        View right = adapter.getView(1, null, new FrameLayout(context));
        var l = (LinearLayout.LayoutParams) left.findViewById(R.id.imageView).getLayoutParams();
        var r = (LinearLayout.LayoutParams) right.findViewById(R.id.imageView).getLayoutParams();
        // Gives the left cell's width and height, both start margins, both image models and
        // whether the left cell has a background.
        return List.of(l.width, l.height, l.getMarginStart(), r.getMarginStart(),
                glide(left, R.id.imageView), glide(right, R.id.imageView), left.getBackground() != null);
    }

    @Test
    public void oneLineTwoSizesTwoCellsARowByIconType() {
        OneLineTwoAdapter adapter = new OneLineTwoAdapter();
        adapter.setData(context, items("[{icon:a},{icon:b}]", NewItem[].class));
        // Margin 15dp (45px): (1080 - 135) / 2 = 472 wide, a third of that high; the right cell takes half a margin
        assertEquals(List.of(472, 157, 45, 22, "a", "b", false), oneLineTwo(adapter));
        // 10dp and a transparent row
        adapter.setIconType("1");
        // With 30px margins: (1080 - 90) / 2 = 495 wide, 495 / 3 = 165 high, the right margin 15,
        // and the left cell now has a background.
        assertEquals(List.of(495, 165, 30, 15, "a", "b", true), oneLineTwo(adapter));
    }
}
