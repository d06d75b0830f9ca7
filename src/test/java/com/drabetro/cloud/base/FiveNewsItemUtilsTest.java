package com.drabetro.cloud.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import com.drabetro.cloud.activities.LinkActivity;
import com.drabetro.cloud.entities.NewItem;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import ext.cloud.app.report.ReportStyleHelper;

@RunWith(RobolectricTestRunner.class)
public class FiveNewsItemUtilsTest {
    static final String CHILDREN = ",title:'Module',url:'http://m/more',lists:[{title:'a',url:'http://n/1',thumb:'http://p/1.png'},"
            + "{title:'b',url:'http://n/2',thumb:'http://p/2.png'},{title:'c',url:'http://n/3'}]";
    Activity activity;
    RecyclerViewWithHeaderFooter list;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new RecyclerViewWithHeaderFooter(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
    }

    static NewItem item(String json) {
        return new Gson().fromJson("{" + json + "}", NewItem.class);
    }

    static int style(String json) {
        return FiveNewsItemUtils.getNewsItemStyle(item(json));
    }

    // Shows the item in the list through an adapter that builds and binds with FiveNewsItemUtils,
    // as the feed does, and returns its holder once laid out.
    static RecyclerViewWithHeaderFooter.ViewHolder bind(RecyclerViewWithHeaderFooter list, NewItem item) {
        list.setAdapter(new RecyclerView.Adapter<RecyclerViewWithHeaderFooter.ViewHolder>() {
            @Override
            public int getItemViewType(int position) {
                return FiveNewsItemUtils.getNewsItemStyle(item);
            }

            @Override
            public RecyclerViewWithHeaderFooter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return FiveNewsItemUtils.getViewHolder((RecyclerViewWithHeaderFooter) parent, viewType);
            }

            @Override
            public void onBindViewHolder(RecyclerViewWithHeaderFooter.ViewHolder holder, int position) {
                FiveNewsItemUtils.bindItem(list, holder, item);
            }

            @Override
            public int getItemCount() {
                return 1;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return (RecyclerViewWithHeaderFooter.ViewHolder) list.findViewHolderForAdapterPosition(0);
    }

    static <T extends View> T view(RecyclerViewWithHeaderFooter.ViewHolder holder, int id) {
        return holder.itemView.findViewById(id);
    }

    static Intent nextStarted(Context context) {
        return shadowOf(((Activity) context)).getNextStartedActivity();
    }

    @Test
    public void styleRules() {
        assertEquals(FiveNewsItemUtils.MODULE_HEADER, style("isModuleHeader:true,appid:309"));
        assertEquals(FiveNewsItemUtils.ROLLING_NEWS, style("appid:1234,slidertype:2"));
        assertEquals(FiveNewsItemUtils.SLIDE_24_NEWS, style("appid:1234,slidertype:3"));
        assertEquals(FiveNewsItemUtils.LIST_24_NEWS, style("appid:1234,appstyle:'slider'"));
        assertEquals(FiveNewsItemUtils.PLATFORM_ATTENTION, style("appid:309,appstyle:'slider'"));
        assertEquals(FiveNewsItemUtils.DOUBLE_COLUMN, style("appstyle:'verticallist',slidertype:3"));
        assertEquals(FiveNewsItemUtils.HOTS_RANKS, style("appstyle:'hots',slidertype:1"));
        assertEquals(FiveNewsItemUtils.ICON_CHANNEL_SLIDE, style("appstyle:'tubiao',linenum:1"));
        assertEquals(FiveNewsItemUtils.DEPARTMENT_NEW, style("appstyle:'department',dept_style:'slide'"));
        assertEquals(FiveNewsItemUtils.SLIDER, style("appstyle:'slider'"));
        int[] sliders = {2, FiveNewsItemUtils.SLIDER_ONLY_PHOTO, 3, FiveNewsItemUtils.HOME_SLIDER, 4, FiveNewsItemUtils.SLIDER_WIDESCREEN,
                7, FiveNewsItemUtils.SLIDER_BOTTOM_CIRCLE, 8, FiveNewsItemUtils.ROTATE_SLIDER, 5, FiveNewsItemUtils.SLIDER};
        for (int i = 0; i < sliders.length; i += 2) {
            assertEquals(sliders[i + 1], style("appstyle:'slider',slider:{slidertype:" + sliders[i] + "}"));
        }
        // A top-style item of another slidertype and an unknown style fall to the on-top rules.
        assertEquals(FiveNewsItemUtils.TOP, style("appstyle:'top',slidertype:5,ontop:1,topstyle:1"));
        NewItem top2 = item("appstyle:'unknown',ontop:1,topstyle:2,slidertype:1");
        NewItem top3 = item("ontop:1,topstyle:3,thumb_ratio:2");
        assertEquals(FiveNewsItemUtils.NEWS_LIST, FiveNewsItemUtils.getNewsItemStyle(top2));
        assertEquals(FiveNewsItemUtils.NEWS_LIST, FiveNewsItemUtils.getNewsItemStyle(top3));
        assertEquals(-2, top2.getSlidertype());
        assertEquals(3, top3.getSlidertype());
        assertEquals(FiveNewsItemUtils.BIG_PIC, style("ontop:1,topstyle:4,thumb_ratio:2"));
        assertEquals(FiveNewsItemUtils.GALLERY, style("thumb_ratio:0"));
        assertEquals(FiveNewsItemUtils.RIGHT_PIC, style("thumb_ratio:7"));
        // Report items get the report helper's types, holder and binding.
        assertEquals(ReportStyleHelper.REPORT_TEXT, style("appstyle:'report',report:{title:'Tip'}"));
        NewItem report = item("appstyle:'report',report:{title:'Pothole',content:'On Main St',thumb:'http://p/r.png'}");
        RecyclerViewWithHeaderFooter.ViewHolder holder = bind(list, report);
        assertEquals("Pothole", ((TextView) view(holder, R.id.tv_report_title)).getText().toString());
        assertEquals(View.VISIBLE, view(holder, R.id.iv_report_pic).getVisibility());
    }

    @Test
    public void everyStyleBuildsAndBinds() throws Exception {
        String[] items = {"isModuleHeader:true", "appid:1234,slidertype:1", "appid:1234,slidertype:3", "appid:1234", "appid:309",
                "appstyle:'ctmediahorizontal'", "appstyle:'verticallist',slidertype:3", "appstyle:'sketch',sketch_extends:{app_sketch_slide_type:1}",
                "appstyle:'sketch',sketch_extends:{}", "appstyle:'slider',slider:{slidertype:2}", "appstyle:'slider',slider:{slidertype:3}",
                "appstyle:'slider',slider:{slidertype:4}", "appstyle:'slider',slider:{slidertype:7}", "appstyle:'slider',slider:{slidertype:8}",
                "appstyle:'hots',slidertype:1", "appstyle:'tubiao',linenum:1", "appstyle:'department',dept_style:'slide'",
                "appstyle:'top',slidertype:1", "thumb_ratio:0", "thumb_ratio:2", "thumb_ratio:1", "appstyle:'report',report:{title:'r'}"};
        String[] styles = {"activity", "circletag", "appmall", "verticallist", "welfare", "ctmediaicon", "videolist", "bignews", "news",
                "onephoto", "flow", "service", "leadershow", "photorolling", "onephotoslide", "home_slider", "slider", "threepage",
                "onelineseveral", "blank", "hots", "onelinethree", "onelinetwo", "onelines", "onelinefour", "fourIcons", "tubiao", "department"};
        Set<Integer> built = new HashSet<>();
        for (String json : items) {
            NewItem item = item(json + CHILDREN);
            built.add(FiveNewsItemUtils.getNewsItemStyle(item));
            bind(list, item);
        }
        for (String style : styles) {
            NewItem item = item("appstyle:'" + style + "'" + CHILDREN);
            built.add(FiveNewsItemUtils.getNewsItemStyle(item));
            bind(list, item);
        }
        // Every view type of FiveNewsItemUtils but ONE_LINE_THREE, which no item maps to.
        for (Field field : FiveNewsItemUtils.class.getFields()) {
            if (field.getType() == int.class && Modifier.isStatic(field.getModifiers()) && !field.getName().equals("ONE_LINE_THREE")) {
                assertTrue(field.getName(), built.contains(field.getInt(null)));
            }
        }
    }

    @Test
    public void rightPicRow() {
        RecyclerViewWithHeaderFooter.ViewHolder holder = bind(list, item("thumb_ratio:1,title:'T',source:'S',publishedNew:'1h'"));
        RelativeLayout.LayoutParams bottom = (RelativeLayout.LayoutParams) view(holder, R.id.news_item_bottom).getLayoutParams();
        assertEquals(R.id.news_item_top, bottom.getRules()[RelativeLayout.BELOW]);
        assertEquals(View.GONE, view(holder, R.id.news_item_right_pic).getVisibility());
        assertEquals("S  1h", ((TextView) view(holder, R.id.news_item_bottom)).getText().toString());

        holder = bind(list, item("thumb_ratio:1,thumb:'http://p/1.png',slidertype:1"));
        RelativeLayout.LayoutParams top = (RelativeLayout.LayoutParams) view(holder, R.id.news_item_top).getLayoutParams();
        assertEquals(R.id.news_item_right_pic, top.getRules(View.LAYOUT_DIRECTION_LTR)[RelativeLayout.LEFT_OF]);
        RecyclerView.LayoutParams row = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.DIMEN_15DP), row.leftMargin);
        AppData.getInstance().getSplashStartEntity(activity).getConfig().getThumbSetting().setLayout(1);
        try {
            holder = bind(list, item("thumb_ratio:1,thumb:'http://p/1.png'"));
            top = (RelativeLayout.LayoutParams) view(holder, R.id.news_item_top).getLayoutParams();
            assertEquals(R.id.news_item_right_pic, top.getRules(View.LAYOUT_DIRECTION_LTR)[RelativeLayout.RIGHT_OF]);
        } finally {
            AppData.getInstance().getSplashStartEntity(activity).getConfig().getThumbSetting().setLayout(0);
        }

        holder = bind(list, item("thumb_ratio:1,is24Hour:true,publishedNew:'08:30'"));
        assertEquals("08:30", ((TextView) view(holder, R.id.tv_timeline)).getText().toString());
        assertEquals(View.GONE, view(holder, R.id.news_item_bottom).getVisibility());
        activity.getSharedPreferences("app_data", Context.MODE_PRIVATE).edit().putBoolean("careful_version", true).commit();
        holder = bind(list, item("thumb_ratio:1"));
        assertEquals(View.GONE, view(holder, R.id.news_item_bottom).getVisibility());

        holder = bind(list, item("thumb_ratio:1,highlight:'Flood in the river towns',highlightKeys:['river','Flood']"));
        Spanned text = (Spanned) ((TextView) view(holder, R.id.search_content)).getText();
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(2, spans.length);
        assertEquals(13, text.getSpanStart(spans[0]));
        assertEquals(View.GONE, view(bind(list, item("thumb_ratio:1,highlight:'x'")), R.id.search_content).getVisibility());
    }

