/*
 * Tests for the feed module views. Each test builds NewItem modules from compact JSON, binds them
 * to a view, and checks the rendered texts, row structure, cell sizes and the URL opened on tap.
 * All helpers share the plain Activity built in setUp. show() sets a view as content and runs
 * idle() so layout and posted work finish first. nextUrl() reads the activity's next started
 * intent and asserts that it targets the link screen.
 */
package com.drabetro.cloud.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.CmsServerRule.idle;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cj.yun.yingshan.R;
import com.drabetro.cloud.activities.LinkActivity;
import com.drabetro.cloud.cjy.home.views.CjyNewsListView;
import com.drabetro.cloud.cjy.home.views.ListSlideNewsView;
import com.drabetro.cloud.cjy.view.OneLineThreeView;
import com.drabetro.cloud.cjy.view.OneLineTwoView;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.utils.ScreenUtils;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.ui.adapter.AlbumListAdapter;

@RunWith(RobolectricTestRunner.class)
public class ModuleViewsTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private NewItem item(String json) {
        // Every single quote is turned into a double quote before Gson parses the JSON, so test
        // titles must not contain an apostrophe.
        return new Gson().fromJson(json.replace('\'', '"'), NewItem.class);
    }

    private String children(String... titles) {
        StringBuilder json = new StringBuilder("[");
        for (String title : titles) {
            json.append(json.length() > 1 ? "," : "").append("{'title':'").append(title).append("','url':'http://").append(title).append("'}");
        }
        return json.append("]").toString();
    }

    private <T extends View> T show(T view) {
        activity.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        idle();
        return view;
    }

    private List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Collects the texts of visible TextViews in depth-first child order and skips any hidden
        // view together with its whole subtree; the exact-list assertions depend on both the order
        // and the skipping.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    private String nextUrl() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(LinkActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("url");
    }

    private ViewGroup row(BaseModuleView view, int i) {
        // Treats each child of the view's container as a row ViewGroup whose own children are the
        // cells.
        return (ViewGroup) view.container.getChildAt(i);
    }

    @Test
    public void slidersShowTheChildrenInTheTypesModeAndHandTapsOn() {
        NewItem module = item("{'title':'Slides','slider':{'slidertype':6,'lists':" + children("A", "B") + "}}");
        FiveSlideNewsView slide = new FiveSlideNewsView(activity);
        slide.setIsHeaderShow(module);
        slide.setSlider(module.getSlider());
        List<String> taps = new ArrayList<>();
        slide.setOnSlideClickListenerV2((position, child) -> taps.add(position + child.getTitle()));
        show(slide);
        assertTrue(texts(slide).containsAll(List.of("Slides", "A", "B")));
        RecyclerView slides = (RecyclerView) slide.container.getChildAt(0);
        // Mode 6 is the square item, 150dp wide.
        assertEquals(Math.round(150 * activity.getResources().getDisplayMetrics().density), slides.getChildAt(0).getLayoutParams().width);
        assertNotNull(((ImageView) slides.getChildAt(0).findViewById(R.id.five_slide_image)).getDrawable());
        // Tapping the second slide reports position 1 and that child, which gives the recorded
        // string 1B.
        slides.getChildAt(1).performClick();
        assertEquals(List.of("1B"), taps);

        WideScreenSlideNewsView wide = show(new WideScreenSlideNewsView(activity));
        wide.setSlider(module.getSlider());
        idle();
        RecyclerView wideSlides = (RecyclerView) wide.container.getChildAt(0);
        // The wide slider's data is set after it is attached, so idle() runs again to let the
        // RecyclerView lay out items at the 180dp dimension height.
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.DIMEN_180DP), wideSlides.getChildAt(0).getLayoutParams().height);
        wideSlides.getChildAt(0).performClick();
        assertEquals("http://A", nextUrl());

        BottomCircleSlideView carousel = show(new BottomCircleSlideView(activity));
        carousel.setData(item("{'slider':{'slidertype':7,'lists':" + children("C", "D") + "}}"));
        ViewPager pager = (ViewPager) carousel.container.getChildAt(0);
        // Two slides yield four pager pages here; the assertions fix page 0 to C and page 2 to D.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(List.of("C"), texts(carousel));
        pager.setCurrentItem(2, false);
        assertEquals(List.of("D"), texts(carousel));

        ListSlideNewsView empty = show(new ListSlideNewsView(activity));
        empty.setData(item("{'slider':{'lists':[]}}"));
        // An empty lists array still creates the pager, with an adapter of zero pages rather than
        // no adapter.
        assertEquals(0, ((ViewPager) empty.container.getChildAt(0)).getAdapter().getCount());
        RotateGallerySlideView rotate = show(new RotateGallerySlideView(activity));
        rotate.setData(item("{'slider':{'slidertype':8,'lists':" + children("E") + "}}"));
        assertEquals(List.of("E"), texts(rotate));
    }

    @Test
    public void iconGridsPutAsManyCellsInARowAsTheNameSays() {
        FourIconsView four = show(new FourIconsView(activity));
        four.setData(item("{'lists':" + children("A", "B", "C", "D", "E") + "}"));
        // Five children at four cells per row make two rows, A to D and then E alone, so the first
        // cell of row 1 opens E's URL.
        assertEquals(2, four.container.getChildCount());
        assertEquals(4, row(four, 0).getChildCount());
        row(four, 1).getChildAt(0).performClick();
        assertEquals("http://E", nextUrl());

        // These views are checked without show(), so their rows must exist straight after setData,
        // before any layout.
        OneLineThreeView three = new OneLineThreeView(activity);
        three.setData(item("{'lists':" + children("A", "B", "C", "D") + "}"));
        assertEquals(3, row(three, 0).getChildCount());
        OneLineTwoView two = new OneLineTwoView(activity);
        two.setData(item("{'lists':" + children("A", "B", "C") + "}"));
        assertEquals(2, row(two, 0).getChildCount());
        row(two, 0).getChildAt(1).performClick();
        assertEquals("http://B", nextUrl());
        OneLineSeveralView several = new OneLineSeveralView(activity);
        several.setData(item("{'lists':" + children("A", "B", "C", "D", "E", "F") + "}"));
        assertEquals(6, row(several, 0).getChildCount());

        // Rebinding with an empty list removes the earlier rows instead of appending to them.
        four.setData(item("{'lists':[]}"));
        assertEquals(0, four.container.getChildCount());
    }

    @Test
    public void listsShowOneRowPerChildInOrderAndRanksNumberThem() {
        HotRanksView ranks = show(new HotRanksView(activity));
        ranks.setData(item("{'title':'Hot','lists':" + children("A", "B", "C") + "}"));
        // Because of the depth-first walk, the title comes first and each row yields its rank
        // number before its title; three children give three rows.
        assertEquals(List.of("Hot", "1", "A", "2", "B", "3", "C"), texts(ranks));
        assertEquals(3, ranks.container.getChildCount());

        CjyNewsListView list = new CjyNewsListView(activity);
        list.setData(item("{'lists':" + children("A", "B") + "}"));
        assertEquals(List.of("A", "B"), texts(list));
        row(list, 1).getChildAt(0).performClick();
        assertEquals("http://B", nextUrl());
    }

    @Test
    public void horizontalModulesTakeTheModesLayoutAndFollowTheFeed() {
        int screen = ScreenUtils.getScreenWidth(activity);
        NewItem module = item("{'title':'Special','lists':" + children("A", "B", "C", "D") + "}");
        HorizontalSpecialModuleView special = new HorizontalSpecialModuleView(activity);
        // The second argument selects the mode: 1 sizes a cell to the full screen width, 0 to half
        // of it, and 2 makes the cell a horizontal LinearLayout.
        special.setData(module, 1);
        assertEquals(screen, row(special, 0).getChildAt(0).getLayoutParams().width);
        special.setData(module, 0);
        assertEquals(screen / 2, row(special, 0).getChildAt(0).getLayoutParams().width);
        special.setData(module, 2);
        assertEquals(LinearLayout.HORIZONTAL, ((LinearLayout) row(special, 0).getChildAt(0)).getOrientation());
        // The feed turns the top area off, so the module's own title stays hidden.
        assertEquals(View.GONE, special.headerView.getVisibility());

        HorizontalShortModuleView shorts = show(new HorizontalShortModuleView(activity));
        shorts.setData(module);
        idle();
        // A horizontal scroll of 30 px forwarded from the parent moves the inner scroller to the
        // same x offset.
        shorts.onParentScrolled(30, 0);
        assertEquals(30, shorts.scroller.getScrollX());
    }

    @Test
    public void playletsShowTheSketchAlbumsSidewaysOrInRowsOfThree() {
        // Albums come from sketch_extends.albums, and each num is shown as a text such as "12
        // episodes".
        NewItem module = item("{'title':'Playlets','sketch_extends':{'albums':[{'name':'X','num':12},{'name':'Y','num':3}]}}");
        PlayletHorizontalView horizontal = show(new PlayletHorizontalView(activity));
        // The first argument is null, so the module alone supplies the title and the albums.
        horizontal.bindData(null, module);
        idle();
        assertTrue(texts(horizontal).containsAll(List.of("Playlets", "X", "12 episodes", "Y")));
        RecyclerView albums = (RecyclerView) horizontal.container.getChildAt(0);
        assertTrue(albums.getAdapter() instanceof AlbumListAdapter);
        assertEquals(LinearLayoutManager.HORIZONTAL, ((LinearLayoutManager) albums.getLayoutManager()).getOrientation());

        PlayletVerticalView vertical = new PlayletVerticalView(activity);
        vertical.bindData(null, module);
        RecyclerView rows = (RecyclerView) vertical.container.getChildAt(0);
        // The vertical variant lays the albums out in a three-column grid, with both albums in a
        // two-item adapter.
        assertEquals(3, ((GridLayoutManager) rows.getLayoutManager()).getSpanCount());
        assertEquals(2, rows.getAdapter().getItemCount());
    }

    @Test
    public void moduleHeaderShowsTheTitleAndMoreOpensTheModulesPage() {
        ModuleHeaderView header = show(new ModuleHeaderView(activity));
        header.setData(item("{'title':'Local','url':'http://more'}"));
        assertEquals(List.of("Local", "More ›"), texts(header));
        // The More link is the header's second child, and tapping it opens the module's own url.
        header.getChildAt(1).performClick();
        assertEquals("http://more", nextUrl());

        // Without a url the More link is no longer visible, so only the title text is collected.
        header.setData(item("{'title':'Plain'}"));
        assertEquals(List.of("Plain"), texts(header));
    }
}
