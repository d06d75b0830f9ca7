/*
 * Exercises FiveNewsItemUtils, which maps a NewItem to one of its int view-type constants through
 * getNewsItemStyle, builds a holder for that type through getViewHolder and fills it through
 * bindItem. Items are written as lenient JSON fragments and shown in a single-item adapter on a
 * RecyclerViewWithHeaderFooter inside a bare Activity, which calls those three methods in that
 * order. Tests then read the bound views, click them and check the started intents. The CASES
 * table pins the style chosen for each kind of item, and everyStyleBuildsAndBinds uses reflection
 * to require that every public int constant except ONE_LINE_THREE is reached. Tests that follow
 * accounts sign in through CTMediaCloudRequest first.
 */
package com.drabetro.cloud.base;

import static com.drabetro.cloud.base.FiveNewsItemUtils.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.CmsServerRule.await;
import static testutil.CmsServerRule.idle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cj.yun.yingshan.R;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.drabetro.cloud.entities.AccountEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.SplashStartEntity;
import com.drabetro.cloud.officialaccount.activity.MySubscriptionActivity;
import com.drabetro.cloud.officialaccount.activity.OfficalAccountDetailActivity;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ext.cloud.app.report.ReportStyleHelper;
import testutil.CmsServerRule;

@RunWith(RobolectricTestRunner.class)
public class FiveNewsItemUtilsTest {
    /**
     * JSON tail appended to an item: a module title and 'more' URL plus three children, the last
     * without a thumbnail; it starts with a comma because it continues the item's own object.
     */
    static final String CHILDREN = ",title:'Module',url:'http://m/more',lists:[{title:'a',url:'http://n/1',thumb:'http://p/1.png'},"
            + "{title:'b',url:'http://n/2',thumb:'http://p/2.png'},{title:'c',url:'http://n/3'}]";
    @Rule
    public final CmsServerRule cms = new CmsServerRule();
    /**
     * Host activity whose content view is the list, so bound views are laid out and the clicks
     * start activities the shadow records.
     */
    Activity activity;
    RecyclerViewWithHeaderFooter list;

    @Before
    public void setUp() throws Exception {
        // The list needs a LinearLayoutManager to lay out and create holders at all.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new RecyclerViewWithHeaderFooter(activity, null);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
    }

    static NewItem item(String json) {
        // Gson parses leniently, which accepts the unquoted keys and single quotes used
        // throughout.
        return new Gson().fromJson("{" + json + "}", NewItem.class);
    }