    @Test
    public void bigAndGalleryRows() {
        RecyclerViewWithHeaderFooter.ViewHolder holder = bind(list, item("thumb_ratio:2,title:'Big',thumb:'http://p/big.png'"));
        assertTrue(view(holder, R.id.news_item_big_pic).getTag(R.id.glide_custom_view_target_tag).toString().contains("http://p/big.png"));
        holder = bind(list, item("thumb_ratio:0,bottomVisible:true" + CHILDREN));
        assertTrue(view(holder, R.id.news_item_gallery2).getTag(R.id.glide_custom_view_target_tag).toString().contains("http://p/2.png"));
        assertEquals(View.VISIBLE, view(holder, R.id.bottom_line).getVisibility());
        holder = bind(list, item("thumb_ratio:0"));
        assertEquals(View.INVISIBLE, view(holder, R.id.bottom_line).getVisibility());
    }

    static String rollingText(RecyclerViewWithHeaderFooter.ViewHolder holder, int row) {
        return ((TextView) ((ViewGroup) view(holder, R.id.auto_rolling)).getChildAt(row)).getText().toString();
    }

    @Test
    public void rollingTicker() {
        RecyclerViewWithHeaderFooter.ViewHolder holder = bind(list, item("appid:1234,slidertype:1,qtime:2" + CHILDREN));
        assertEquals("a", rollingText(holder, 0));
        assertEquals(View.VISIBLE, view(holder, R.id.moreView).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("b", rollingText(holder, 0));
        ((ViewGroup) view(holder, R.id.auto_rolling)).getChildAt(0).performClick();
        assertEquals("http://n/2", nextStarted(activity).getStringExtra("url"));
        view(holder, R.id.auto_rolling).performClick();
        assertEquals("http://m/more", nextStarted(activity).getStringExtra("url"));

        NewItem day = item("appstyle:'24hour',slidertype:2,shownum:2" + CHILDREN);
        holder = bind(list, day);
        assertTrue(day.isIs24Hour());
        assertEquals(2, ((ViewGroup) view(holder, R.id.auto_rolling)).getChildCount());
        assertEquals("b", rollingText(holder, 1));
        assertEquals(View.GONE, view(holder, R.id.moreView).getVisibility());
        holder = bind(list, item("appid:1234,slidertype:1,direct_style:'off'" + CHILDREN));
        assertEquals(View.GONE, view(holder, R.id.moreView).getVisibility());
    }
}
