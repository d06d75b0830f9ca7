/*
 * Picks a row layout for each news item in a RecyclerView feed, then creates and fills the holder
 * for that layout. getNewsItemStyle reads the item's module-header flag, appid, appstyle string,
 * slider and top settings and thumb ratio, and returns an int style. getViewHolder turns that int
 * into a holder around an inflated layout or a custom view. bindItem works out the style again and
 * casts the holder to the matching class before handing the item over. Most holders only forward
 * the item to their view's setData; the right-picture, big-picture, gallery, rolling-news and
 * official-account holders also handle layout, clicks and subscriptions themselves.
 */
package com.drabetro.cloud.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.cloud.activities.LinkActivity;
import com.drabetro.cloud.changjiangahao.ChangjiangAhaoHelper;
import com.drabetro.cloud.cjy.home.views.CjhMenusView;
import com.drabetro.cloud.cjy.home.views.CjyNewsListView;
import com.drabetro.cloud.cjy.home.views.HomeSlideView;
import com.drabetro.cloud.cjy.home.views.HomeTopView;
import com.drabetro.cloud.cjy.home.views.ListCjhNewsView;
import com.drabetro.cloud.cjy.home.views.ListSlideNewsView;
import com.drabetro.cloud.cjy.home.views.hots.HotsView;
import com.drabetro.cloud.cjy.view.OneLineThreeView;
import com.drabetro.cloud.cjy.view.OneLineTwoView;
import com.drabetro.cloud.cjy.view.PhotoRollingView;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.SplashStartEntity;
import com.drabetro.cloud.listener.LoginType;
import com.drabetro.cloud.listener.OnSlideClickListenerV2;
import com.drabetro.cloud.officialaccount.activity.MySubscriptionActivity;
import com.drabetro.cloud.officialaccount.activity.OfficalAccountDetailActivity;
import com.drabetro.cloud.officialaccount.entity.PlatformCommon;
import com.drabetro.cloud.utils.ImageLoadUtils;
import com.drabetro.cloud.views.ActivityModuleView;
import com.drabetro.cloud.views.AppMallGoodsView;
import com.drabetro.cloud.views.AutoRollView;
import com.drabetro.cloud.views.BottomCircleSlideView;
import com.drabetro.cloud.views.CircleTagView;
import com.drabetro.cloud.views.CtmediaIconView;
import com.drabetro.cloud.views.DepartmentModuleView;
import com.drabetro.cloud.views.DepartmentSlideView;
import com.drabetro.cloud.views.DoubleColumnView;
import com.drabetro.cloud.views.FiveNewsItemBottomView;
import com.drabetro.cloud.views.FiveNewsItemCenterView;
import com.drabetro.cloud.views.FiveNewsItemTopView;
import com.drabetro.cloud.views.FiveSlideNewsView;
import com.drabetro.cloud.views.FourIconsView;
import com.drabetro.cloud.views.HorizontalShortModuleView;
import com.drabetro.cloud.views.HorizontalSpecialModuleView;
import com.drabetro.cloud.views.HotRanksView;
import com.drabetro.cloud.views.IconChannelModuleView;
import com.drabetro.cloud.views.IconChannelNewModuleView;
import com.drabetro.cloud.views.LeaderShowView;
import com.drabetro.cloud.views.ModuleHeaderView;
import com.drabetro.cloud.views.NewsDividerView;
import com.drabetro.cloud.views.NewsItemReadedMarkView;
import com.drabetro.cloud.views.OneLineFourView;
import com.drabetro.cloud.views.OneLineSeveralView;
import com.drabetro.cloud.views.OneLinesNView;
import com.drabetro.cloud.views.OnePhotoSlideView;
import com.drabetro.cloud.views.OnePhotoView;
import com.drabetro.cloud.views.PersonalView;
import com.drabetro.cloud.views.PlayletHorizontalView;
import com.drabetro.cloud.views.PlayletVerticalView;
import com.drabetro.cloud.views.RotateGallerySlideView;
import com.drabetro.cloud.views.RoundCornerBackground;
import com.drabetro.cloud.views.Slide24NewsView;
import com.drabetro.cloud.views.ThreePageView;
import com.drabetro.cloud.views.TwentyFourHotNewsView;
import com.drabetro.cloud.views.WaterfallView;
import com.drabetro.cloud.views.WelfareModuleView;
import com.drabetro.cloud.views.WideScreenSlideNewsView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.drabetro.ctmediacloud.util.DeviceUtils;
import com.cmstopcloud.librarys.utils.AnimationUtil;
import com.cmstopcloud.librarys.utils.ToastUtils;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.zt.player.R;

import app.ui.adapter.OfficialAccountAdapter;
import ext.cloud.app.report.ReportStyleHelper;
import ext.cloud.app.util.SearchHighlightUtils;

/**
 * All members are static constants, static methods or static nested holder classes, so calls share
 * no instance state. The style ints connect getNewsItemStyle, getViewHolder and bindItem, and the
 * three switches have to be changed together.
 */
public class FiveNewsItemUtils
{


    /**
     * Appstyle value that makes getNewsItemStyle return whatever ReportStyleHelper.getItemStyle
     * gives for item.report. getViewHolder and bindItem then handle that int in their default
     * branches, unless it happens to equal one of the case labels below, in which case the listed
     * holder is used instead.
     */
    public static final String STYLE_REPORT = "report";
    /**
     * Every int style below is used as a case label in both getViewHolder and bindItem, so each
     * value must stay unique; a duplicate would stop the switch statements from compiling.
     * RIGHT_PIC is also the fallback for any thumb ratio other than 0 and 2.
     */
    public static final int RIGHT_PIC = 1;
    public static final int BIG_PIC = 2;
    public static final int PLATFORM_ATTENTION = 4;
    /**
     * Returned for slidertype 1 or 2, both under appid 1234 and under appstyle "24hour".
     * RollingNewsHolder shows slidertype 1 as rolling news and any other value as 24-hour data.
     */
    public static final int ROLLING_NEWS = 5;
    public static final int MODULE_HEADER = 9;
    public static final int SERVICE = 10;
    /**
     * Default for appstyle "slider" when the item's slider is null or its slidertype is not 2, 3,
     * 4, 7 or 8; getViewHolder builds a FiveSlideNewsView for it.
     */
    public static final int SLIDER = 11;
    public static final int NEWS_LIST = 19;
    public static final int HOTS = 21;
    /**
     * Fallback for the 24-hour sources when slidertype is neither 1, 2 nor 3; for example
     * slidertype 0 under appid 1234 gives LIST_24_NEWS.
     */
    public static final int LIST_24_NEWS = 22;
    public static final int SLIDER_ONLY_PHOTO = 23;
    public static final int HORIZONTAL_SHORT_VIDEO = 6;//短视频
    public static final int HORIZONTAL_SPECIAL = 7;//专题
    public static final int ONE_PHOTO = 8;//1张图
    /**
     * Reached both from appstyle "home_slider" and from appstyle "slider" whose slider has
     * slidertype 3, so two inputs share HomeSlideView.
     */
    public static final int HOME_SLIDER = 18;
    /**
     * Shares HorizontalSpecialModuleView and its holder with HORIZONTAL_SPECIAL; the holder tells
     * the two apart by the item's appstyle, not by this int.
     */
    public static final int HORIZONTAL_BIG_NEWS = 20;//大图
    /**
     * Chosen for appstyle "tubiao" unless linenum is 1, which gives ICON_CHANNEL_SLIDE; both end
     * up in IconChannelHolder with different view classes.
     */
    public static final int ICON_CHANNEL = 13;//图标频道
    public static final int FOUR_ICONS = 14;//4图标
    public static final int ONE_LINE_TWO = 15;
    public static final int ONE_LINE_THREE = 16;
    public static final int SLIDE_24_NEWS = 41;
    public static final int THREE_PAGE = 43;
    public static final int ONE_PHOTO_SLIDE = 44;
    /**
     * Reached only from appstyle "leadershow"; its holder casts the item view to LeaderShowView
     * without a check.
     */
    public static final int LEADER_SHOW = 45;
    public static final int ONE_LINES = 48;
    //ListVIew流式布局
    public static final int FLOW_LISTVIEW = 47;
    public static final int DEPARTMENT = 12;//部门信息
    /**
     * Chosen instead of DEPARTMENT when dept_style equals "slide"; both use DepartmentHolder,
     * which checks the concrete view class.
     */
    public static final int DEPARTMENT_NEW = 25;//部门信息
    //菜单栏
    public static final int MENUS = 24;//菜单栏
    /**
     * The only style whose holder owns its own adapter and makes network calls, for subscribing to
     * and unsubscribing from accounts.
     */
    public static final int HORIZONTAL_OFFICIAL_ACCOUNTS = 26;

    public static final int PHOTOROLLING = 40;
    /**
     * Returned for appstyle "top" with slidertype 1, or for a pinned item (ontop 1) with topstyle
     * 1 when no appstyle case returned first.
     */
    public static final int TOP = 17;
    /**
     * bindItem binds nothing for this style, so NewsDividerView looks the same for every item.
     */
    public static final int NEWS_DIVIDER = 42;
    /**
     * Value 0 is also what a thumb ratio of 0 maps to, which gives the three-picture gallery
     * layout.
     */
    public static final int GALLERY = 0;
    //宽屏banner图
    public static final int SLIDER_WIDESCREEN = 30;
    //热点图
    public static final int HOTS_RANKS = 46;
    //一行四个的图标
    public static final int ONE_LINE_FOUR = 49;
    //一行滚动N个
    public static final int ONELINE_SEVERAL = 50;
    //活动入口模块
    public static final int ACTIVITY = 51;
    //圈子标签模块
    public static final int CIRCLE_TAG = 52;
    //应用中心模块
    public static final int APP_MALL = 53;
    //滑动按钮频道
    public static final int ICON_CHANNEL_SLIDE = 54;
    //下小点轮播
    public static final int SLIDER_BOTTOM_CIRCLE = 55;
    //微短剧
    public static final int SKETCH_HORIZONTAL = 56;
    /**
     * Chosen when the sketch extension's slide type is not 1. It still uses
     * PlayletHorizontalHolder, which checks whether the view is the horizontal or vertical class.
     */
    public static final int SKETCH_VERTICAL = 57;
    //微福利
    public static final int WELFARE = 58;
    //ctmedia图标
    public static final int CTMEDIA_ICON = 59;
    //双列信息流
    public static final int DOUBLE_COLUMN = 60;
    //旋转轮播图
    public static final int ROTATE_SLIDER = 61;

    /**
     * Appstyle that gives DOUBLE_COLUMN when slidertype is 3 and NEWS_LIST for any other
     * slidertype.
     */
    public static final String STYLE_VERTICAL_LIST = "verticallist";