    // Shows the item in the list through an adapter that builds and binds it with FiveNewsItemUtils,
    // as the feed does, and returns its holder once laid out.
    RecyclerViewWithHeaderFooter.ViewHolder bind(NewItem item) {
        list.setAdapter(new RecyclerView.Adapter<RecyclerViewWithHeaderFooter.ViewHolder>() {
            @Override
            public int getItemViewType(int position) {
                // The style doubles as the view type, so getViewHolder receives it as viewType.
                return getNewsItemStyle(item);
            }

            @Override
            public RecyclerViewWithHeaderFooter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return getViewHolder(parent, viewType);
            }

            @Override
            public void onBindViewHolder(RecyclerViewWithHeaderFooter.ViewHolder holder, int position) {
                bindItem(list, holder, item);
            }

            @Override
            public int getItemCount() {
                return 1;
            }
        });
        // Idling runs the layout pass; without it findViewHolderForAdapterPosition would return
        // null.
        idle();
        return (RecyclerViewWithHeaderFooter.ViewHolder) list.findViewHolderForAdapterPosition(0);
    }

    RecyclerViewWithHeaderFooter.ViewHolder bind(String json) {
        return bind(item(json));
    }

    /**
     * Generic, so the caller's target view type is inferred without a cast.
     */
    static <T extends View> T view(RecyclerViewWithHeaderFooter.ViewHolder holder, int id) {
        return holder.itemView.findViewById(id);
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    Intent next() {
        // Takes the next started intent from the shadow, or null if none; each call consumes one.
        return shadowOf(activity).getNextStartedActivity();
    }

    // Pairs of an expected style and an item.
    static final Object[] CASES = {MODULE_HEADER, "isModuleHeader:true,appid:309", ROLLING_NEWS, "appid:1234,slidertype:2",
            SLIDE_24_NEWS, "appid:1234,slidertype:3", LIST_24_NEWS, "appid:1234,appstyle:'slider'",
            PLATFORM_ATTENTION, "appid:309,appstyle:'slider'", DOUBLE_COLUMN, "appstyle:'verticallist',slidertype:3",
            HOTS_RANKS, "appstyle:'hots',slidertype:1", ICON_CHANNEL_SLIDE, "appstyle:'tubiao',linenum:1",
            DEPARTMENT_NEW, "appstyle:'department',dept_style:'slide'", SLIDER, "appstyle:'slider',slider:{slidertype:5}",
            SLIDER_ONLY_PHOTO, "appstyle:'slider',slider:{slidertype:2}", HOME_SLIDER, "appstyle:'slider',slider:{slidertype:3}",
            SLIDER_WIDESCREEN, "appstyle:'slider',slider:{slidertype:4}", SLIDER_BOTTOM_CIRCLE, "appstyle:'slider',slider:{slidertype:7}",
            ROTATE_SLIDER, "appstyle:'slider',slider:{slidertype:8}", TOP, "appstyle:'top',slidertype:5,ontop:1,topstyle:1",
            BIG_PIC, "ontop:1,topstyle:4,thumb_ratio:2", GALLERY, "appstyle:'unknown'", RIGHT_PIC, "thumb_ratio:7",
            SKETCH_HORIZONTAL, "appstyle:'sketch',sketch_extends:{app_sketch_slide_type:1}", SKETCH_VERTICAL, "appstyle:'sketch',sketch_extends:{}",
            ReportStyleHelper.REPORT_TEXT, "appstyle:'report',report:{title:'Tip'}"};

    @Test
    public void styleRules() {
        // Even indexes hold the expected constant and odd ones the JSON, which doubles as the
        // failure message.
        for (int i = 0; i < CASES.length; i += 2) {
            assertEquals((String) CASES[i + 1], CASES[i], getNewsItemStyle(item((String) CASES[i + 1])));
        }
        // On-top items with topstyle 2 and 3 are news lists whose slidertype is rewritten.
        for (int topstyle = 2; topstyle <= 3; topstyle++) {
            NewItem top = item("ontop:1,slidertype:1,topstyle:" + topstyle);
            assertEquals(NEWS_LIST, getNewsItemStyle(top));
            // getNewsItemStyle changes the item itself: from the given slidertype 1, topstyle 2
            // leaves -2 and topstyle 3 leaves 3.
            assertEquals(topstyle == 2 ? -2 : 3, top.getSlidertype());
        }
        // A report with a thumbnail binds its title and shows its picture view.
        RecyclerViewWithHeaderFooter.ViewHolder holder = bind("appstyle:'report',report:{title:'Pothole',thumb:'http://p/r.png'}");
        assertEquals("Pothole", text(view(holder, R.id.tv_report_title)));
        assertEquals(View.VISIBLE, view(holder, R.id.iv_report_pic).getVisibility());
    }

    @Test
    public void everyStyleBuildsAndBinds() throws Exception {
        // Styles reached by every bind in this test, compared at the end with the declared
        // constants.
        Set<Integer> built = new HashSet<>();
        // Plain appstyle names, each bound with CHILDREN so module layouts have content; the set
        // keeps one entry per distinct style.
        String styles = "ctmediahorizontal activity circletag appmall verticallist welfare ctmediaicon videolist bignews news onephoto flow"
                + " service leadershow photorolling onephotoslide home_slider threepage onelineseveral blank hots onelinethree onelinetwo"
                + " onelines onelinefour fourIcons tubiao department";
        for (String style : styles.split(" ")) {
            built.add(bindChildren("appstyle:'" + style + "'"));
        }
        // Odd indexes of CASES are the JSON items.
        for (int i = 1; i < CASES.length; i += 2) {
            built.add(bindChildren((String) CASES[i]));
        }
        // Sliders of every type show the slides under slider.lists.
        for (int type : new int[]{1, 2, 3, 4, 7, 8}) {
            // findViewsWithText collects views whose text contains the string, ignoring case;
            // exactly one must match per slider type.
            ArrayList<View> slides = new ArrayList<>();
            bind("appstyle:'slider',slider:{slidertype:" + type + ",lists:[{title:'Slide one'}]}").itemView.findViewsWithText(slides, "Slide one", View.FIND_VIEWS_WITH_TEXT);
            assertEquals("slidertype " + type, 1, slides.size());
        }
        // A rebound module keeps a single scroll listener on the list.
        for (String style : new String[]{"videolist", "bignews"}) {
            RecyclerViewWithHeaderFooter.ViewHolder holder = bind("appstyle:'" + style + "'" + CHILDREN);
            // mScrollListeners is RecyclerView's private list of added scroll listeners, counted
            // before and after a second bindItem on the same holder.
            int listeners = ReflectionHelpers.<List<?>>getField(list, "mScrollListeners").size();
            bindItem(list, holder, item("appstyle:'" + style + "'" + CHILDREN));
            assertEquals(style, listeners, ReflectionHelpers.<List<?>>getField(list, "mScrollListeners").size());
        }
        // Every view type but ONE_LINE_THREE, which no item maps to.
        for (Field field : FiveNewsItemUtils.class.getFields()) {
            if (field.getType() == int.class && !field.getName().equals("ONE_LINE_THREE")) {
                assertTrue(field.getName(), built.contains(field.getInt(null)));
            }
        }
    }

    int bindChildren(String json) {
        // CHILDREN gives module styles children to bind.
        NewItem item = item(json + CHILDREN);
        bind(item);
        return getNewsItemStyle(item);
    }

    @Test
    public void rightPicRow() {
        RecyclerViewWithHeaderFooter.ViewHolder holder = bind("thumb_ratio:1,source:'S',publishedNew:'1h'");
        // Without a thumbnail, the right picture is gone and the bottom line sits below the title
        // block; source and time are joined by two spaces.
        RelativeLayout.LayoutParams bottom = (RelativeLayout.LayoutParams) view(holder, R.id.news_item_bottom).getLayoutParams();
        assertEquals(R.id.news_item_top, bottom.getRules()[RelativeLayout.BELOW]);
        assertEquals(View.GONE, view(holder, R.id.news_item_right_pic).getVisibility());
        assertEquals("S  1h", text(view(holder, R.id.news_item_bottom)));

        // With a thumbnail, the title block sits to the left of the picture, checked with the
        // left-to-right rules.
        holder = bind("thumb_ratio:1,thumb:'http://p/1.png',slidertype:1");
        RelativeLayout.LayoutParams top = (RelativeLayout.LayoutParams) view(holder, R.id.news_item_top).getLayoutParams();
        assertEquals(R.id.news_item_right_pic, top.getRules(View.LAYOUT_DIRECTION_LTR)[RelativeLayout.LEFT_OF]);
        // A short title still starts at the row's start.
        assertEquals(0, view(holder, R.id.news_item_top).getLeft());
        // Each row is inset by 15dp through its layout margin.
        int indent = ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).leftMargin;
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.DIMEN_15DP), indent);
        SplashStartEntity.Config.ThumbSetting thumbs = AppData.getInstance().getSplashStartEntity(activity).getConfig().getThumbSetting();
        // Thumb layout 1 puts the picture first, so the title lies to its right; the setting is
        // reset to 0 before the assertion so later binds see the default.
        thumbs.setLayout(1);
        top = (RelativeLayout.LayoutParams) view(bind("thumb_ratio:1,thumb:'http://p/1.png'"), R.id.news_item_top).getLayoutParams();
        thumbs.setLayout(0);
        assertEquals(R.id.news_item_right_pic, top.getRules(View.LAYOUT_DIRECTION_LTR)[RelativeLayout.RIGHT_OF]);
        // With no splash entity stored the picture keeps the end.
        AppData.Data data = AppData.getInstance().getData();
        SplashStartEntity splash = data.splash;
        data.splash = null;
        top = (RelativeLayout.LayoutParams) view(bind("thumb_ratio:1,thumb:'http://p/1.png'"), R.id.news_item_top).getLayoutParams();
        // Restored before asserting, so the shared AppData keeps its splash even if the check
        // fails.
        data.splash = splash;
        assertEquals(R.id.news_item_right_pic, top.getRules(View.LAYOUT_DIRECTION_LTR)[RelativeLayout.LEFT_OF]);

        // 24-hour items put the time in the timeline view and hide the bottom line.
        holder = bind("thumb_ratio:1,is24Hour:true,publishedNew:'08:30'");
        assertEquals("08:30", text(view(holder, R.id.tv_timeline)));
        assertEquals(View.GONE, view(holder, R.id.news_item_bottom).getVisibility());
        // The careful_version flag in the app_data preferences also hides the bottom line; commit
        // makes it visible to the next bind at once.
        activity.getSharedPreferences("app_data", Context.MODE_PRIVATE).edit().putBoolean("careful_version", true).commit();
        assertEquals(View.GONE, view(bind("thumb_ratio:1"), R.id.news_item_bottom).getVisibility());

        // Keys 'river' and 'Flood' each colour their match, giving two spans; the first span
        // returned starts at 13, where 'river' begins in 'Flood in the river towns' (F at 0, r at
        // 13).
        holder = bind("thumb_ratio:1,highlight:'Flood in the river towns',highlightKeys:['river','Flood']");
        Spanned highlighted = (Spanned) ((TextView) view(holder, R.id.search_content)).getText();
        ForegroundColorSpan[] spans = highlighted.getSpans(0, highlighted.length(), ForegroundColorSpan.class);
        assertEquals(2, spans.length);
        assertEquals(13, highlighted.getSpanStart(spans[0]));
        // Highlight text with no keys hides the search content.
        assertEquals(View.GONE, view(bind("thumb_ratio:1,highlight:'x'"), R.id.search_content).getVisibility());
    }

    @Test
    public void bigAndGalleryRows() {
        // Glide keeps its request on the view under glide_custom_view_target_tag, and the
        // request's text includes the loaded URL.
        View big = view(bind("thumb_ratio:2,thumb:'http://p/big.png'"), R.id.news_item_big_pic);
        assertTrue(big.getTag(R.id.glide_custom_view_target_tag).toString().contains("http://p/big.png"));
        // thumb_ratio 0 is the gallery row; its second image takes the second child's thumb.
        RecyclerViewWithHeaderFooter.ViewHolder holder = bind("thumb_ratio:0,bottomVisible:true" + CHILDREN);
        assertTrue(view(holder, R.id.news_item_gallery2).getTag(R.id.glide_custom_view_target_tag).toString().contains("http://p/2.png"));
        assertEquals(View.VISIBLE, view(holder, R.id.bottom_line).getVisibility());
        // Without bottomVisible the line is INVISIBLE, so it keeps its space.
        assertEquals(View.INVISIBLE, view(bind("thumb_ratio:0"), R.id.bottom_line).getVisibility());
        assertEquals(View.GONE, view(bind("thumb_ratio:2,contentid:'r1'"), R.id.news_item_mark).getVisibility());
        // Opening the item through startNewsDetailActivity makes later binds of the same contentid
        // show the mark.
        ActivityUtils.startNewsDetailActivity(activity, 0, Collections.singletonList(item("contentid:'r1'")));
        assertEquals(View.VISIBLE, view(bind("thumb_ratio:2,contentid:'r1'"), R.id.news_item_mark).getVisibility());
    }

    static String rolling(RecyclerViewWithHeaderFooter.ViewHolder holder, int row) {
        // Text of the given row inside the auto_rolling container.
        return text(((ViewGroup) view(holder, R.id.auto_rolling)).getChildAt(row));
    }

    @Test
    public void rollingTicker() {
        // qtime 2 with three children: idling two seconds advances row 0 from 'a' to 'b'.
        RecyclerViewWithHeaderFooter.ViewHolder holder = bind("appid:1234,slidertype:1,qtime:2" + CHILDREN);
        assertEquals("a", rolling(holder, 0));
        assertEquals(View.VISIBLE, view(holder, R.id.moreView).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("b", rolling(holder, 0));
        ((ViewGroup) view(holder, R.id.auto_rolling)).getChildAt(0).performClick();
        // Clicking the row opens the child now shown, not the first one.
        assertEquals("http://n/2", next().getStringExtra("url"));
        // Clicking the container itself opens the module's own URL.
        view(holder, R.id.auto_rolling).performClick();
        assertEquals("http://m/more", next().getStringExtra("url"));

        // appstyle '24hour' with slidertype 2 binds as a 24-hour list: the item gets flagged
        // is24Hour, shownum 2 gives two rows, and no 'more' view shows.
        NewItem day = item("appstyle:'24hour',slidertype:2,shownum:2" + CHILDREN);
        holder = bind(day);
        assertTrue(day.isIs24Hour());
        assertEquals(2, ((ViewGroup) view(holder, R.id.auto_rolling)).getChildCount());
        assertEquals("b", rolling(holder, 1));
        assertEquals(View.GONE, view(holder, R.id.moreView).getVisibility());
        // Rebound to a rolling ticker, the 24-hour icon no longer opens the other module's page.
        bindItem(list, holder, item("appid:1234,slidertype:1" + CHILDREN));
        // The holder must not keep the click action from the 24-hour binding, so nothing starts.
        view(holder, R.id.twenty_four_hour).performClick();
        assertNull(next());
        // direct_style 'off' hides the 'more' view.
        assertEquals(View.GONE, view(bind("appid:1234,slidertype:1,direct_style:'off'" + CHILDREN), R.id.moreView).getVisibility());
    }

    void signIn() throws InterruptedException {
        // Logs in through the request layer and saves the returned account, which is the state
        // AccountUtils.isLogin checks.
        CTMediaCloudRequest.getInstance().login("ann", AccountEntity.class, new CmsSubscriber<AccountEntity>(activity) {
            @Override
            public void onSuccess(AccountEntity data) {
                AccountUtils.saveAccount(activity, data);
            }

            @Override
            public void onFailure(String msg) {
            }
        });
        // The callback arrives later, so the test waits for the stored login.
        await(() -> AccountUtils.isLogin(activity));
    }

    static View follow(RecyclerViewWithHeaderFooter.ViewHolder holder, int position) {
        // Follow button of the row at the given position in the nested account list.
        return ((RecyclerView) view(holder, R.id.rv_official_accounts)).getChildAt(position).findViewById(R.id.rela_focus_status);
    }

    static String followText(RecyclerViewWithHeaderFooter.ViewHolder holder, int position) {
        // The label is the button's first child.
        return text(((ViewGroup) follow(holder, position)).getChildAt(0));
    }

    @Test
    public void officialAccountsFollowThroughTheServer() throws Exception {
        signIn();
        // Two account rows shown to a signed-in user.
        RecyclerViewWithHeaderFooter.ViewHolder holder = bind("appstyle:'ctmediahorizontal',items:[{account_id:'11'},{account_id:'99'}]");
        assertEquals("Apply to join Yingshan Accounts", text(view(holder, R.id.tv_apply_platform)));
        follow(holder, 0).performClick();
        // The label changes only after the server answers, and the button becomes selected.
        await(() -> "Following".equals(followText(holder, 0)));
        assertTrue(follow(holder, 0).isSelected());
        assertEquals("Followed", ShadowToast.getTextOfLatestToast());
        // The subscription page lists the one followed account, so the follow was recorded beyond
        // this view.
        Activity mine = Robolectric.buildActivity(MySubscriptionActivity.class).setup().get();
        RecyclerView accounts = (RecyclerView) ((ViewGroup) mine.findViewById(android.R.id.content)).getChildAt(0);
        await(() -> accounts.getAdapter().getItemCount() == 1);

        // A second click on the same row unfollows.
        follow(holder, 0).performClick();
        await(() -> "Follow".equals(followText(holder, 0)));
        assertEquals("Unfollowed", ShadowToast.getTextOfLatestToast());
        // The server knows no account 99: the button stays as it was.
        follow(holder, 1).performClick();
        await(() -> "Follow failed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Follow", followText(holder, 1));
    }

    @Test
    public void officialAccountsEntries() throws Exception {
        // An empty account list shows the no-recommendation view and hides the list.
        RecyclerViewWithHeaderFooter.ViewHolder holder = bind("appstyle:'ctmediahorizontal',items:[]");
        assertEquals(View.VISIBLE, view(holder, R.id.rl_no_recommended_official_account).getVisibility());
        assertEquals(View.GONE, view(holder, R.id.rv_official_accounts).getVisibility());
        // While signed out, both entries lead to LoginActivity.
        view(holder, R.id.rl_apply_to_official_accounts).performClick();
        assertEquals("com.drabetro.cloud.account.LoginActivity", next().getComponent().getClassName());
        view(holder, R.id.rl_my_follow).performClick();
        assertEquals("com.drabetro.cloud.account.LoginActivity", next().getComponent().getClassName());
        signIn();
        view(holder, R.id.rl_apply_to_official_accounts).performClick();
        // Once signed in, the apply URL carries the site id, a non-empty device id and the
        // signed-in member id 10001.
        assertTrue(next().getStringExtra("url").matches("http://localhost:8080/media/index\\?siteid=10119&device_id=.+&memberid=10001"));
        // A splash entity without its config leaves the address out.
        AppData.Data data = AppData.getInstance().getData();
        SplashStartEntity splash = data.splash;
        data.splash = new SplashStartEntity();
        view(holder, R.id.rl_apply_to_official_accounts).performClick();
        // Restored before the assertion, so a failure does not leave the shared AppData without
        // its config.
        data.splash = splash;
        assertTrue(next().getStringExtra("url").startsWith("/media/index?siteid=10119&"));
        // Once signed in, my-follow opens MySubscriptionActivity.
        view(holder, R.id.rl_my_follow).performClick();
        assertEquals(MySubscriptionActivity.class.getName(), next().getComponent().getClassName());

        holder = bind("appstyle:'ctmediahorizontal',items:[{account_id:'12'}]");
        ((View) follow(holder, 0).getParent()).performClick();
        // Clicking the row, which is the follow button's parent, opens the account's detail page
        // with the started intent.
        Activity detail = Robolectric.buildActivity(OfficalAccountDetailActivity.class, next()).setup().get();
        ViewGroup page = (ViewGroup) ((ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0);
        // The page's second child shows the account name once it has loaded.
        await(() -> "Yingshan Weather".equals(text(page.getChildAt(1))));
    }
}