    //短视频
    public static final String STYLE_HORIZONTAL_SHORT_VIDEO = "videolist";
    //微短剧
    public static final String STYLE_SKETCH = "sketch";
    //专题
    public static final String STYLE_HORIZONTAL_SPECIAL = "news";
    //大图
    public static final String STYLE_BIG_NEWS = "bignews";
    //24小时热点
    public static final String STYLE_24_HOUR = "24hour";
    //轮播
    public static final String STYLE_PHOTOROLLING = "photorolling";
    //最热新闻
    public static final String STYLE_HOTS = "hots";
    //平台关注
    public static final String STYLE_HORIZONTAL_OFFICIAL_ACCOUNTS = "ctmediahorizontal";
    //顶部大图
    public static final String STYLE_HOME_SLIDER = "home_slider";
    //顶部新闻
    public static final String STYLE_NEWS_TOP = "top";
    //部门信息
    public static final String STYLE_DEPARTMENT = "department";
    //四图标
    public static final String STYLE_FOUR_ICONS = "fourIcons";
    //图标频道
    public static final String STYLE_ICON_CHANNEL = "tubiao";
    //一行两个
    public static final String STYLE_ONE_LINE_TWO = "onelinetwo";
    //菜单栏
    public static final String STYLE_ONE_LINE_THREE = "onelinethree";
    //流式布局
    public static final String STYLE_FLOW_LISTVIEW = "flow";
    //分割线
    public static final String STYLE_NEWS_DIVIDER = "blank";
    //轮播
    public static final String STYLE_SLIDER = "slider";
    //个人功能模块
    public static final String STYLE_SERVICE = "service";
    //单独大图
    public static final String STYLE_ONE_PHOTO = "onephoto";
    //三组轮播
    public static final String STYLE_THREE_PAGE = "threepage";
    /**
     * Appstyle for OnePhotoSlideView; note that STYLE_ONE_PHOTO ("onephoto") is a separate value
     * mapping to ONE_PHOTO.
     */
    public static final String STYLE_ONE_PHOTO_SLIDE = "onephotoslide";//单独大图
    public static final String STYLE_LEADER_SHOW = "leadershow";
    /**
     * Maps to ONE_LINES and OneLinesNView; not to be confused with "onelineseveral", which maps to
     * ONELINE_SEVERAL.
     */
    public static final String STYLE_ONE_LINES = "onelines";
    public static final String STYLE_ONE_LINE_FOUR = "onelinefour";//一行四个的图标
    //一行滚动N个
    public static final String STYLE_ONELINE_SEVERAL = "onelineseveral";
    //活动入口模块STYLE
    public static final String STYLE_ACTIVITY = "activity";
    //圈子标签模块
    public static final String STYLE_CIRCLE_TAG = "circletag";
    //应用中心模块
    public static final String STYLE_APP_MALL = "appmall";
    //微福利
    public static final String STYLE_WELFARE = "welfare";
    //ctmedia图标
    public static final String STYLE_CTMEDIA_ICON = "ctmediaicon";

    /**
     * Creates the holder for a view type, which must be a value getNewsItemStyle returns, because
     * bindItem later casts the holder using the style it works out again for the item. Five types
     * inflate XML layouts; the rest build a custom view in code and give it full width and
     * wrap-content height.
     */
    public static RecyclerViewWithHeaderFooter.ViewHolder getViewHolder(ViewGroup parent, int viewType)
    {
        // dp12 and dp7 are used only by the HOTS_RANKS branch, but both are read from resources on
        // every call.
        int dp12 = parent.getContext().getResources().getDimensionPixelSize(R.dimen.DIMEN_12DP);
        int dp7 = parent.getContext().getResources().getDimensionPixelSize(R.dimen.DIMEN_7DP);
        switch (viewType)
        {
            // RIGHT_PIC shares this branch with every unlisted type, so it too goes through
            // ReportStyleHelper.isReportStyle before the right-picture layout is inflated.
            case RIGHT_PIC:
            default:
                if (ReportStyleHelper.isReportStyle(viewType))
                {
                    return ReportStyleHelper.createViewHolder(parent, viewType);
                } else
                {
                    // Inflating with the parent and attach=false lets the parent build the layout
                    // params without adding the view. When the parent is the RecyclerView these
                    // are RecyclerView.LayoutParams, which RightPicViewHolder.bindData casts
                    // itemView.getLayoutParams() to.
                    View view = LayoutInflater.from(parent.getContext()).inflate(com.cj.yun.yingshan.R.layout.five_news_item_sytle_right_pic, parent, false);
                    return new RightPicViewHolder(view);
                }
            case BIG_PIC:
                View bigView = LayoutInflater.from(parent.getContext()).inflate(com.cj.yun.yingshan.R.layout.five_news_item_sytle_big_pic, parent, false);
                return new BigPicViewHolder(bigView);
            case GALLERY:
                View gallery = LayoutInflater.from(parent.getContext()).inflate(com.cj.yun.yingshan.R.layout.five_news_item_sytle_gallery_pic, parent, false);
                return new GalleryViewHolder(gallery);
            case ROLLING_NEWS:
                View rolling = LayoutInflater.from(parent.getContext()).inflate(com.cj.yun.yingshan.R.layout.five_news_item_rolling_news, parent, false);
                return new RollingNewsHolder(parent.getContext(), rolling);
            // Both slider types share SliderHolder, but only the view class differs: widescreen
            // gets WideScreenSlideNewsView and plain SLIDER gets FiveSlideNewsView.
            case SLIDER:
            case SLIDER_WIDESCREEN:
                View view;
                if (viewType == SLIDER_WIDESCREEN)
                {
                    view = new WideScreenSlideNewsView(parent.getContext());
                } else
                {
                    view = new FiveSlideNewsView(parent.getContext());
                }
                // Views built in code have no params yet, so full-width, wrap-content RecyclerView
                // params are set here before the holder wraps them.
                view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                return new SliderHolder(view);
            case PLATFORM_ATTENTION:
                ListCjhNewsView listCjhNewsView = new ListCjhNewsView(parent.getContext());
                listCjhNewsView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                return new ListCjhNewsViewHolder(listCjhNewsView);
            case SERVICE:
                PersonalView personalView = new PersonalView(parent.getContext());
                personalView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                return new ServiceHolder(personalView);
            case MODULE_HEADER:
                ModuleHeaderView moduleHeaderView = new ModuleHeaderView(parent.getContext());
                moduleHeaderView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                return new ModuleHeaderHolder(moduleHeaderView);
            case HORIZONTAL_SHORT_VIDEO:
                HorizontalShortModuleView horizontalShortModuleView = new HorizontalShortModuleView(parent.getContext());
                horizontalShortModuleView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                return new HorizontalShortModuleHolder(horizontalShortModuleView);
            // Special and big-news modules get the same view class;
            // HorizontalSpecialModuleHolder.bindData picks a mode from the appstyle later.
            case HORIZONTAL_SPECIAL:
            case HORIZONTAL_BIG_NEWS:
                HorizontalSpecialModuleView horizontalSpecialModuleView = new HorizontalSpecialModuleView(parent.getContext());
                horizontalSpecialModuleView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                return new HorizontalSpecialModuleHolder(horizontalSpecialModuleView);
            case ONE_PHOTO:
                OnePhotoView onePhotoView = new OnePhotoView(parent.getContext());
                onePhotoView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                return new OnePhotoHolder(onePhotoView);
            case HOME_SLIDER:
                HomeSlideView homeSlideView = new HomeSlideView(parent.getContext());
                homeSlideView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                return new HomeSliderHolder(homeSlideView);
            case TOP:
                HomeTopView homeTopView = new HomeTopView(parent.getContext());
                homeTopView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                return new HomeTopHolder(homeTopView);
            case NEWS_LIST:
                CjyNewsListView otherNewsListView = new CjyNewsListView(parent.getContext());
                otherNewsListView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                return new NewsListHolder(otherNewsListView);
            case HOTS:
                HotsView hotsView = new HotsView(parent.getContext());
                hotsView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                return new HotsHolder(hotsView);
            case LIST_24_NEWS:
                TwentyFourHotNewsView twentyFourHotNewsView = new TwentyFourHotNewsView(parent.getContext());
                twentyFourHotNewsView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                return new TwentyFourNewsHolder(twentyFourHotNewsView);
            case SLIDER_ONLY_PHOTO:
                ListSlideNewsView newsView = new ListSlideNewsView(parent.getContext());
                newsView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                return new SliderOnlyPhotoHolder(newsView);
            // The sliding icon channel uses IconChannelModuleView, while plain ICON_CHANNEL below
            // uses IconChannelNewModuleView; IconChannelHolder handles both.
            case ICON_CHANNEL_SLIDE:
                IconChannelModuleView iconChannelModuleView = new IconChannelModuleView(parent.getContext());
                iconChannelModuleView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                return new IconChannelHolder(iconChannelModuleView);
            case ICON_CHANNEL:
                IconChannelNewModuleView iconChannelView = new IconChannelNewModuleView(parent.getContext());
                iconChannelView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                return new IconChannelHolder(iconChannelView);
            case FOUR_ICONS:
                FourIconsView fourIconsView = new FourIconsView(parent.getContext());
                fourIconsView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                return new FourIconsHolder(fourIconsView);
            case ONE_LINE_TWO:
                OneLineTwoView oneLineTwoView = new OneLineTwoView(parent.getContext());
                oneLineTwoView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                return new OneLineTwoHolder(oneLineTwoView);
            case ONE_LINE_THREE:
                OneLineThreeView oneLineThreeView = new OneLineThreeView(parent.getContext());
                oneLineThreeView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                return new OneLineThreeHolder(oneLineThreeView);
            case MENUS:
                CjhMenusView cjhMenusView = new CjhMenusView(parent.getContext());
                cjhMenusView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                return new CjhMenusViewHolder(cjhMenusView);
            // DEPARTMENT_NEW returns early with DepartmentSlideView; DEPARTMENT falls to the
            // module view below.
            case DEPARTMENT:
            case DEPARTMENT_NEW:
                if (viewType == DEPARTMENT_NEW)
                {
                    DepartmentSlideView departmentSlideView = new DepartmentSlideView(parent.getContext());
                    departmentSlideView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                    return new DepartmentHolder(departmentSlideView);
                }
                DepartmentModuleView departmentView = new DepartmentModuleView(parent.getContext());
                departmentView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                return new DepartmentHolder(departmentView);
            // Inflated like the picture rows; the holder also gets the context, which it later
            // uses to start activities and show toasts.
            case HORIZONTAL_OFFICIAL_ACCOUNTS:
                View officialAccountsView = LayoutInflater.from(parent.getContext()).inflate(com.cj.yun.yingshan.R.layout.horizontal_official_accounts_layout, parent, false);
                return new HorizontalOfficialAccountsViewHolder(parent.getContext(), officialAccountsView);
            case NEWS_DIVIDER:
                NewsDividerView newsDividerView = new NewsDividerView(parent.getContext());
                newsDividerView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                return new NewsDividerHolder(newsDividerView);
            case THREE_PAGE:
                ThreePageView threePageView = new ThreePageView(parent.getContext());
                threePageView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                return new ThreePageHolder(threePageView);
            case ONE_PHOTO_SLIDE:
                OnePhotoSlideView onePhotoSlideView = new OnePhotoSlideView(parent.getContext());
                onePhotoSlideView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                return new OnePhotoSlideHolder(onePhotoSlideView);
            case LEADER_SHOW:
                LeaderShowView leaderShowView = new LeaderShowView(parent.getContext());
                leaderShowView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                return new LeaderShowHolder(leaderShowView);
            // The only code-built row given outer margins when created: DIMEN_12DP on the left and
            // right and DIMEN_7DP on the top and bottom. These stay as set, because
            // HotRanksHolder.bindData does not touch layout params.
            case HOTS_RANKS:
                HotRanksView hotRanksView = new HotRanksView(parent.getContext());
                RecyclerView.LayoutParams hotParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                hotParams.setMargins(dp12, dp7, dp12, dp7);
                hotRanksView.setLayoutParams(hotParams);
                return new HotRanksHolder(hotRanksView);
            case FLOW_LISTVIEW:
                WaterfallView waterfallView = new WaterfallView(parent.getContext());
                waterfallView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                return new WaterfallHolder(waterfallView);
            case PHOTOROLLING:
                PhotoRollingView photoRollingView = new PhotoRollingView(parent.getContext());
                photoRollingView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                return new PhotoRollingHolder(photoRollingView);
            case SLIDE_24_NEWS:
                Slide24NewsView slide24NewsView = new Slide24NewsView(parent.getContext());
                slide24NewsView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                return new Slide24NewsHolder(slide24NewsView);
            case ONE_LINES:
                OneLinesNView oneLinesNView = new OneLinesNView(parent.getContext());
                oneLinesNView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                return new OneLinesNViewHolder(oneLinesNView);
            case ONE_LINE_FOUR:
                OneLineFourView oneLineFourView = new OneLineFourView(parent.getContext());
                oneLineFourView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                return new OneLineFourHolder(oneLineFourView);
            // The several-per-row strip is wrapped by PublicOrganizationHolder, which forwards to
            // OneLineSeveralView.
            case ONELINE_SEVERAL: {
                OneLineSeveralView oneLineSeveralView = new OneLineSeveralView(parent.getContext());
                oneLineSeveralView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                return new PublicOrganizationHolder(oneLineSeveralView);
            }
            case ACTIVITY:
                ActivityModuleView activityModuleView = new ActivityModuleView(parent.getContext());
                activityModuleView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                return new ActivityModuleHolder(activityModuleView);
            case CIRCLE_TAG:
                CircleTagView circleTagView = new CircleTagView(parent.getContext());
                circleTagView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                return new CircleTagViewHolder(circleTagView);
            case APP_MALL:
                AppMallGoodsView appMallGoodsView = new AppMallGoodsView(parent.getContext());
                appMallGoodsView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                return new AppMallGoodsViewHolder(appMallGoodsView);
            case SLIDER_BOTTOM_CIRCLE: {
                BottomCircleSlideView bottomCircleSlideView = new BottomCircleSlideView(parent.getContext());
                bottomCircleSlideView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                return new BottomCircleSlideHolder(bottomCircleSlideView);
            }
            // Horizontal and vertical playlet views are both wrapped in PlayletHorizontalHolder,
            // so bindItem can treat SKETCH_HORIZONTAL and SKETCH_VERTICAL alike.
            case SKETCH_HORIZONTAL:
                PlayletHorizontalView playletHorizontalView = new PlayletHorizontalView(parent.getContext());
                playletHorizontalView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                return new PlayletHorizontalHolder(playletHorizontalView);
            case SKETCH_VERTICAL:
                PlayletVerticalView playletVerticalView = new PlayletVerticalView(parent.getContext());
                playletVerticalView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                return new PlayletHorizontalHolder(playletVerticalView);
            case WELFARE:
                WelfareModuleView welfareModuleView = new WelfareModuleView(parent.getContext());
                welfareModuleView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                return new WelfareModuleHolder(welfareModuleView);
            case CTMEDIA_ICON:
                CtmediaIconView ctmediaIconView = new CtmediaIconView(parent.getContext());
                ctmediaIconView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                return new CtmediaIconHolder(ctmediaIconView);
            case DOUBLE_COLUMN:
                DoubleColumnView doubleColumnView = new DoubleColumnView(parent.getContext());
                doubleColumnView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                return new DoubleColumnViewHolder(doubleColumnView);
            case ROTATE_SLIDER:
                RotateGallerySlideView rotateGallerySlideView = new RotateGallerySlideView(parent.getContext());
                rotateGallerySlideView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                return new RotateSliderHolder(rotateGallerySlideView);
        }
    }


    /**
     * Fills a holder from getViewHolder with one item. It works out the style again rather than
     * reading the holder's view type, so the item must produce the same style it had when the
     * holder was created, or the cast fails with ClassCastException.
     */
    public static void bindItem(RecyclerViewWithHeaderFooter recyclerView, RecyclerViewWithHeaderFooter.ViewHolder holder, NewItem newItem)
    {
        // getNewsItemStyle may write slidertype on a pinned item. The write gives the same value
        // on every call for the same topstyle, so calling it here again does not change the
        // result.
        int style = getNewsItemStyle(newItem);
        switch (style)
        {
            // Only ROLLING_NEWS, GALLERY, BIG_PIC, the two horizontal module pairs, the playlet
            // pair and the right-picture default pass the outer list on; the rest bind from the
            // item alone.
            case ROLLING_NEWS:
                ((RollingNewsHolder) holder).bindData(newItem);
                break;
            case SLIDER:
            case SLIDER_WIDESCREEN:
                ((SliderHolder) holder).bindData(newItem);
                break;
            case PLATFORM_ATTENTION:
                ((ListCjhNewsViewHolder) holder).bindData(newItem);
                break;
            case MODULE_HEADER:
                ((ModuleHeaderHolder) holder).bindData(newItem);
                break;
            case HORIZONTAL_SHORT_VIDEO:
                ((HorizontalShortModuleHolder) holder).bindData(recyclerView, newItem);
                break;
            case HORIZONTAL_SPECIAL:
            case HORIZONTAL_BIG_NEWS:
                ((HorizontalSpecialModuleHolder) holder).bindData(recyclerView, newItem);
                break;
            case ONE_PHOTO:
                ((OnePhotoHolder) holder).bindData(newItem);
                break;
            case HOME_SLIDER:
                ((HomeSliderHolder) holder).bindData(newItem);
                break;
            case TOP:
                ((HomeTopHolder) holder).bindData(newItem);
                break;
            case LIST_24_NEWS:
                ((TwentyFourNewsHolder) holder).bindData(newItem);
                break;
            case NEWS_LIST:
                ((NewsListHolder) holder).bindData(newItem);
                break;
            case SLIDER_ONLY_PHOTO:
                ((SliderOnlyPhotoHolder) holder).bindData(newItem);
                break;
            case FOUR_ICONS:
                ((FourIconsHolder) holder).bindData(newItem);
                break;
            case ONE_LINE_TWO:
                ((OneLineTwoHolder) holder).bindData(newItem);
                break;
            case ONE_LINE_THREE:
                ((OneLineThreeHolder) holder).bindData(newItem);
                break;
            case MENUS:
                ((CjhMenusViewHolder) holder).bindData(newItem);
                break;
            case HOTS:
                ((HotsHolder) holder).bindData(newItem);
                break;
            case ICON_CHANNEL:
            case ICON_CHANNEL_SLIDE:
                ((IconChannelHolder) holder).bindData(newItem);
                break;
            case DEPARTMENT:
            case DEPARTMENT_NEW:
                ((DepartmentHolder) holder).bindData(newItem);
                break;
            // Divider rows have no bind step.
            case NEWS_DIVIDER:
                break;
            case SERVICE:
                ((ServiceHolder) holder).bindData(newItem);
                break;
            case HORIZONTAL_OFFICIAL_ACCOUNTS:
                ((HorizontalOfficialAccountsViewHolder) holder).bindData(newItem);
                break;
            case THREE_PAGE:
                ((ThreePageHolder) holder).bindData(newItem);
                break;
            case ONE_PHOTO_SLIDE:
                ((OnePhotoSlideHolder) holder).bindData(newItem);
                break;
            case LEADER_SHOW:
                ((LeaderShowHolder) holder).bindData(newItem);
                break;
            case HOTS_RANKS:
                ((HotRanksHolder) holder).bindData(newItem);
                break;
            case FLOW_LISTVIEW:
                ((WaterfallHolder) holder).bindData(newItem);
                break;
            case PHOTOROLLING:
                ((PhotoRollingHolder) holder).bindData(newItem);
                break;
            case SLIDE_24_NEWS:
                ((Slide24NewsHolder) holder).bindData(newItem);
                break;
            case ONE_LINES:
                ((OneLinesNViewHolder) holder).bindData(newItem);
                break;
            // GALLERY and BIG_PIC take the outer list so their center and bottom views can be
            // bound with it.
            case GALLERY:
                ((GalleryViewHolder) holder).bindData(recyclerView, newItem);
                break;
            case BIG_PIC:
                ((BigPicViewHolder) holder).bindData(recyclerView, newItem);
                break;
            case ONE_LINE_FOUR:
                ((OneLineFourHolder) holder).bindData(newItem);
                break;
            case ONELINE_SEVERAL:
                ((PublicOrganizationHolder) holder).bindData(newItem);
                break;
            case ACTIVITY:
                ((ActivityModuleHolder) holder).bindData(newItem);
                break;
            case CIRCLE_TAG:
                ((CircleTagViewHolder) holder).bindData(newItem);
                break;
            case APP_MALL:
                ((AppMallGoodsViewHolder) holder).bindData(newItem);
                break;
            case SLIDER_BOTTOM_CIRCLE:
                ((BottomCircleSlideHolder) holder).bindData(newItem);
                break;
            // Both sketch styles go through one holder class, which picks the view by instanceof.
            case SKETCH_HORIZONTAL:
            case SKETCH_VERTICAL:
                ((PlayletHorizontalHolder) holder).bindData(recyclerView, newItem);
                break;
            case WELFARE:
                ((WelfareModuleHolder) holder).bindData(newItem);
                break;
            case CTMEDIA_ICON:
                ((CtmediaIconHolder) holder).bindData(newItem);
                break;
            case DOUBLE_COLUMN:
                ((DoubleColumnViewHolder) holder).bindData(newItem);
                break;
            case ROTATE_SLIDER:
                ((RotateSliderHolder) holder).bindData(newItem);
                break;
            // Unlisted styles land here: report styles are bound by ReportStyleHelper with the
            // item's report, a null third argument and false; every other style, including
            // RIGHT_PIC, is treated as a right-picture row.
            default:
                if (ReportStyleHelper.isReportStyle(style))
                {
                    ReportStyleHelper.bindViewHolder(holder, newItem.report, null, false);
                } else
                {
                    ((RightPicViewHolder) holder).bindData(recyclerView, newItem);
                }
                break;
        }
    }

    /**
     * Works out the int view type for an item by checking the module-header flag first, then
     * appid, then appstyle, then pinned-item settings, and finally the thumb ratio. Each stage
     * returns as soon as it matches, so an earlier stage hides later ones. Pinned items with
     * topstyle 2 or 3 also have their slidertype overwritten.
     */
    public static int getNewsItemStyle(NewItem item)
    {
        // A module-header item wins over every other field, including appid 1234 or 309.
        if (item.isModuleHeader)
        {
            return MODULE_HEADER;
        }
        switch (item.getAppid())
        {
            // Same split as the "24hour" appstyle: slidertype 1 or 2 gives ROLLING_NEWS, 3 gives
            // SLIDE_24_NEWS and anything else gives LIST_24_NEWS. Items with this appid never
            // reach the appstyle, top or thumb checks.
            case 1234: {
                if (item.getSlidertype() == 1 || item.getSlidertype() == 2)
                {
                    return ROLLING_NEWS;
                } else if (item.getSlidertype() == 3)
                {
                    return SLIDE_24_NEWS;
                }
                return LIST_24_NEWS;
            }
            // appid 309 returns PLATFORM_ATTENTION whatever its appstyle or thumb ratio.
            case 309:
                return PLATFORM_ATTENTION;
            default: {
                // A null or empty appstyle skips the string switch entirely and goes straight to
                // the pinned and thumb-ratio checks.
                if (!TextUtils.isEmpty(item.getAppstyle()))
                {
                    switch (item.getAppstyle())
                    {
                        case STYLE_HORIZONTAL_OFFICIAL_ACCOUNTS:
                            return HORIZONTAL_OFFICIAL_ACCOUNTS;
                        case STYLE_ACTIVITY:
                            return ACTIVITY;
                        case STYLE_CIRCLE_TAG:
                            return CIRCLE_TAG;
                        case STYLE_APP_MALL:
                            return APP_MALL;
                        // The same "verticallist" item can become one of two styles: slidertype 3
                        // gives DOUBLE_COLUMN, slidertype 0 or 1 gives NEWS_LIST.
                        case STYLE_VERTICAL_LIST:
                            if (item.getSlidertype() == 3)
                            {
                                return DOUBLE_COLUMN;
                            }
                            return NEWS_LIST;
                        // Slide type 1 on the sketch extension gives the horizontal playlet, any
                        // other value gives the vertical one.
                        case STYLE_SKETCH:
                            return item.getSketch_extends().getApp_sketch_slide_type() == 1 ? SKETCH_HORIZONTAL : SKETCH_VERTICAL;
                        case STYLE_WELFARE:
                            return WELFARE;
                        case STYLE_CTMEDIA_ICON:
                            return CTMEDIA_ICON;
                        case STYLE_HORIZONTAL_SHORT_VIDEO:
                            return HORIZONTAL_SHORT_VIDEO;
                        case STYLE_BIG_NEWS:
                            return HORIZONTAL_BIG_NEWS;
                        case STYLE_HORIZONTAL_SPECIAL:
                            return HORIZONTAL_SPECIAL;
                        case STYLE_ONE_PHOTO:
                            return ONE_PHOTO;
                        case STYLE_FLOW_LISTVIEW:
                            return FLOW_LISTVIEW;
                        case STYLE_SERVICE:
                            return SERVICE;
                        case STYLE_LEADER_SHOW:
                            return LEADER_SHOW;
                        case STYLE_PHOTOROLLING:
                            return PHOTOROLLING;
                        case STYLE_ONE_PHOTO_SLIDE:
                            return ONE_PHOTO_SLIDE;
                        case STYLE_HOME_SLIDER:
                            return HOME_SLIDER;
                        // Slider sub-types: 2 → SLIDER_ONLY_PHOTO, 4 → SLIDER_WIDESCREEN, 3 →
                        // HOME_SLIDER, 7 → SLIDER_BOTTOM_CIRCLE, 8 → ROTATE_SLIDER. A null slider
                        // or any other sub-type, such as 1, falls through to plain SLIDER.
                        case STYLE_SLIDER:
                            if (item.getSlider() != null)
                            {
                                if (item.getSlider().getSlidertype() == 2)
                                {
                                    return SLIDER_ONLY_PHOTO;
                                } else if (item.getSlider().getSlidertype() == 4)
                                {
                                    return SLIDER_WIDESCREEN;
                                } else if (item.getSlider().getSlidertype() == 3)
                                {
                                    return HOME_SLIDER;
                                } else if (item.getSlider().getSlidertype() == 7)
                                {
                                    return SLIDER_BOTTOM_CIRCLE;
                                } else if (item.getSlider().getSlidertype() == 8)
                                {
                                    return ROTATE_SLIDER;
                                }
                            }
                            return SLIDER;
                        case STYLE_THREE_PAGE:
                            return THREE_PAGE;
                        case STYLE_ONELINE_SEVERAL:
                            return ONELINE_SEVERAL;
                        case STYLE_NEWS_DIVIDER:
                            return NEWS_DIVIDER;
                        // This reads the item's own slidertype, not the slider's; for example
                        // slidertype 3 gives SLIDE_24_NEWS.
                        case STYLE_24_HOUR:
                            if (item.getSlidertype() == 1 || item.getSlidertype() == 2)
                            {
                                return ROLLING_NEWS;
                            } else if (item.getSlidertype() == 3)
                            {
                                return SLIDE_24_NEWS;
                            }
                            return LIST_24_NEWS;
                        // Slidertype 1 switches hot news to the ranked view, which getViewHolder
                        // gives outer margins; other values give HotsView.
                        case STYLE_HOTS:
                            if (item.getSlidertype() == 1)
                            {
                                return HOTS_RANKS;
                            }
                            return HOTS;
                        case STYLE_ONE_LINE_THREE:
                            return MENUS;
                        case STYLE_ONE_LINE_TWO:
                            return ONE_LINE_TWO;
                        case STYLE_ONE_LINES:
                            return ONE_LINES;
                        case STYLE_ONE_LINE_FOUR:
                            return ONE_LINE_FOUR;
                        case STYLE_FOUR_ICONS:
                            return FOUR_ICONS;
                        // For example linenum 1 gives ICON_CHANNEL_SLIDE (IconChannelModuleView),
                        // while linenum 2 gives ICON_CHANNEL (IconChannelNewModuleView).
                        case STYLE_ICON_CHANNEL:
                            return item.getLinenum() == 1 ? ICON_CHANNEL_SLIDE : ICON_CHANNEL;
                        // The null check comes first, so an item without dept_style gets the plain
                        // DEPARTMENT module.
                        case STYLE_DEPARTMENT:
                            if ((item.getDept_style() != null) && (item.getDept_style().equals("slide")))
                            {
                                return DEPARTMENT_NEW;
                            }
                            return DEPARTMENT;
                        // Slidertype 1 gives TOP, and 2 or 3 give NEWS_LIST. Any other slidertype
                        // breaks out of the switch instead of returning, so such a "top" item goes
                        // on to the pinned and thumb-ratio checks below.
                        case STYLE_NEWS_TOP:
                            if (item.getSlidertype() == 1)
                            {
                                return TOP;
                            } else if ((item.getSlidertype() == 2) || (item.getSlidertype() == 3))
                            {
                                return NEWS_LIST;
                            }
                            break;
                        // Report items return whatever the helper computes from item.report; the
                        // pinned and thumb checks do not apply to them.
                        case STYLE_REPORT:
                            return ReportStyleHelper.getItemStyle(item.report);
                        // Unknown appstyle strings also fall through to the pinned and thumb-ratio
                        // checks rather than causing an error.
                        default:
                            break;
                    }
                }
                // Only pinned items (ontop 1) with topstyle 1, 2 or 3 return here; any other
                // topstyle goes on to the thumb-ratio switch.
                if (item.getOntop() == 1)
                {
                    if (item.getTopstyle() == 1)
                    {
                        return TOP;
                    } else if (item.getTopstyle() == 2)
                    {
                        // The slidertype written here is part of the result: a pinned item with
                        // topstyle 2 leaves with slidertype -2, and one with topstyle 3 with
                        // slidertype 3, both as NEWS_LIST. The bind code then reads the rewritten
                        // value.
                        item.setSlidertype(-2);
                        return NEWS_LIST;
                    } else if (item.getTopstyle() == 3)
                    {
                        item.setSlidertype(3);
                        return NEWS_LIST;
                    }
                }
                // Last fallback: ratio 0 gives GALLERY, 2 gives BIG_PIC, and any other value, for
                // example 1 or 3, gives RIGHT_PIC.
                switch (item.getThumb_ratio())
                {
                    case 0:
                        return GALLERY;
                    case 2:
                        return BIG_PIC;
                    default:
                        return RIGHT_PIC;
                }
            }
        }
    }


    /**
     * Row with a title area, a picture view and a bottom info row. Where the picture sits, and how
     * the text wraps around it, is decided on each bind from the splash config and whether the
     * item has a thumbnail.
     */
    public static class RightPicViewHolder extends RecyclerViewWithHeaderFooter.ViewHolder
    {

        private FiveNewsItemTopView topView;
        private FiveNewsItemCenterView rightPicView;
        protected FiveNewsItemBottomView bottomView;
        /**
         * Marks the row from the item's data through setData on each bind.
         */
        private final NewsItemReadedMarkView markView;
        //高亮
        private TextView searchContent;
        /**
         * Timeline label used only for 24-hour items; it also anchors the title and picture, which
         * are placed BELOW it.
         */
        private TextView tvTimeLine;


        public RightPicViewHolder(View itemView)
        {
            super(itemView);
            topView = itemView.findViewById(com.cj.yun.yingshan.R.id.news_item_top);
            rightPicView = itemView.findViewById(com.cj.yun.yingshan.R.id.news_item_right_pic);
            bottomView = itemView.findViewById(com.cj.yun.yingshan.R.id.news_item_bottom);
            markView = itemView.findViewById(com.cj.yun.yingshan.R.id.news_item_mark);
            searchContent = itemView.findViewById(com.cj.yun.yingshan.R.id.search_content);
            tvTimeLine = itemView.findViewById(com.cj.yun.yingshan.R.id.tv_timeline);
        }

        /**
         * Sets outer margins and padding, binds the title, picture and mark at once, then queues a
         * layout pass on topView that places the three parts and binds the bottom row. Finally it
         * updates the search highlight.
         */
        public void bindData(RecyclerViewWithHeaderFooter recyclerView, NewItem newItem)
        {
            // This object is changed in place, so the row must have RecyclerView.LayoutParams,
            // which the inflate in getViewHolder provides.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            // For example slidertype 1 with isPaddingBottom gives DIMEN_15DP margins on the sides
            // and DIMEN_10DP at the bottom; without isPaddingBottom the bottom margin is 0.
            if (newItem.getSlidertype() == 1)
            {//左右缩进15  底部缩进10
                int paddingBottom = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.DIMEN_10DP);
                int padding = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.DIMEN_15DP);
                if (newItem.isPaddingBottom())
                {
                    params.setMargins(padding, 0, padding, paddingBottom);
                } else
                {
                    params.setMargins(padding, 0, padding, 0);
                }
            } else
            {
                // Margins are set back to zero for any other slidertype because holders are
                // reused, and a row that once had slidertype 1 would otherwise keep its indent.
                params.setMargins(0, 0, 0, 0);
            }

            // The title, picture and mark are bound at once; the bottom row is bound later inside
            // the posted runnable, and only if it is visible then.
            topView.setData(newItem);
            rightPicView.bindData(recyclerView, newItem, this);
            markView.setData(newItem);

            // A 24-hour row shows its publish time, gets DIMEN_10DP top padding and hides the
            // bottom row, so the posted runnable skips binding the bottom row.
            if (newItem.isIs24Hour())
            {//24小时  左右缩进0  顶部缩进10
                tvTimeLine.setVisibility(View.VISIBLE);
                tvTimeLine.setText(newItem.getPublishedNew());
                int padding = itemView.getResources().getDimensionPixelSize(R.dimen.DIMEN_10DP);
                itemView.setPadding(0, padding, 0, 0);
                bottomView.setVisibility(View.GONE);
            } else
            {
                // getIsCarefulVersion is read from AppData on each bind; when it is true, the
                // bottom row is hidden for non-24-hour rows as well.
                boolean isCarefulVersion = AppData.getInstance().getIsCarefulVersion(itemView.getContext());
                tvTimeLine.setVisibility(View.GONE);
                int padding = itemView.getResources().getDimensionPixelSize(R.dimen.DIMEN_19DP);
                // Top padding is DIMEN_19DP only when isPaddingTop is set, otherwise 0; it is set
                // every time so a reused row does not keep old padding.
                itemView.setPadding(0, newItem.isPaddingTop ? padding : 0, 0, 0);
                bottomView.setVisibility(isCarefulVersion ? View.GONE : View.VISIBLE);
            }
            // New params objects are made on each bind, so rules such as END_OF or
            // ALIGN_PARENT_END from the previous item bound to this holder do not carry over.
            final RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            final RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            final RelativeLayout.LayoutParams topParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The splash entity is read now, outside the runnable; the runnable checks each level
            // of it for null.
            final SplashStartEntity splashStartEntity = AppData.getInstance().getSplashStartEntity(itemView.getContext());
            // Without a thumbnail only the bottom row's params change: it goes below the title
            // with a DIMEN_7D5P top margin, and the title and picture keep their current params.
            if (TextUtils.isEmpty(newItem.getThumb()))
            {
                // View.post runs the runnable on the UI thread after bindData returns, so the new
                // params and the bottom-row binding come after the rest of this bind.
                topView.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        bottomParams.topMargin = bottomView.getContext().getResources().getDimensionPixelSize(R.dimen.DIMEN_7D5P);
                        bottomParams.addRule(RelativeLayout.BELOW, com.cj.yun.yingshan.R.id.news_item_top);
                        bottomView.setLayoutParams(bottomParams);
                        // The bottom row is bound only if it is still visible, so a 24-hour or
                        // careful-version row never calls bottomView.bindData.
                        if (bottomView.getVisibility() == View.VISIBLE)
                            bottomView.bindData(recyclerView, newItem, RightPicViewHolder.this);
                    }
                });
            } else
            {
                topView.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // The picture goes on the start side only when the splash config sets
                        // thumb layout 1. A missing splash entity, config or thumb setting keeps
                        // the default, where the picture is at the end and the text is to its start.
                        boolean isPicOnStart = splashStartEntity != null && splashStartEntity.getConfig() != null && splashStartEntity.getConfig().getThumbSetting() != null && splashStartEntity.getConfig().getThumbSetting().getLayout() == 1;
                        // Picture on the start side: the picture gets a DIMEN_10DP right margin,
                        // the title and bottom row sit END_OF it, and the bottom row lines up with
                        // the picture's bottom edge.
                        if (isPicOnStart)
                        {
                            rightParams.rightMargin = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.DIMEN_10DP);
                            topParams.addRule(RelativeLayout.END_OF, com.cj.yun.yingshan.R.id.news_item_right_pic);
                            bottomParams.addRule(RelativeLayout.END_OF, com.cj.yun.yingshan.R.id.news_item_right_pic);
                            bottomParams.addRule(RelativeLayout.ALIGN_BOTTOM, com.cj.yun.yingshan.R.id.news_item_right_pic);
                        } else
                        {
                            // Default: the picture is pinned to the parent's end, the title and
                            // bottom row sit START_OF it with a DIMEN_10DP right margin, and the
                            // bottom row lines up with the picture's bottom edge.
                            topParams.addRule(RelativeLayout.START_OF, com.cj.yun.yingshan.R.id.news_item_right_pic);
                            topParams.rightMargin = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.DIMEN_10DP);
                            bottomParams.addRule(RelativeLayout.START_OF, com.cj.yun.yingshan.R.id.news_item_right_pic);
                            bottomParams.rightMargin = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.DIMEN_10DP);
                            bottomParams.addRule(RelativeLayout.ALIGN_BOTTOM, com.cj.yun.yingshan.R.id.news_item_right_pic);
                            rightParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                        }
                        // In both placements the title and picture go below the timeline label;
                        // when that label is GONE, RelativeLayout lines them up as if it had no
                        // height.
                        topParams.addRule(RelativeLayout.BELOW, com.cj.yun.yingshan.R.id.tv_timeline);
                        rightParams.addRule(RelativeLayout.BELOW, com.cj.yun.yingshan.R.id.tv_timeline);
                        topView.setLayoutParams(topParams);
                        rightPicView.setLayoutParams(rightParams);
                        bottomView.setLayoutParams(bottomParams);
                        if (bottomView.getVisibility() == View.VISIBLE)
                            bottomView.bindData(recyclerView, newItem, RightPicViewHolder.this);
                    }
                });
            }
            //高亮
            if (TextUtils.isEmpty(newItem.getHighlight()) || newItem.getHighlightKeys() == null || newItem.getHighlightKeys().size() == 0)
            {
                // Hidden when the highlight text is empty or the key list is null or empty, so a
                // reused row does not keep a previous search result.
                searchContent.setVisibility(View.GONE);
            } else
            {
                searchContent.setVisibility(View.VISIBLE);
                // SearchHighlightUtils puts the highlight text into searchContent, with the item's
                // keys passed along.
                SearchHighlightUtils.setHighlightText(searchContent, newItem.getHighlight(), newItem.getHighlightKeys());
            }
        }
    }

    /**
     * Big-picture row. Unlike RightPicViewHolder, it binds the bottom row at once rather than in a
     * posted runnable, and it does not read the careful-version setting.
     */
    public static class BigPicViewHolder extends RecyclerViewWithHeaderFooter.ViewHolder
    {

        private FiveNewsItemTopView topView;
        private FiveNewsItemCenterView bigPicView;
        protected FiveNewsItemBottomView bottomView;
        private final NewsItemReadedMarkView markView;
        private TextView tvTimeLine;

        public BigPicViewHolder(View itemView)
        {
            super(itemView);
            topView = itemView.findViewById(com.cj.yun.yingshan.R.id.news_item_top);
            bigPicView = itemView.findViewById(com.cj.yun.yingshan.R.id.news_item_big_pic);
            bottomView = itemView.findViewById(com.cj.yun.yingshan.R.id.news_item_bottom);
            markView = itemView.findViewById(com.cj.yun.yingshan.R.id.news_item_mark);
            tvTimeLine = itemView.findViewById(com.cj.yun.yingshan.R.id.tv_timeline);
        }

        /**
         * Uses the same margin and padding rules as RightPicViewHolder. The bottom row is bound
         * only for non-24-hour items, before the title, picture and mark.
         */
        public void bindData(RecyclerViewWithHeaderFooter recyclerView, NewItem newItem)
        {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (newItem.getSlidertype() == 1)
            {//左右缩进15  底部缩进10
                int paddingBottom = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.DIMEN_10DP);
                int padding = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.DIMEN_15DP);
                if (newItem.isPaddingBottom())
                {
                    params.setMargins(padding, 0, padding, paddingBottom);
                } else
                {
                    params.setMargins(padding, 0, padding, 0);
                }
            } else
            {
                params.setMargins(0, 0, 0, 0);
            }

            // 24-hour rows hide the bottom row and skip binding it; other rows show it and bind it
            // in the same call.
            if (newItem.isIs24Hour())
            {//24小时  左右缩进0  顶部缩进10
                tvTimeLine.setVisibility(View.VISIBLE);
                tvTimeLine.setText(newItem.getPublishedNew());
                int padding = itemView.getResources().getDimensionPixelSize(R.dimen.DIMEN_10DP);
                itemView.setPadding(0, padding, 0, 0);
                bottomView.setVisibility(View.GONE);
            } else
            {
                tvTimeLine.setVisibility(View.GONE);
                int padding = itemView.getResources().getDimensionPixelSize(R.dimen.DIMEN_19DP);
                itemView.setPadding(0, newItem.isPaddingTop ? padding : 0, 0, 0);
                bottomView.setVisibility(View.VISIBLE);
                // The bottom row is bound before topView and bigPicView; the order only matters if
                // those views read each other's state, which is not shown here.
                bottomView.bindData(recyclerView, newItem, this);
            }
            // The title, big picture and mark are bound for every item, whatever the 24-hour flag.
            topView.setData(newItem);
            bigPicView.bindData(recyclerView, newItem, this);
            markView.setData(newItem);
        }
    }

    /**
     * Three-picture row: three center views all get the same item, and a bottom line can be hidden
     * without changing the row's height.
     */
    public static class GalleryViewHolder extends RecyclerViewWithHeaderFooter.ViewHolder
    {

        private FiveNewsItemTopView topView;
        private FiveNewsItemCenterView gallery1;
        private FiveNewsItemCenterView gallery2;
        private FiveNewsItemCenterView gallery3;
        protected FiveNewsItemBottomView bottomView;
        private NewsItemReadedMarkView markView;
        private View bottomLine;

        public GalleryViewHolder(View itemView)
        {
            super(itemView);
            topView = itemView.findViewById(com.cj.yun.yingshan.R.id.news_item_top);
            gallery1 = itemView.findViewById(com.cj.yun.yingshan.R.id.news_item_gallery1);
            gallery2 = itemView.findViewById(com.cj.yun.yingshan.R.id.news_item_gallery2);
            gallery3 = itemView.findViewById(com.cj.yun.yingshan.R.id.news_item_gallery3);
            bottomView = itemView.findViewById(com.cj.yun.yingshan.R.id.news_item_bottom);
            markView = itemView.findViewById(com.cj.yun.yingshan.R.id.news_item_mark);
            bottomLine = itemView.findViewById(com.cj.yun.yingshan.R.id.bottom_line);
        }

        public void bindData(RecyclerViewWithHeaderFooter recyclerView, NewItem newItem)
        {
            // Same margins as the other picture rows, but this holder changes no padding, so it
            // keeps whatever padding the layout XML sets.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (newItem.getSlidertype() == 1)
            {//左右缩进15  底部缩进10
                int paddingBottom = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.DIMEN_10DP);
                int padding = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.DIMEN_15DP);
                if (newItem.isPaddingBottom())
                {
                    params.setMargins(padding, 0, padding, paddingBottom);
                } else
                {
                    params.setMargins(padding, 0, padding, 0);
                }
            } else
            {
                params.setMargins(0, 0, 0, 0);
            }
            topView.setData(newItem);
            // Each of the three center views is handed the whole item and the holder; which
            // picture each one shows is up to FiveNewsItemCenterView.
            gallery1.bindData(recyclerView, newItem, this);
            gallery2.bindData(recyclerView, newItem, this);
            gallery3.bindData(recyclerView, newItem, this);
            bottomView.bindData(recyclerView, newItem, this);
            markView.setData(newItem);
            // INVISIBLE rather than GONE keeps the line's space, so hiding it does not change the
            // row's height.
            bottomLine.setVisibility(newItem.isBottomVisible() ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Rolling-news module built on AutoRollView. Slidertype 1 shows a rolling list with a "more"
     * link; other slidertypes show 24-hour data with a clickable 24-hour icon.
     */
    public static class RollingNewsHolder extends RecyclerViewWithHeaderFooter.ViewHolder
    {

        /**
         * Context from getViewHolder's parent; used to open the module's more page and news
         * details.
         */
        private Context context;
        private AutoRollView auto_rolling;
        private TextView moreView;
        private ImageView twenty_four_hour;

        public RollingNewsHolder(Context context, View itemView)
        {
            super(itemView);
            this.context = context;
            auto_rolling = itemView.findViewById(com.cj.yun.yingshan.R.id.auto_rolling);
            View ll = itemView.findViewById(com.cj.yun.yingshan.R.id.ll);
            // Stroke width, stroke color, white fill, a radius array whose first four entries are
            // 0 and last four DIMEN_2DP, and four flags are passed to RoundCornerBackground once,
            // when the holder is created.
            int stroke = context.getResources().getDimensionPixelSize(R.dimen.DIMEN_5DP);
            int strokeColor = context.getResources().getColor(com.cj.yun.yingshan.R.color.color_7fc9c9c9);
            int radius = context.getResources().getDimensionPixelSize(R.dimen.DIMEN_2DP);
            ll.setBackground(new RoundCornerBackground(stroke, strokeColor, 0, 0, Color.WHITE, new float[]{0, 0, 0, 0, radius, radius, radius, radius}, new boolean[]{true, false, true, true}));
            RelativeLayout ll_row = itemView.findViewById(com.cj.yun.yingshan.R.id.ll_row);
            twenty_four_hour = itemView.findViewById(com.cj.yun.yingshan.R.id.twenty_four_hour);
            moreView = itemView.findViewById(com.cj.yun.yingshan.R.id.moreView);
            // The row container is disabled and not clickable, so clicks are handled only by the
            // listeners set in bindData.
            ll_row.setEnabled(false);
            ll_row.setClickable(false);
        }

        /**
         * Loads the rolling or 24-hour data and sets up click handling. Because the holder is
         * reused, it resets the listeners and the more link's visibility on every bind.
         */
        public void bindData(NewItem newItem)
        {
            // Slidertype 1: rolling data without a show count; the more link opens the module's
            // more page, and the 24-hour icon's listener is cleared so an old one from a reused
            // row cannot fire.
            if (newItem.getSlidertype() == 1)
            {//滚动新闻
                auto_rolling.setRollingData(newItem.getLists(), newItem.getQtime());
                moreView.setOnClickListener(v -> {
                    ModuleHeaderView.openMore(context, newItem);
                });
                twenty_four_hour.setOnClickListener(null);
            } else
            {//24小时
                // The item itself is marked as 24-hour before its data reaches the view;
                // set24HourData also gets shownum, which the rolling case does not use.
                newItem.setIs24Hour(true);
                auto_rolling.set24HourData(newItem.getLists(), newItem.getShownum(), newItem.getQtime());
                twenty_four_hour.setOnClickListener(v -> {
                    ModuleHeaderView.openMore(context, newItem);
                });
            }
            // A negative position from AutoRollView opens the more page; a position of 0 or more
            // opens that entry's detail with the full list.
            auto_rolling.setOnItemClickListener(pos -> {
                if (pos < 0)
                {
                    ModuleHeaderView.openMore(context, newItem);
                    return;
                }
                ActivityUtils.startNewsDetailActivity(context, pos, newItem.getLists());
            });
            //direct_style为off时不显示更多
            moreView.setVisibility(View.VISIBLE);
            // The more link is shown by default and hidden when direct_style is "off" or
            // slidertype is 2, so only slidertype 1 with direct_style other than "off" keeps it.
            String direct_style = newItem.getDirect_style();
            if (!TextUtils.isEmpty(direct_style) && direct_style.equals("off"))
            {
                moreView.setVisibility(View.GONE);
            } else if (newItem.getSlidertype() == 2)
            {//无更多
                moreView.setVisibility(View.GONE);
            }
            ((ImageView) itemView.findViewById(com.cj.yun.yingshan.R.id.twenty_four_hour)).setImageDrawable(ChangjiangAhaoHelper.useBlackIcon() ? itemView.getResources().getDrawable(com.cj.yun.yingshan.R.drawable.twenty_four_hour_black) : itemView.getResources().getDrawable(com.cj.yun.yingshan.R.drawable.twenty_four_hour));
            // The black or normal icon drawable was just set on the same ImageView that
            // twenty_four_hour points to. displayIcon then gets the item's icon and icon color,
            // with options built from the normal drawable.
            ImageLoadUtils.displayIcon(newItem.getIcon(), twenty_four_hour, newItem.getIconcolor(), ImageOptionsUtils.getOptions(com.cj.yun.yingshan.R.drawable.twenty_four_hour));
        }
    }

    /**
     * Holder for both slider styles. It binds only when the view is a FiveSlideNewsView; for any
     * other view class it wraps, this bind sets nothing.
     */
    public static class SliderHolder extends RecyclerViewWithHeaderFooter.ViewHolder
    {


        public SliderHolder(View itemView)
        {
            super(itemView);

        }

        /**
         * Header visibility is set first, then the slider data, and then the click listener, but
         * only when the item carries an OnSlideClickListenerV2.
         */
        public void bindData(NewItem newItem)
        {
            if (itemView instanceof FiveSlideNewsView)
            {
                ((FiveSlideNewsView) itemView).setIsHeaderShow(newItem);
                ((FiveSlideNewsView) itemView).setSlider(newItem.getSlider());
                if (newItem.listener instanceof OnSlideClickListenerV2)
                {
                    ((FiveSlideNewsView) itemView).setOnSlideClickListenerV2((OnSlideClickListenerV2) newItem.listener);
                }
            }
        }
    }

    /**
     * Forwards the item to ListCjhNewsView; any other view class is left as is.
     */
    public static class ListCjhNewsViewHolder extends RecyclerViewWithHeaderFooter.ViewHolder
    {

        public ListCjhNewsViewHolder(View itemView)
        {
            super(itemView);
        }

        public void bindData(NewItem newItem)
        {
            if (itemView instanceof ListCjhNewsView)
            {
                ((ListCjhNewsView) itemView).setData(newItem);
            }
        }
    }

    /**
     * Used for the "service" appstyle; forwards the item to PersonalView.
     */
    public static class ServiceHolder extends RecyclerViewWithHeaderFooter.ViewHolder
    {

        public ServiceHolder(View itemView)
        {
            super(itemView);
        }

        public void bindData(NewItem newItem)
        {
            if (itemView instanceof PersonalView)
            {
                ((PersonalView) itemView).setData(newItem);
            }
        }
    }

    /**
     * Wraps the header row that getNewsItemStyle returns for any item with isModuleHeader set.
     */
    public static class ModuleHeaderHolder extends RecyclerViewWithHeaderFooter.ViewHolder
    {

        public ModuleHeaderHolder(View itemView)
        {
            super(itemView);
        }

        public void bindData(NewItem newItem)
        {
            if (itemView instanceof ModuleHeaderView)
            {
                ((ModuleHeaderView) itemView).setData(newItem);
            }
        }
    }

    /**
     * Works like SliderHolder but for HomeSlideView, reached from "home_slider" and from a slider
     * with slidertype 3.
     */
    public static class HomeSliderHolder extends RecyclerViewWithHeaderFooter.ViewHolder
    {

        public HomeSliderHolder(View itemView)
        {
            super(itemView);
        }

        public void bindData(NewItem newItem)
        {
            if (itemView instanceof HomeSlideView)
            {
                ((HomeSlideView) itemView).setIsHeaderShow(newItem);
                ((HomeSlideView) itemView).setSlider(newItem.getSlider());
                if (newItem.listener instanceof OnSlideClickListenerV2)
                {
                    ((HomeSlideView) itemView).setOnSlideClickListenerV2((OnSlideClickListenerV2) newItem.listener);
                }
            }
        }
    }

    /**
     * Horizontal short-video module that also follows the outer list's vertical scrolling through
     * a scroll listener added to that list.
     */
    public static class HorizontalShortModuleHolder extends RecyclerViewWithHeaderFooter.ViewHolder
    {
        /**
         * The listener added by the last bind, kept so the next bind can remove it from the list
         * before adding a new one.
         */
        private RecyclerView.OnScrollListener scrollListener;

        public HorizontalShortModuleHolder(View itemView)
        {
            super(itemView);
        }

        /**
         * Binds the module, then replaces this holder's scroll listener on the outer list, so a
         * reused holder leaves one listener as long as the same list is passed each time.
         */
        public void bindData(RecyclerViewWithHeaderFooter recyclerView, NewItem newItem)
        {
            if (itemView instanceof HorizontalShortModuleView)
            {
                // The top part is turned off on the item itself before the view reads it, so the
                // flag stays false on that item afterwards.
                newItem.setTopVisible(false);
                ((HorizontalShortModuleView) itemView).setData(newItem);
                // A rebound holder swaps its listener for a new one, so the list has one per holder.
                recyclerView.removeOnScrollListener(scrollListener);
                recyclerView.addOnScrollListener(scrollListener = new RecyclerView.OnScrollListener()
                {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState)
                    {
                        super.onScrollStateChanged(recyclerView, newState);
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy)
                    {
                        // Every vertical scroll step of the outer list is passed on as dy * 3 / 2
                        // using int division: dy 10 gives 15, and dy -5 gives -7 because Java
                        // division rounds toward zero.
                        super.onScrolled(recyclerView, dx, dy);

                        ((HorizontalShortModuleView) itemView).onParentScrolled(dy * 3 / 2, 0);
                    }
                });

            }
        }
    }

    /**
     * Shared holder for special and big-news modules. It chooses the view's mode from the item's
     * appstyle and follows outer scrolling the same way HorizontalShortModuleHolder does.
     */
    public static class HorizontalSpecialModuleHolder extends RecyclerViewWithHeaderFooter.ViewHolder
    {
        private RecyclerView.OnScrollListener scrollListener;

        public HorizontalSpecialModuleHolder(View itemView)
        {
            super(itemView);
        }

        public void bindData(RecyclerViewWithHeaderFooter recyclerView, NewItem newItem)
        {
            if (itemView instanceof HorizontalSpecialModuleView)
            {
                final HorizontalSpecialModuleView view = (HorizontalSpecialModuleView) itemView;
                newItem.setTopVisible(false);
                // appstyle is read here without a null check; for items styled through
                // getNewsItemStyle's appstyle switch it is non-empty. "bignews" gives mode 1;
                // "news" gives mode 2 with slidertype 1 and mode 0 otherwise.
                if (newItem.getAppstyle().equals(STYLE_BIG_NEWS))
                {
                    view.setData(newItem, 1);
                } else if (newItem.getAppstyle().equals(STYLE_HORIZONTAL_SPECIAL))
                {
                    if (newItem.getSlidertype() == 1)
                    {
                        view.setData(newItem, 2);
                    } else
                    {
                        view.setData(newItem, 0);
                    }
                }

                // The previous listener is removed before the new one is added, as in
                // HorizontalShortModuleHolder, so repeated binds do not pile up listeners on the
                // outer list.
                recyclerView.removeOnScrollListener(scrollListener);
                recyclerView.addOnScrollListener(scrollListener = new RecyclerView.OnScrollListener()
                {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState)
                    {
                        super.onScrollStateChanged(recyclerView, newState);
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy)
                    {
                        super.onScrolled(recyclerView, dx, dy);

                        // The same 3/2 scaling as the short-video module: dy 4 gives 6.
                        view.onParentScrolled(dy * 3 / 2, 0);
                    }
                });

            }
        }


    }

    public static class OnePhotoHolder extends RecyclerViewWithHeaderFooter.ViewHolder
    {

        /**
         * Private, but getViewHolder can still call it, because Java lets the enclosing class use
         * a nested class's private constructor.
         */
        private OnePhotoHolder(View itemView)
        {
            super(itemView);

        }

        public void bindData(NewItem newItem)
        {
            if (itemView instanceof OnePhotoView)
            {
                ((OnePhotoView) itemView).setData(newItem);
            }
        }
    }

    /**
     * Wraps CjyNewsListView, which receives NEWS_LIST items from "verticallist", from "top" with
     * slidertype 2 or 3, and from pinned items with topstyle 2 or 3.
     */
    public static class NewsListHolder extends RecyclerViewWithHeaderFooter.ViewHolder
    {

        public NewsListHolder(View itemView)
        {
            super(itemView);
        }

        public void bindData(NewItem newItem)
        {
            if (itemView instanceof CjyNewsListView)
            {
                ((CjyNewsListView) itemView).setData(newItem);
            }
        }
    }

    /**
     * Photo-only slider, reached from appstyle "slider" with slider type 2; the click listener is
     * passed only when the item's listener is an OnSlideClickListenerV2.
     */
    public static class SliderOnlyPhotoHolder extends RecyclerViewWithHeaderFooter.ViewHolder
    {

        public SliderOnlyPhotoHolder(View itemView)
        {
            super(itemView);
        }

        public void bindData(NewItem newItem)
        {
            if (itemView instanceof ListSlideNewsView)
            {
                ((ListSlideNewsView) itemView).setData(newItem);
                if (newItem.listener instanceof OnSlideClickListenerV2)
                {
                    ((ListSlideNewsView) itemView).setOnSlideClickListenerV2((OnSlideClickListenerV2) newItem.listener);
                }
            }
        }
    }

    public static class TwentyFourNewsHolder extends RecyclerViewWithHeaderFooter.ViewHolder
    {

        public TwentyFourNewsHolder(View itemView)
        {
            super(itemView);
        }

        /**
         * Casts without an instanceof check, so the item view has to be the TwentyFourHotNewsView
         * built in getViewHolder.
         */
        public void bindData(NewItem newItem)
        {
            ((TwentyFourHotNewsView) itemView).setData(newItem);
        }
    }

    public static class HotsHolder extends RecyclerViewWithHeaderFooter.ViewHolder
    {

        public HotsHolder(View itemView)
        {
            super(itemView);
        }

        public void bindData(NewItem newItem)
        {
            if (itemView instanceof HotsView)
            {
                ((HotsView) itemView).setData(newItem);
            }
        }
    }

    public static class FourIconsHolder extends RecyclerViewWithHeaderFooter.ViewHolder
    {

        public FourIconsHolder(View itemView)
        {
            super(itemView);
        }

        public void bindData(NewItem newItem)
        {
            if (itemView instanceof FourIconsView)
            {
                ((FourIconsView) itemView).setData(newItem);
            }
        }
    }

    public static class CjhMenusViewHolder extends RecyclerViewWithHeaderFooter.ViewHolder
    {

        public CjhMenusViewHolder(View itemView)
        {
            super(itemView);
        }

        public void bindData(NewItem newItem)
        {
            if (itemView instanceof CjhMenusView)
            {
                ((CjhMenusView) itemView).setData(newItem);
            }
        }
    }

    /**
     * Serves both icon-channel styles. It checks IconChannelNewModuleView first, so if one class
     * extends the other, the first check decides which setData runs.
     */
    public static class IconChannelHolder extends RecyclerViewWithHeaderFooter.ViewHolder
    {

        public IconChannelHolder(View itemView)
        {
            super(itemView);
        }

        public void bindData(NewItem newItem)
        {
            if (itemView instanceof IconChannelNewModuleView)
            {
                ((IconChannelNewModuleView) itemView).setData(newItem);
            } else if (itemView instanceof IconChannelModuleView)
            {
                ((IconChannelModuleView) itemView).setData(newItem);
            }
        }
    }

    public static class OneLineTwoHolder extends RecyclerViewWithHeaderFooter.ViewHolder
    {

        public OneLineTwoHolder(View itemView)
        {
            super(itemView);
        }

        /**
         * Header visibility is set before the data, and the same order is used by the
         * one-line-three and one-line-four holders.
         */
        public void bindData(NewItem newItem)
        {
            if (itemView instanceof OneLineTwoView)
            {
                ((OneLineTwoView) itemView).setIsHeaderShow(newItem);
                ((OneLineTwoView) itemView).setData(newItem);
            }
        }
    }

    public static class OneLineThreeHolder extends RecyclerViewWithHeaderFooter.ViewHolder
    {

        public OneLineThreeHolder(View itemView)
        {
            super(itemView);
        }

        public void bindData(NewItem newItem)
        {
            if (itemView instanceof OneLineThreeView)
            {
                ((OneLineThreeView) itemView).setIsHeaderShow(newItem);
                ((OneLineThreeView) itemView).setData(newItem);
            }
        }
    }

    public static class DepartmentHolder extends RecyclerViewWithHeaderFooter.ViewHolder
    {

        public DepartmentHolder(View itemView)
        {
            super(itemView);
        }

        /**
         * The slide view is checked before the module view, matching the two views getViewHolder
         * may put in this holder.
         */
        public void bindData(NewItem newItem)
        {
            if (itemView instanceof DepartmentSlideView)
            {
                ((DepartmentSlideView) itemView).setData(newItem);
            } else if (itemView instanceof DepartmentModuleView)
            {
                ((DepartmentModuleView) itemView).setData(newItem);
            }
        }
    }

    public static class HomeTopHolder extends RecyclerViewWithHeaderFooter.ViewHolder
    {

        public HomeTopHolder(View itemView)
        {
            super(itemView);
        }

        public void bindData(NewItem newItem)
        {
            if (itemView instanceof HomeTopView)
            {
                ((HomeTopView) itemView).setData(newItem);
            }
        }
    }

    /**
     * Has no bindData; bindItem's NEWS_DIVIDER case does nothing, so the view is never updated per
     * item.
     */
    public static class NewsDividerHolder extends RecyclerViewWithHeaderFooter.ViewHolder
    {

        public NewsDividerHolder(View itemView)
        {
            super(itemView);
        }
    }

    /**
     * Like the other holders without an instanceof check (leader show, single-photo slide, hot
     * ranks, waterfall, 24-hour slide, circle tag, app mall, welfare, ctmedia icon, double column,
     * rotating slider), it depends on getViewHolder having built the matching view.
     */
    public static class ThreePageHolder extends RecyclerViewWithHeaderFooter.ViewHolder
    {

        public ThreePageHolder(View itemView)
        {
            super(itemView);
        }

        public void bindData(NewItem newItem)
        {
            ((ThreePageView) itemView).setData(newItem);
        }
    }

    public static class LeaderShowHolder extends RecyclerViewWithHeaderFooter.ViewHolder
    {

        public LeaderShowHolder(View itemView)
        {
            super(itemView);
        }

        public void bindData(NewItem newItem)
        {
            ((LeaderShowView) itemView).setData(newItem);
        }
    }

    public static class OnePhotoSlideHolder extends RecyclerViewWithHeaderFooter.ViewHolder
    {

        public OnePhotoSlideHolder(View itemView)
        {
            super(itemView);
        }

        public void bindData(NewItem newItem)
        {
            ((OnePhotoSlideView) itemView).setData(newItem);
        }

    }

    public static class HotRanksHolder extends RecyclerViewWithHeaderFooter.ViewHolder
    {

        public HotRanksHolder(View itemView)
        {
            super(itemView);
        }

        /**
         * HotRanksView gets only the data here; its margins were set once in getViewHolder and
         * stay the same across binds.
         */
        public void bindData(NewItem newItem)
        {
            ((HotRanksView) itemView).setData(newItem);
        }

    }

    public static class WaterfallHolder extends RecyclerViewWithHeaderFooter.ViewHolder
    {

        public WaterfallHolder(View itemView)
        {
            super(itemView);
        }

        public void bindData(NewItem newItem)
        {
            ((WaterfallView) itemView).setData(newItem);
        }

    }

    public static class PhotoRollingHolder extends RecyclerViewWithHeaderFooter.ViewHolder
    {

        public PhotoRollingHolder(View itemView)
        {
            super(itemView);
        }

        public void bindData(NewItem newItem)
        {
            if (itemView instanceof PhotoRollingView)
            {
                ((PhotoRollingView) itemView).setData(newItem);
            }
        }

    }

    public static class Slide24NewsHolder extends RecyclerViewWithHeaderFooter.ViewHolder
    {

        public Slide24NewsHolder(View itemView)
        {
            super(itemView);
        }

        public void bindData(NewItem newItem)
        {
            ((Slide24NewsView) itemView).setData(newItem);
        }

    }

    public static class OneLinesNViewHolder extends RecyclerViewWithHeaderFooter.ViewHolder
    {

        public OneLinesNViewHolder(View itemView)
        {
            super(itemView);
        }

        public void bindData(NewItem newItem)
        {
            if (itemView instanceof OneLinesNView)
            {
                ((OneLinesNView) itemView).setData(newItem);
            }
        }
    }

    public static class OneLineFourHolder extends RecyclerViewWithHeaderFooter.ViewHolder
    {

        public OneLineFourHolder(View itemView)
        {
            super(itemView);
        }

        public void bindData(NewItem newItem)
        {
            if (itemView instanceof OneLineFourView)
            {
                ((OneLineFourView) itemView).setIsHeaderShow(newItem);
                ((OneLineFourView) itemView).setData(newItem);
            }
        }
    }

    /**
     * Holder for ONELINE_SEVERAL; it forwards to OneLineSeveralView and leaves other view classes
     * as they are.
     */
    public static class PublicOrganizationHolder extends RecyclerViewWithHeaderFooter.ViewHolder
    {
        public PublicOrganizationHolder(View itemView)
        {
            super(itemView);
        }

        public void bindData(NewItem newItem)
        {
            if (itemView instanceof OneLineSeveralView)
            {
                ((OneLineSeveralView) itemView).setData(newItem);
            }
        }

    }

    public static class CircleTagViewHolder extends RecyclerViewWithHeaderFooter.ViewHolder
    {
        public CircleTagViewHolder(View itemView)
        {
            super(itemView);
        }

        public void bindData(NewItem newItem)
        {
            ((CircleTagView) itemView).setData(newItem);
        }
    }

    public static class ActivityModuleHolder extends RecyclerViewWithHeaderFooter.ViewHolder
    {
        public ActivityModuleHolder(View itemView)
        {
            super(itemView);
        }

        public void bindData(NewItem newItem)
        {
            if (itemView instanceof ActivityModuleView)
            {
                ((ActivityModuleView) itemView).setData(newItem);
            }
        }
    }

    public static class AppMallGoodsViewHolder extends RecyclerViewWithHeaderFooter.ViewHolder
    {
        public AppMallGoodsViewHolder(View itemView)
        {
            super(itemView);
        }

        public void bindData(NewItem newItem)
        {
            ((AppMallGoodsView) itemView).setData(newItem);
        }

    }

    public static class BottomCircleSlideHolder extends RecyclerViewWithHeaderFooter.ViewHolder
    {
        public BottomCircleSlideHolder(View itemView)
        {
            super(itemView);
        }

        public void bindData(NewItem newItem)
        {
            if (itemView instanceof BottomCircleSlideView)
            {
                ((BottomCircleSlideView) itemView).setData(newItem);
            }
        }

    }

    /**
     * One holder for both playlet layouts; it passes the outer list and the item to whichever of
     * the two view classes it wraps.
     */
    public static class PlayletHorizontalHolder extends RecyclerViewWithHeaderFooter.ViewHolder
    {
        public PlayletHorizontalHolder(View itemView)
        {
            super(itemView);
        }

        public void bindData(RecyclerViewWithHeaderFooter recyclerView, NewItem newItem)
        {
            if (itemView instanceof PlayletHorizontalView)
            {
                ((PlayletHorizontalView) itemView).bindData(recyclerView, newItem);
            } else if (itemView instanceof PlayletVerticalView)
            {
                ((PlayletVerticalView) itemView).bindData(recyclerView, newItem);
            }
        }


    }


    public static class WelfareModuleHolder extends RecyclerViewWithHeaderFooter.ViewHolder
    {
        public WelfareModuleHolder(View itemView)
        {
            super(itemView);
        }

        public void bindData(NewItem newItem)
        {
            ((WelfareModuleView) itemView).setData(newItem);
        }


    }

    public static class CtmediaIconHolder extends RecyclerViewWithHeaderFooter.ViewHolder
    {
        public CtmediaIconHolder(View itemView)
        {
            super(itemView);
        }

        public void bindData(NewItem newItem)
        {
            ((CtmediaIconView) itemView).setData(newItem);
        }


    }

    /**
     * Horizontal strip of recommended official accounts with its own adapter, an empty-state
     * panel, an apply-for-platform entry and a my-follows entry. Follow buttons call the subscribe
     * or unsubscribe request and refresh one cell when it succeeds.
     */
    public static class HorizontalOfficialAccountsViewHolder extends RecyclerViewWithHeaderFooter.ViewHolder
    {
        /**
         * Horizontal list showing the accounts; it is GONE when the item has no accounts and the
         * empty-state panel shows instead.
         */
        private RecyclerView rv_official_accounts;
        /**
         * Created once per holder; bindData gives it each item's account list and replaces its
         * click listeners.
         */
        private OfficialAccountAdapter mAdapter;
        private RelativeLayout rl_no_recommended_official_account;
        private RelativeLayout rl_apply_to_official_accounts;
        private TextView tvApplyPlatform;
        private RelativeLayout rl_my_follow;
        /**
         * Context from getViewHolder's parent; used to start activities, build strings and show
         * toasts.
         */
        private Context mContext;

        /**
         * Sets up the list, its adapter and the views once per holder; all listeners are set in
         * bindData.
         */
        public HorizontalOfficialAccountsViewHolder(Context context, View itemView)
        {
            super(itemView);
            this.mContext = context;
            tvApplyPlatform = itemView.findViewById(com.cj.yun.yingshan.R.id.tv_apply_platform);
            rv_official_accounts = itemView.findViewById(com.cj.yun.yingshan.R.id.rv_official_accounts);
            rl_no_recommended_official_account = itemView.findViewById(com.cj.yun.yingshan.R.id.rl_no_recommended_official_account);
            rv_official_accounts.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            mAdapter = new OfficialAccountAdapter();
            rv_official_accounts.setAdapter(mAdapter);
            rl_apply_to_official_accounts = itemView.findViewById(com.cj.yun.yingshan.R.id.rl_apply_to_official_accounts);
            rl_my_follow = itemView.findViewById(com.cj.yun.yingshan.R.id.rl_my_follow);
            // Registering rela_focus_status lets the follow button in each cell reach the
            // item-child click listener set in bindData.
            mAdapter.addChildClickViewIds(com.cj.yun.yingshan.R.id.rela_focus_status);
        }

        public void bindData(NewItem newItem)
        {
            // The apply label is rebuilt on every bind from the apply_platform string and the
            // platform name that AppData returns.
            tvApplyPlatform.setText(mContext.getString(com.cj.yun.yingshan.R.string.apply_platform, AppData.getInstance().getPlatformName(mContext)));
            // A null or empty account list hides the list and shows the no-recommendation panel;
            // otherwise the reverse, so a reused holder always shows exactly one of the two.
            if (newItem.getItems() == null || newItem.getItems().size() <= 0)
            {
                rv_official_accounts.setVisibility(View.GONE);
                rl_no_recommended_official_account.setVisibility(View.VISIBLE);
            } else
            {
                rv_official_accounts.setVisibility(View.VISIBLE);
                rl_no_recommended_official_account.setVisibility(View.GONE);
            }
            // The list is handed to the adapter even when null or empty; the entries are NewItem
            // objects, which subscribe and unSubscribe read and change.
            mAdapter.setList(newItem.getItems());
            // A tap on a cell opens that account's detail page, with its account_id passed as the
            // "accountid" extra.
            mAdapter.setOnItemClickListener((adapter, view, position) -> {
                Intent intent = new Intent(mContext, OfficalAccountDetailActivity.class);
                intent.putExtra("accountid", mAdapter.getData().get(position).account_id);
                mContext.startActivity(intent);
                AnimationUtil.setActivityAnimation(mContext, 0);
            });
            // The follow button toggles on the current flag: a subscribed entry calls unSubscribe,
            // any other calls subscribe. Success flips the flag, so the next tap sends the
            // opposite request.
            mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                int viewId = view.getId();
                if (viewId == com.cj.yun.yingshan.R.id.rela_focus_status)
                {
                    if (mAdapter.getData().get(position).issubscribed)
                    {
                        unSubscribe(position);
                    } else
                    {
                        subscribe(position);
                    }
                }
            });

            // Applying to join needs a signed-in member. Without one, the login screen opens with
            // LoginType.OAENTERPLATFORM and enterPlatform is not called.
            rl_apply_to_official_accounts.setOnClickListener(view -> {
                if (AccountUtils.isLogin(mContext))
                {
                    enterPlatform();
                } else
                {
                    ActivityUtils.startLoginActivity(mContext, LoginType.OAENTERPLATFORM);
                }
            });
            // My follows also needs a signed-in member; otherwise the login screen opens with
            // LoginType.POAMYSUBSCRYBE.
            rl_my_follow.setOnClickListener(view -> {
                if (AccountUtils.isLogin(mContext))
                {
                    mContext.startActivity(new Intent(mContext, MySubscriptionActivity.class));
                    AnimationUtil.setActivityAnimation(mContext, 0);
                } else
                {
                    ActivityUtils.startLoginActivity(mContext, LoginType.POAMYSUBSCRYBE);
                }
            });
        }

        /**
         * Sends the subscribe request for the tapped entry with the current member id. The entry
         * object is taken when the tap happens, so the success callback changes that same object.
         */
        private void subscribe(final int position)
        {
            final NewItem platformEntity = mAdapter.getData().get(position);
            CTMediaCloudRequest.getInstance().subscribeOA(AccountUtils.getMemberId(mContext), platformEntity.account_id, PlatformCommon.class,
                    new CmsSubscriber<PlatformCommon>(mContext)
                    {
                        @Override
                        public void onSuccess(PlatformCommon data)
                        {
                            // On success the flag is set before the toast and the cell refresh; on
                            // failure only a toast shows and the flag stays as it was.
                            platformEntity.issubscribed = true;
                            ToastUtils.show(mContext, mContext.getString(com.cj.yun.yingshan.R.string.attention_success));
                            mAdapter.notifyItemChanged(position);
                        }

                        @Override
                        public void onFailure(String msg)
                        {
                            ToastUtils.show(mContext, mContext.getString(com.cj.yun.yingshan.R.string.attention_fail));
                        }
                    });
        }

        /**
         * Mirror of subscribe: it sends unsubscribeOA and on success clears issubscribed and
         * refreshes the same position.
         */
        private void unSubscribe(final int position)
        {
            final NewItem platformEntity = mAdapter.getData().get(position);
            CTMediaCloudRequest.getInstance().unsubscribeOA(AccountUtils.getMemberId(mContext), platformEntity.account_id,
                    PlatformCommon.class,
                    new CmsSubscriber<PlatformCommon>(mContext)
                    {
                        @Override
                        public void onSuccess(PlatformCommon data)
                        {
                            // Here the cell is refreshed before the success toast; the flag is
                            // cleared first in both cases so the redrawn cell shows the new state.
                            platformEntity.issubscribed = false;
                            mAdapter.notifyItemChanged(position);
                            ToastUtils.show(mContext, mContext.getString(com.cj.yun.yingshan.R.string.attention_cancel_success));
                        }

                        @Override
                        public void onFailure(String msg)
                        {
                            ToastUtils.show(mContext, mContext.getString(com.cj.yun.yingshan.R.string.attention_cancel_fail));
                        }
                    });
        }

        /**
         * Builds the join-platform page URL and opens it in LinkActivity with a title, with the
         * isShareVisi and isCountIntegarl extras both set to false.
         */
        private void enterPlatform()
        {
            // The web address is used only when the splash entity, its config and its domain are
            // present. Otherwise the URL begins directly with the path.
            String wapurl = "";
            if (AppData.getInstance().getSplashStartEntity(mContext) != null)
            {
                SplashStartEntity.Config config = AppData.getInstance().getSplashStartEntity(mContext).getConfig();
                if (config != null && config.getDomain() != null)
                {
                    wapurl = config.getDomain().getWapurl();
                }
            }
            // The URL is the wapurl prefix followed by "/media/index" and the query parameters
            // siteid, then device_id from DeviceUtils, then memberid from AccountUtils, in that
            // order.
            StringBuffer buffer = new StringBuffer(wapurl).append("/media/index").append("?siteid=").append("10119").append("&device_id=").append(DeviceUtils.getDeviceId(mContext)).append("&memberid=").append(AccountUtils.getMemberId(mContext));
            Intent intent = new Intent(mContext, LinkActivity.class);
            intent.putExtra("url", buffer.toString());
            intent.putExtra("title", mContext.getResources().getString(com.cj.yun.yingshan.R.string.enter_platform));
            intent.putExtra("isShareVisi", false);
            intent.putExtra("isCountIntegarl", false);
            mContext.startActivity(intent);
            AnimationUtil.setActivityAnimation(mContext, 0);
        }

    }

    /**
     * Double-column view, reached from "verticallist" items whose slidertype is 3.
     */
    public static class DoubleColumnViewHolder extends RecyclerViewWithHeaderFooter.ViewHolder
    {

        public DoubleColumnViewHolder(View itemView)
        {
            super(itemView);
        }

        public void bindData(NewItem newItem)
        {
            ((DoubleColumnView) itemView).setData(newItem);
        }
    }

    /**
     * Rotating gallery slider, reached from appstyle "slider" with slider type 8; it is cast
     * directly, like the other holders without an instanceof check.
     */
    public static class RotateSliderHolder extends RecyclerViewWithHeaderFooter.ViewHolder
    {

        public RotateSliderHolder(View itemView)
        {
            super(itemView);
        }

        public void bindData(NewItem newItem)
        {
            ((RotateGallerySlideView) itemView).setData(newItem);
        }
    }

}
