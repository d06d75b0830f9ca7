/*
 * Runs the fifth home template screen: a bottom tab bar, a header with an area switcher, a search
 * box and a row of top entrance icons, and, when dual clients are enabled, two client tabs that
 * switch between a default and a backup set of menus. The AppData backup flag decides which menu
 * list, tab group, splash config and top navigation list each step reads, so switchClient sets it
 * before it reloads anything. Header appearance is rebuilt by applyHeaderStyle whenever the tab,
 * the theme, the logo or the classic header image changes. News loads only after the startup
 * dialogs or the location permission check finish, guarded by newsLoadPending.
 */
package com.drabetro.cloud.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cj.yun.yingshan.R;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.AppData;
import com.drabetro.cloud.base.AppImageUtils;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.base.BaseFragmentActivity;
import com.drabetro.cloud.base.ShapeUtils;
import com.drabetro.cloud.base.SharePreferenceHelper;
import com.drabetro.cloud.base.TemplateManager;
import com.drabetro.cloud.cjy.changeareas.ChangeAreasActivity;
import com.drabetro.cloud.cjy.task.entity.TaskEntity;
import com.drabetro.cloud.entities.ClientsInfoEntity;
import com.drabetro.cloud.entities.DestroyNotice;
import com.drabetro.cloud.entities.ImportantNewsEntity;
import com.drabetro.cloud.entities.MenuEntity;
import com.drabetro.cloud.entities.SplashStartEntity;
import com.drabetro.cloud.entities.ThemeSettingStatusEntity;
import com.drabetro.cloud.entities.ThemeStyleEntity;
import com.drabetro.cloud.entities.TopNavListEntity;
import com.drabetro.cloud.fragments.FiveNewsContainers;
import com.drabetro.cloud.fragments.ImmersiveFragment;
import com.drabetro.cloud.fragments.NewMyFragment;
import com.drabetro.cloud.fragments.NewsContainers;
import com.drabetro.cloud.listener.LoginType;
import com.drabetro.cloud.officialaccount.activity.MySubscriptionActivity;
import com.drabetro.cloud.utils.NotificationUtils;
import com.drabetro.cloud.utils.ScreenUtils;
import com.drabetro.cloud.utils.glide.DrawableLoadingListener;
import com.drabetro.cloud.utils.glide.GlideImageLoader;
import com.drabetro.cloud.views.TopSearchViewFive;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsBackgroundSubscriber;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.cmstopcloud.librarys.utils.AnimationUtil;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.DialogUtils;
import com.cmstopcloud.librarys.utils.ImageLoaderUtil;
import com.cmstopcloud.librarys.utils.LocationUtils;
import com.cmstopcloud.librarys.utils.StringUtils;
import com.cmstopcloud.librarys.utils.XmlUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tencent.map.geolocation.TencentLocation;

import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.core.adapter.TopEntranceAdapter;
import app.ui.core.listener.home.HomeCallback;
import app.ui.core.utils.HomeDialogUtils;
import app.ui.core.utils.StatusBarUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.drabetro.cloud.base.TemplateManager.isClassicBottomEnable;
import static com.drabetro.cloud.base.TemplateManager.isGreyTheme;
import static com.drabetro.cloud.base.TemplateManager.isHeaderBgWhite;
import static com.drabetro.cloud.base.TemplateManager.isMealCardOpen;
import static com.drabetro.cloud.base.TemplateManager.isRedTheme;

/**
 * 界面 ：首页模板5
 */
public class HomeAppFiveActivity extends HomeBaseActivity
        implements HomeCallback, HomeDialogUtils.DialogCallback, BaseFragmentActivity.PermissionCallback,
        LocationUtils.LocationChangedListener {

    /**
     * Count of kit-style header entries added by countKitEntries: one for a kit entry and one for
     * a paycode entry, so 0 to 2. It reduces how many top entrances fit in the dual-client header.
     */
    private int entranceCount;
    /**
     * Set to true when the kit configuration has an item with menu id 1; no code here sets it back
     * to false.
     */
    private boolean hasKitEntry;
    /**
     * True only when the active client's top navigation list is non-null and non-empty;
     * updateHeaderLayout uses it to show or hide the entrance row.
     */
    private boolean hasTopEntrances;
    /**
     * Set when a visible "wt" entrance needs location while startup dialogs are still queued, so
     * onDialogQueueEmpty requests location instead of loading news.
     */
    private boolean refreshOnLocation;
    /**
     * Starts true. onNegativeClick and noPermission load news only while it is true;
     * onDialogQueueEmpty loads regardless. All three clear it after loading.
     */
    private boolean newsLoadPending = true;

    private ImageView changeAreasView;
    /**
     * Read once in initHeaderViews; it gates both the switcher icon and the click that opens
     * ChangeAreasActivity.
     */
    private boolean canChangeSite;
    private View changeAreasLayout;

    private TextView firstTabView;
    private TextView secondTabView;
    private RecyclerView topEntrancesView;
    private RelativeLayout headerIconLayout;
    private TopSearchViewFive topSearchView;
    private RelativeLayout homeTabLayout;
    private FrameLayout contentFrame;
    private ImageView headerMeView;
    /**
     * Layer paints built once by initColorFilters: greyPaint drops all saturation, colorPaint
     * restores normal color.
     */
    private Paint greyPaint, colorPaint;
    /**
     * Config of the active client (backup or main), refreshed by applyThemeColors and read by
     * loadCenterTabImage for the protrusion image URLs.
     */
    private SplashStartEntity.Config splashConfig;
    /**
     * A value of 1 turns on the raised center tab, but only when the user has not chosen a theme.
     */
    private int iconProtrusion;
    private ThemeStyleEntity themeStyle;
    private List<TopNavListEntity.TopNavEntity> topNavList;
    private View selectedBgView;
    private TopEntranceAdapter topEntranceAdapter;
    /**
     * Index 0 feeds the first client tab and is the default client; index 1 feeds the second tab.
     * At least one entry is needed, and two when dual clients are enabled.
     */
    private List<ClientsInfoEntity.Clients.ClientDataEntity> clientsList;
    private RelativeLayout tabBgLayout;
    /**
     * Client id stored in AppData. It is read at start and on a changeMenu intent, then passed to
     * switchClient.
     */
    private int currentClientId;
    private ImageView centerTabView;
    private ImageView platformAttentionView;
    /**
     * When true, the middle bottom tab is hidden and the separate centerTabView image is drawn in
     * its place.
     */
    private boolean bumpEnabled;
    /**
     * Cache of center tab images keyed by client kind (backup or normal) and state (on or off).
     * loadCenterTabImage fills it so that updateCenterTabBitmap can skip a reload.
     */
    private Bitmap backupOnBitmap;
    private Bitmap backupOffBitmap;
    private Bitmap normalOnBitmap;
    private Bitmap normalOffBitmap;
    /**
     * App open counter kept in preferences. It goes up once per afterViewInit and drops to 0
     * whenever the push prompt check does not return early.
     */
    private int appOpenCount;
    private ImageView topGifView;
    /**
     * True when the splash layout's toplight is open (open == 1); the animated header GIF then
     * replaces the classic header image.
     */
    private boolean toplightEnabled;
    private ImageView specialHeadView;
    /**
     * Translucent theme color for the client tab background. Zero means the rounded backgrounds
     * have not been built yet.
     */
    private int tabBgColor;
    private LinearLayout headerLayout;
    private View rootLayout;
    /**
     * Set in initHeaderViews before any header height or padding math reads it.
     */
    private int statusBarHeight;
    /**
     * Created in initView and handed to the AppImageUtils loaders.
     */
    private ImageLoadingListener logoLoadingListener;
    private ImageLoadingListener classicHeadLoadingListener;


    @Override
    protected int getLayoutId() {
        // Holds every view that initView and initHeaderViews look up by id.
        return R.layout.aty_home_five;
    }

    @Override
    protected int hasFullMenu_count() {
        // A menu with this many items or more counts as full. Example: with 5 items hasFullMenu is
        // true and the "me" avatar goes in the header instead of a "me" tab.
        return 5;
    }

    @Override
    protected void initView() {
        // clientsList must already be set here (initData assigns it), because the tab labels and
        // defaultClientId below read it.
        super.initView();
        topGifView = findView(R.id.iv_top_gif);
        contentFrame = findView(R.id.hometab_content);
        specialHeadView = findView(R.id.iv_special_head);
        backupTabGroup = findView(R.id.hometab_itemgroup_backup);
        homeTabLayout = findView(R.id.rela_home_tab);
        topEntrancesView = findView(R.id.recycler_top_entrances);
        tabBgLayout = findView(R.id.rela_tab_bg);
        selectedBgView = findView(R.id.view_selected_bg);
        firstTabView = findView(R.id.tv_tab_first);
        secondTabView = findView(R.id.tv_tab_second);
        // Both client tabs route to onClick, which calls switchClient with the matching client id.
        firstTabView.setOnClickListener(this);
        secondTabView.setOnClickListener(this);
        initColorFilters();
        setupMenus();
        setupShortcuts();
        // Sets statusBarHeight, the area switcher views and the top entrance adapter, which the
        // header layout and loadTopNavList use later.
        initHeaderViews();
        platformAttentionView = findView(R.id.iv_platform_attention);
        topSearchView = findView(R.id.search_view_five);
        headerIconLayout = findView(R.id.headerIconView);
        centerTabView = findView(R.id.centerTabView);
        extraIconView.setVisibility(View.GONE);
        shareIconView.setVisibility(View.GONE);
        subtitleView.setTextColor(getResources().getColor(R.color.color_000000));
        headerMeView = findView(R.id.header_me);
        headerMeView.setBackgroundColor(backgroundColor);
        headerMeView.setOnClickListener(this);
        centerTabView.setOnClickListener(this);
        platformAttentionView.setOnClickListener(this);
        headerMeView.setBackgroundColor(backgroundColor);
        // The header avatar shows only on the home tab, and only when the menu is full.
        updateHeaderMe(true);
        setPermissionCallback(this);
        // Labels the two client tabs with the names of the first two clients.
        if (dualClientEnabled) {
            firstTabView.setText(clientsList.get(0).getName());
            secondTabView.setText(clientsList.get(1).getName());
        }
        currentClientId = AppData.getInstance().getClientId(this);
        // The first client in the list is the default one; any other id means the backup home.
        defaultClientId = clientsList.get(0).getId();
        logoLoadingListener = new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            }

            @Override
            public void onLoadingComplete(final String path, View view, final Bitmap bitmap) {
                // Drops a stale result: only the image for the current template logo path is
                // applied, so a late load started for the other client cannot overwrite the logo.
                if (!path.equals(TemplateManager.getLogoPath(HomeAppFiveActivity.this))) {
                    return;
                }
                logoLoaded = true;
                if (logoView != null) {
                    logoView.setImageBitmap(bitmap);
                    // Example: a 300x100 logo gives an aspect ratio of 3.0, which calcuLogoParams
                    // uses to size logoView.
                    float aspectRatio = bitmap.getWidth() / (float) bitmap.getHeight();
                    AppImageUtils.calcuLogoParams(activity, logoView, aspectRatio);
                }
                // Menu id -2 is the added "me" tab, which shows neither logo nor title; the first
                // tab shows the logo and every other tab shows the title text.
                if (currentMenu.getMenuid() == -2) {
                    logoView.setVisibility(View.GONE);
                    titleView.setVisibility(View.GONE);
                } else if (tabPosition == 0) {
                    logoView.setVisibility(View.VISIBLE);
                    titleView.setVisibility(View.GONE);
                } else {
                    logoView.setVisibility(View.GONE);
                    titleView.setVisibility(View.VISIBLE);
                }
                // Writes the bitmap file and its source URL on a background thread so the UI
                // thread does no file I/O. Backup home uses its own preference key, so each client
                // keeps its own cached logo. An IOException is only printed.
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            ImageLoaderUtil.saveBitmapToFile(HomeAppFiveActivity.this, bitmap,
                                    AppImageUtils.getLocalLogoPath(HomeAppFiveActivity.this));
                            XmlUtils.getInstance(HomeAppFiveActivity.this).saveKey(AppData.getInstance().isBackupHome() ? "appicon_backup_http_path" : "appicon_http_path", path);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                }.start();
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }

        };
        classicHeadLoadingListener = new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(final String path, View view, final Bitmap bitmap) {
                // The same stale-result check as the logo, compared against the classic theme
                // header path.
                if (!path.equals(TemplateManager.getClassicThemeHead(HomeAppFiveActivity.this))) {
                    return;
                }
                classicalHeadShown = true;

                // The header is 88dp plus the status bar tall and spans the screen width, so
                // heightPercent is header height over width. Example: 264 + 72 = 336 px on a 1080
                // px screen gives about 0.311, so a 1080x600 image keeps 336 rows.
                float heightPercent = (getResources().getDimensionPixelSize(R.dimen.DIMEN_88DP) + statusBarHeight) / (float) ScreenUtils.getScreenWidth(HomeAppFiveActivity.this);
                // Caps the crop height at the bitmap height, so a short, wide image is used whole
                // instead of making createBitmap fail.
                int bitmapH = (int) (bitmap.getWidth() * heightPercent) > bitmap.getHeight() ? bitmap.getHeight() : (int) (bitmap.getWidth() * heightPercent);
                // Keeps the bottom strip of the image. In the example above the crop starts at y =
                // 600 - 336 = 264.
                final Bitmap cropped = Bitmap.createBitmap(bitmap, 0, bitmap.getHeight() - bitmapH, bitmap.getWidth(), bitmapH);
                specialHeadView.setImageBitmap(cropped);
                // Re-applies the header style so the newly shown classic head takes effect. A
                // non-zero tabPosition still hides it.
                applyHeaderStyle(tabPosition == 0);
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            // Caches the cropped strip rather than the full download, again under
                            // a separate name for backup home.
                            ImageLoaderUtil.saveBitmapToFile(HomeAppFiveActivity.this, cropped,
                                    AppData.getInstance().isBackupHome() ? "classical_special_head_backup" : "classical_special_head");
                            XmlUtils.getInstance(HomeAppFiveActivity.this).saveKey(AppData.getInstance().isBackupHome() ? "classical_special_backup" : "classical_special", path);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                }.start();
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        };
    }


    private void initColorFilters() {
        greyPaint = new Paint();
        ColorMatrix greyMatrix = new ColorMatrix();
        // Saturation 0 maps every color to its luminance, so a view drawn with this paint shows in
        // grey.
        greyMatrix.setSaturation(0);
        greyPaint.setColorFilter(new ColorMatrixColorFilter(greyMatrix));
        colorPaint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        // Saturation 1 is the identity matrix, so setting this paint replaces an earlier grey
        // layer with normal color.
        colorMatrix.setSaturation(1);
        colorPaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
    }

    private void loadTopNavList() {
        TopNavListEntity topNavListEntity;
        // The backup flag must already be set for the target client, because it decides which list
        // is read here.
        if (AppData.getInstance().isBackupHome()) {
            topNavListEntity = AppData.getInstance().getBackupTopNavListEntity();
        } else {
            topNavListEntity = AppData.getInstance().getTopNavListEntity();
        }
        // A null or empty list only clears hasTopEntrances; the adapter keeps whatever data it
        // had.
        if (topNavListEntity != null && topNavListEntity.getList() != null && topNavListEntity.getList().size() > 0) {
            topNavList = topNavListEntity.getList();
            topEntranceAdapter.setData(this, topNavList);
            hasTopEntrances = true;
        } else {
            hasTopEntrances = false;
        }
        // Only single-client layouts refresh the search box style here.
        if (!dualClientEnabled) {
            topSearchView.refreshStyle();
        }
    }



    private void setupShortcuts() {
        // Launcher shortcuts exist only on API 25 (N_MR1) and later, so older devices skip this
        // method.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);
            Intent intent = new Intent(this, FiveScannerActivity.class);
            // Extras for the scanner: scanning from a picture is allowed, and the scan frame is
            // 200dp square, 180dp from the top.
            intent.putExtra("is_enable_scan_from_pic", true);
            intent.putExtra("scan_frame_top_padding", getResources().getDimensionPixelSize(R.dimen.DIMEN_180DP));
            intent.putExtra("scan_frame_width", getResources().getDimensionPixelSize(R.dimen.DIMEN_200DP));
            intent.putExtra("scan_frame_height", getResources().getDimensionPixelSize(R.dimen.DIMEN_200DP));
            // ShortcutInfo rejects an intent that has no action, so each shortcut intent gets one.
            intent.setAction("com.drabetro.cloud.scan");
            ShortcutInfo scan = new ShortcutInfo.Builder(this, "scan").setShortLabel(getString(R.string.scan))
                    .setLongLabel(getString(R.string.scan)).setIcon(Icon.createWithResource(this, R.drawable.fold_scan))
                    .setIntent(intent).build();
            // Adding a shortcut whose id "scan" already exists updates that shortcut instead of
            // adding a second one.
            shortcutManager.addDynamicShortcuts(Arrays.asList(scan));
            if (TemplateManager.isMealCardOpen(this)) {
                Intent paycodeIntent = new Intent(this, OriginalPaycodeActivity.class);
                paycodeIntent.setAction("com.drabetro.cloud.paycode");
                Intent backIntent = new Intent(this, PaycodeBackStackActivity.class);
                backIntent.setAction("com.drabetro.cloud.paycode.backstack");
                ShortcutInfo paycode = new ShortcutInfo.Builder(this, "paycode")
                        .setShortLabel(getString(R.string.paycode))
                        .setLongLabel(getString(R.string.paycode))
                        .setIcon(Icon.createWithResource(this, R.drawable.paycode))
                        .setIntent(paycodeIntent)
                        .build();
                shortcutManager.addDynamicShortcuts(Arrays.asList(paycode));
            } else {
                // When the meal card is off, any paycode shortcut added on an earlier start is
                // removed.
                shortcutManager.removeDynamicShortcuts(Arrays.asList("paycode"));
            }
        }
    }


    private void setupHeaderHeight() {
        // Both header images are made as tall as the top bar area: 88dp plus the status bar.
        int headerHeight = getResources().getDimensionPixelSize(R.dimen.DIMEN_88DP) + statusBarHeight;
        specialHeadView.getLayoutParams().height = headerHeight;
        topGifView.getLayoutParams().height = headerHeight;
        // Reads the main splash entity even on backup home, so toplight is a setting shared by
        // both clients.
        SplashStartEntity.Display.Layout.ToplightEntity toplight = AppData.getInstance().getSplashStartEntity(this).getDisplay().getLayout().getToplight();
        toplightEnabled = toplight != null && toplight.getOpen() == 1;
        if (!toplightEnabled) {
            // The classic head is loaded only when toplight is off; otherwise classicalHeadShown
            // keeps its old value, and applyHeaderStyle checks toplight first anyway.
            classicalHeadShown = AppImageUtils.isShowClassicalHead(this, specialHeadView, classicHeadLoadingListener);
        }
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Runs before the views exist on the first call, which is why applyThemeColors checks
        // selectedBgView and firstTabView for null.
        applyThemeColors();
        clientsList = AppData.getInstance().getClientsList();
        // Subscribes by method name, so completeTask and themesetting are the event handlers;
        // renaming either one stops delivery.
        de.greenrobot.event.EventBus.getDefault().register(this, "completeTask", TaskEntity.class);
        de.greenrobot.event.EventBus.getDefault().register(this, "themesetting", ThemeSettingStatusEntity.class);
    }

    @Override
    protected void afterViewInit() {
        ActivityUtils.createUpdateDialog(this);
        checkRateDialog();
        // The stored count is raised by one for this open before checkPushDialog, which either
        // saves it or resets it.
        appOpenCount = SharePreferenceHelper.getAppOpenCount(this);
        appOpenCount++;
        checkPushDialog();
        showThemeDialogs();
        HomeDialogUtils.checkDialogs(this);
        super.afterViewInit();
        fetchDestroyNotice();
        checkImportantNews();
        // Counts the kit entries once, before switchClient lays out the header that uses the
        // count.
        entranceCount = countKitEntries();
        // Passes home = true when the stored client is the default, so the first switch only
        // refreshes the header and does not swap tab groups.
        switchClient(currentClientId, currentClientId == defaultClientId);
    }


    private void checkImportantNews() {
        // Checks for new important news only after the user has read the push list; an unread list
        // already shows its state.
        if (!SharePreferenceHelper.getPushListReaded(this)) {
            return;
        }
        final long startDate = SharePreferenceHelper.getPushListStartDate(this);
        CTMediaCloudRequest.getInstance().requestImportNewsUpdateCount(startDate, ImportantNewsEntity.class,
                new CmsBackgroundSubscriber<ImportantNewsEntity>(this) {
                    @Override
                    public void onSuccess(ImportantNewsEntity importantNewsEntity) {
                        // Stores again the start date that was sent with the request.
                        SharePreferenceHelper.setPushListStartDate(HomeAppFiveActivity.this, startDate);
                        if (null == importantNewsEntity) {
                            return;
                        }
                        // A count of zero or less means nothing new; a positive count marks the
                        // list unread and shows the badge on the main tab group.
                        if (importantNewsEntity.getNo_view_count() <= 0) {
                            return;
                        }
                        SharePreferenceHelper.setPushListReaded(HomeAppFiveActivity.this, false);
                        if (tabItemGroup != null) {
                            tabItemGroup.setBadgeVisible(true);
                        }

                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                });
    }

    private void fetchDestroyNotice() {
        CTMediaCloudRequest.getInstance().getCancelNotice(DestroyNotice.class, new CmsSubscriber<DestroyNotice>(this) {
            @Override
            public void onSuccess(DestroyNotice destroyNotice) {
                // A null body or a failure leaves the cached notice text unchanged.
                if (null == destroyNotice) {
                    return;
                }
                // Copies the notice into the cached splash entity's about section, which other
                // screens read through AppData.
                AppData.getInstance().getSplashStartEntity(activity).getAbout().setDestroy_notice(destroyNotice.getDestroy_notice());
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    /**
     * This template performs no extra step for the home action.
     */
    @Override
    public void onHomeAction() {

    }

    /**
     * The rate prompt is skipped for version code 121 and otherwise shown at most once per 7 days.
     */
    private void checkRateDialog() {
        long[] lastRateTimeAndVersionCode = SharePreferenceHelper.getLastRateTimeAndVersionCode(this);
        if (lastRateTimeAndVersionCode[1] == 121L) {
            return;
        }
        // Example: a prompt last shown 6 days ago is below WEEK_IN_MILLIS and is skipped; at 7
        // days or more it shows again. A stored time of 0 shows it at once.
        long nowInMillis = System.currentTimeMillis();
        long lastRateTimeInMillis = lastRateTimeAndVersionCode[0];
        if (nowInMillis - lastRateTimeInMillis >= DateUtils.WEEK_IN_MILLIS) {
            HomeDialogUtils.showRateDialog(this);
        }
    }

    private void checkPushDialog() {
        long lastPushTimeInMillis = SharePreferenceHelper.getLastPushDialogTime(this);
        // Applies only when notifications are off and a push prompt was shown before (a stored
        // time of 0 means never).
        if (!NotificationUtils.isNotificationEnabled(this) && lastPushTimeInMillis != 0) {
            long nowInMillis = System.currentTimeMillis();
            // Within a week of the last prompt and under 30 opens, it only saves the raised count.
            // Example: the 10th open 3 days after a prompt saves 10 and returns; the 30th open
            // that week shows the prompt.
            if (nowInMillis - lastPushTimeInMillis < DateUtils.WEEK_IN_MILLIS
                    && appOpenCount < 30) {
                SharePreferenceHelper.saveAppOpenCount(this, appOpenCount);
                return;
            }
            HomeDialogUtils.showPushDialog(this);
        }
        // Reached when notifications are on, on the first check, or after the prompt is shown, so
        // the counter is restarted and the prompt time is updated.
        resetAppOpenCount();
    }


    private void showThemeDialogs() {
        // Grey theme suppresses the theme offer dialog entirely.
        if (isGreyTheme(this)) {
            return;
        }
        List<ThemeStyleEntity> themeStyleList = AppData.getInstance().getSplashStartEntity(this).getConfig().getGlobal().getThemestylelist();
        if (themeStyleList == null || themeStyleList.size() == 0) {
            return;
        }
        List<ThemeStyleEntity> themeOfUserToggle = new ArrayList<>();
        for (int i = 0; i < themeStyleList.size(); i++) {
            ThemeStyleEntity style = themeStyleList.get(i);
            // A theme is offered only when both is_sync and is_call are 1.
            if (style.getIs_sync() == 1 && style.getIs_call() == 1)
                themeOfUserToggle.add(style);
        }
        List<String> shownThemeList = SharePreferenceHelper.getShownThemeList(this);
        List<ThemeStyleEntity> filterThemeList = new ArrayList<>();
        for (int i = 0; i < themeOfUserToggle.size(); i++) {
            ThemeStyleEntity style = themeOfUserToggle.get(i);
            // Themes are keyed as "themeid&version", so a new version of an already offered theme
            // is offered again. Example: theme 7 version 2 gives "7&2".
            String id = style.getThemeid() + "&" + style.getVersion();
            // Preferences may hold no list yet, so one is created lazily.
            if (shownThemeList == null) {
                shownThemeList = new ArrayList<>();
            }
            // Each key is offered once; it is added to shownThemeList at the same time it is
            // queued for the dialog.
            if (!shownThemeList.contains(id)) {
                filterThemeList.add(style);
                shownThemeList.add(id);
            }
        }
        if (filterThemeList.size() == 0) {
            return;
        }
        // Marks the themes as shown before the dialog opens, so they are not offered again even if
        // the dialog is dismissed.
        SharePreferenceHelper.setShownThemeList(this, shownThemeList);
        HomeDialogUtils.showThemeDialog(this, filterThemeList);
    }

    private void resetAppOpenCount() {
        // Zeroes and persists the counter, then updates the stored push prompt time.
        appOpenCount = 0;
        SharePreferenceHelper.saveAppOpenCount(this, appOpenCount);
        SharePreferenceHelper.setLastPushDialogTime(this);
    }


    private void setupMenus() {
        // Fills only the backup tab group; the main group's "me" item comes from addMeMenu.
        backupTabGroup.setOnItemChangeListener(this);
        if (backupSplashMenu != null) {
            List<MenuEntity> menu = backupSplashMenu.getMenu();
            if (menu != null) {
                // More than five items: the first four are kept and a "find" item (id -3) is
                // added. Example: 7 items give items 0 to 3 plus "find".
                if (backupSplashMenu.getMenu().size() > hasFullMenu_count()) {
                    int menuCount = Math.min(hasFullMenu_count() - 1, menu.size());
                    for (int i = 0; i < menuCount; i++) {
                        backupTabGroup.addItem(menu.get(i), i);
                    }
                    backupTabGroup.addItem(
                            new MenuEntity(-3, getString(R.string.find), ""),
                            -3);
                } else {
                    for (int i = 0; i < menu.size(); i++) {
                        backupTabGroup.addItem(menu.get(i), i);
                    }
                }
            }
        }

        // Fewer than five items leaves a slot free, so a "me" item (id -2) is added. Example: 3
        // items become 4 tabs. Exactly five items get neither extra.
        if (backupSplashMenu != null && backupSplashMenu.getMenu() != null && backupSplashMenu.getMenu().size() < hasFullMenu_count()
        ) {
            backupTabGroup.addItem(new MenuEntity(-2, getString(R.string.me),
                    ""), -2);
        }

        // Starts the backup group on its first item, like the main group.
        backupTabGroup.setSelectedItem(0);

    }

    private void updateCenterTab() {
        if (bumpEnabled) {
            // Only the active client's tab group is changed while bump is on; the hidden group is
            // fixed when the user switches to it.
            if (AppData.getInstance().isBackupHome()) {
                List<MenuEntity> menuEntityList = backupSplashMenu.getMenu();
                // The raised tab needs more than three items so that index 2 sits in the middle.
                // It stores that item's MenuEntity as the tag for onClick to select.
                if (menuEntityList != null && menuEntityList.size() > 3) {
                    centerTabView.setVisibility(View.VISIBLE);
                    centerTabView.setTag(menuEntityList.get(2));
                    backupTabGroup.setItemInvisible(2);
                    // The raised image starts in the off state; onClick switches it to on.
                    updateCenterTabBitmap(false, true);
                } else {
                    backupTabGroup.setItemVisible(2);
                    centerTabView.setVisibility(View.GONE);
                }
            } else {
                List<MenuEntity> menuEntityList = splashMenu.getMenu();
                if (menuEntityList != null && menuEntityList.size() > 3) {
                    centerTabView.setVisibility(View.VISIBLE);
                    centerTabView.setTag(menuEntityList.get(2));
                    tabItemGroup.setItemInvisible(2);
                    updateCenterTabBitmap(false, false);
                } else {
                    tabItemGroup.setItemVisible(2);
                    centerTabView.setVisibility(View.GONE);
                }
            }
        } else {
            // With bump off, index 2 is shown in both groups, undoing any earlier hiding.
            centerTabView.setVisibility(View.GONE);
            backupTabGroup.setItemVisible(2);
            tabItemGroup.setItemVisible(2);
        }

    }


    private void updateCenterTabBitmap(boolean isOn, boolean isBackup) {
        // Uses the cached bitmap for this state and client kind when there is one; otherwise falls
        // through to a fresh load.
        if (isOn) {
            if (isBackup && backupOnBitmap != null) {
                centerTabView.setImageBitmap(backupOnBitmap);
                return;
            }
            if (!isBackup && normalOnBitmap != null) {
                centerTabView.setImageBitmap(normalOnBitmap);
                return;
            }
        } else {
            if (isBackup && backupOffBitmap != null) {
                centerTabView.setImageBitmap(backupOffBitmap);
                return;
            }
            if (!isBackup && normalOffBitmap != null) {
                centerTabView.setImageBitmap(normalOffBitmap);
                return;
            }
        }
        loadCenterTabImage(isOn, isBackup);
    }

    /**
     * Recomputes colors from the active client's config. Bump comes from the user theme when one
     * is set, otherwise from iconProtrusion == 1. The rounded selected-tab backgrounds are built
     * only once while tabBgColor is 0; themesetting resets it to force a rebuild.
     */
    private void applyThemeColors() {
        if (AppData.getInstance().isBackupHome()) {
            splashConfig = AppData.getInstance().getBackupSplashStartEntity(this).getConfig();
        } else {
            splashConfig = AppData.getInstance().getSplashStartEntity(this).getConfig();
        }
        iconProtrusion = splashConfig.getIconProtrusion();
        headerBgWhite = isHeaderBgWhite(this);
        int themeColor = ActivityUtils.getThemeColor(this);
        themeStyle = SharePreferenceHelper.getCurrentTheme(this);
        // Example: a user theme with bump 0 turns the raised tab off even when iconProtrusion is
        // 1; with no user theme, iconProtrusion 1 turns it on.
        bumpEnabled = themeStyle == null ? iconProtrusion == 1 : themeStyle.getBump() == 1;
        if (headerBgWhite) {
            backgroundColor = Color.WHITE;
            // Red, grey and user themes use fixed drawables instead of shapes tinted from the
            // theme color.
            if (isRedTheme(this) || themeStyle != null || isGreyTheme(this)) {
                if (selectedBgView != null) {
                    selectedBgView.setBackgroundResource(R.drawable.bg_toptab_selected);
                    tabBgLayout.setBackgroundResource(R.drawable.bg_home_tab);
                }
            } else if (selectedBgView != null && tabBgColor == 0) {
                // Alpha 0x1f is about 12% opacity. Example: theme color 0xFFE53935 becomes
                // 0x1FE53935 for the tab background.
                tabBgColor = Color.argb(0x1f, Color.red(themeColor), Color.green(themeColor), Color.blue(themeColor));
                int corner = getResources().getDimensionPixelSize(R.dimen.DIMEN_90DP);

                // The selected background is solid theme color and the track is the faint tint,
                // both with a 90dp corner radius.
                selectedBgView.setBackground(ShapeUtils.createRectangleGradientDrawable(corner, themeColor));
                tabBgLayout.setBackground(ShapeUtils.createRectangleGradientDrawable(corner, tabBgColor));
            }
        } else {
            // A non-white header uses the theme color, or a fixed grey in grey theme.
            backgroundColor = isGreyTheme(this) ? getResources().getColor(R.color.color_5a5a5a) : themeColor;
        }
        if (firstTabView != null) {
            // With the tinted backgrounds, the selected tab sits on a solid theme color, so its
            // text is white and the other tab is theme-colored; in other themes the selected text
            // is theme-colored and the other white.
            boolean highLight = headerBgWhite && themeStyle == null && !isGreyTheme(this) && !isRedTheme(this);
            if (selectedClientId == clientsList.get(0).getId()) {
                firstTabView.setTextColor(highLight ? Color.WHITE : themeColor);
                secondTabView.setTextColor(highLight ? themeColor : Color.WHITE);
            } else {
                secondTabView.setTextColor(highLight ? Color.WHITE : themeColor);
                firstTabView.setTextColor(highLight ? themeColor : Color.WHITE);
            }
        }
    }

    @Override
    protected void initShareIcon() {
        // Draws the share glyph from an icon font in black.
        BgTool.setTextColorAndIcon(this, shareIconView, R.string.text_icon_five_share, Color.BLACK);
    }

    private String getTabCenterPath(boolean isOn) {
        // Example: client 12 in the on state gives "tab_center_12_1.png", which AppData.getResPath
        // turns into a resource path.
        String filename = "tab_center_" + selectedClientId + "_" + (isOn ? 1 : 0) + ".png";
        return AppData.getInstance().getResPath(filename);
    }

    private void loadCenterTabImage(final boolean isOn, final boolean isBackup) {
        SplashStartEntity.Config.Protrusion protrusion = this.splashConfig.getProtrusion();
        String url;
        ThemeStyleEntity themeStyle = SharePreferenceHelper.getCurrentTheme(this);
        // Source order for the image: the user theme's local file, then festival images for red
        // theme with classic bottom, then grey images, then the normal images.
        if (themeStyle != null && themeStyle.getBump() == 1) {
            String tabCenterPath = getTabCenterPath(isOn);
            if (StringUtils.isEmpty(tabCenterPath)) {
                // An empty path turns bump off first, so the updateCenterTab call below takes its
                // bump-off branch and cannot call back into this method.
                bumpEnabled = false;
                updateCenterTab();
                return;
            }
            url = tabCenterPath;
        } else if (isRedTheme(this) && isClassicBottomEnable(this)) {
            url = isOn ? protrusion.getFest_on() : protrusion.getFest_off();
        } else if (isGreyTheme(this)) {
            url = isOn ? protrusion.getGrey_on() : protrusion.getGrey_off();
        } else {
            url = isOn ? protrusion.getNormal_on() : protrusion.getNormal_off();
        }
        // Glide decodes to a Bitmap so it can be cached in the fields below; the placeholder shows
        // while the image loads.
        RequestBuilder request = com.bumptech.glide.Glide.with(activity).asBitmap().load(url)
                .placeholder(AppData.getInstance().getDefaultId_4_3());
        request.into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                if (isOn) {
                    if (isBackup) {
                        backupOnBitmap = bitmap;
                    } else {
                        normalOnBitmap = bitmap;
                    }
                } else {
                    if (isBackup) {
                        backupOffBitmap = bitmap;
                    } else {
                        normalOffBitmap = bitmap;
                    }
                }
                centerTabView.setImageBitmap(bitmap);
            }
        });
    }

    private void loadAccountAvatar() {
        final String url = AccountUtils.getAccountThumb(this);
        // An empty thumbnail (no account, or no picture) falls back to the default person
        // drawable.
        if (TextUtils.isEmpty(url)) {
            headerMeView.setImageResource(R.drawable.person);
        } else {
            ImageLoader.getInstance().displayImage(url, headerMeView);
        }
    }

    private void refreshHome() {
        // Resets to the first menu item of the active client; that menu list must be non-empty.
        if (AppData.getInstance().isBackupHome()) {
            currentMenu = backupSplashMenu.getMenu().get(0);
        } else {
            currentMenu = splashMenu.getMenu().get(0);
        }
        selectMenuItem(null, 0, currentMenu, false);

        // Both tab groups go back to their first item so the hidden group is not left on another
        // tab.
        tabItemGroup.setSelectedItem(0);
        if (backupSplashMenu != null) {
            backupTabGroup.setSelectedItem(0);
        }

        // Removes every attached fragment, each in its own transaction, so that showMenuFragment
        // below builds the first tab again with the current settings.
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments.size() > 0) {
            for (Fragment fragment : fragments) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(fragment);
                transaction.commit();
            }
        }
        showMenuFragment(currentMenu);
    }

    private void refreshHomeHeader() {
        // Order matters: colors set backgroundColor, splashConfig and bumpEnabled for the calls
        // below, and setupHeaderHeight sets toplightEnabled, which loadToplightGif reads.
        applyThemeColors();
        updateCenterTab();
        logoLoaded = AppImageUtils.displayAppLogo(this, logoView, titleView, dualClientEnabled, logoLoadingListener);

        setupHeaderHeight();
        loadToplightGif();
        applyGreyFilter();
    }

    private void loadToplightGif() {
        // Like setupHeaderHeight, this reads the main splash entity whichever client is active.
        SplashStartEntity.Display.Layout.ToplightEntity toplight = AppData.getInstance().getSplashStartEntity(this).getDisplay().getLayout().getToplight();
        if (toplightEnabled) {
            GlideImageLoader.getInstance(this).displayImage(getApplicationContext(), toplight.getGif(), topGifView, null, new DrawableLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Drawable loadedImage) {
                    int screenWidth = ScreenUtils.getScreenWidth(activity);
                    float imageWidth = loadedImage.getIntrinsicWidth();
                    // Scales the GIF to the screen width on both axes, keeping its aspect ratio.
                    // Example: a 540 px GIF on a 1080 px screen gets a scale of 2.0, anchored
                    // top-left.
                    float scale = screenWidth / imageWidth;
                    topGifView.setImageDrawable(loadedImage);
                    Matrix matrix = new Matrix();
                    matrix.postScale(scale, scale);
                    matrix.postTranslate(0, 0);
                    topGifView.setImageMatrix(matrix);
                    // Re-applies the header style so the transparent bar over the GIF takes effect
                    // once the GIF is ready.
                    applyHeaderStyle(tabPosition == 0);
                }

                @Override
                public void onLoadingStarted(String imageUri, View view) {
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, String failReason) {

                }


            });
        }
    }

    /**
     * Switches the active client and rebuilds the header for it. Re-selecting the current client
     * is a no-op. With home true (first call from afterViewInit, on the default client) only the
     * header and the first menu item are refreshed; otherwise the tab groups are swapped too, and
     * the backup flag is set from whether clientId equals defaultClientId.
     */
    private void switchClient(int clientId, boolean home) {
        if (selectedClientId == clientId) {
            return;
        }
        selectedClientId = clientId;
        // Both anchor rules are removed first so the selected background never holds start and end
        // together.
        RelativeLayout.LayoutParams selectedBgParams = (RelativeLayout.LayoutParams) selectedBgView.getLayoutParams();
        selectedBgParams.removeRule(RelativeLayout.ALIGN_PARENT_START);
        selectedBgParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
        AppData.getInstance().setClientId(clientId);
        // The first client puts the selected background at the start, any other client at the end.
        if (clientId == clientsList.get(0).getId()) {
            selectedBgParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        } else {
            selectedBgParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        }
        if (home) {
            loadTopNavList();
            refreshHomeHeader();
            // Setting the params again makes the changed rules take effect.
            selectedBgView.setLayoutParams(selectedBgParams);
            selectMenuItem(null, 0, splashMenu.getMenu().get(0), true);
            return;
        }
        updateHeaderMe(true);
        // The backup flag is set before loadTopNavList and refreshHomeHeader, which both read it.
        if (clientId == defaultClientId) {
            AppData.getInstance().setIsBackupHome(false);
            loadTopNavList();
            refreshHomeHeader();
            tabItemGroup.setVisibility(View.VISIBLE);
            backupTabGroup.setVisibility(View.GONE);
            // The newly visible group is reset to its first item, and that item's fragment is
            // selected as an init.
            tabItemGroup.setSelectedItem(0);
            selectMenuItem(null, 0, splashMenu.getMenu().get(0),
                    true);
        } else {
            AppData.getInstance().setIsBackupHome(true);
            loadTopNavList();
            refreshHomeHeader();
            tabItemGroup.setVisibility(View.GONE);
            backupTabGroup.setVisibility(View.VISIBLE);
            backupTabGroup.setSelectedItem(0);
            selectMenuItem(null, 0, backupSplashMenu.getMenu()
                    .get(0), true);
        }
        selectedBgView.setLayoutParams(selectedBgParams);
    }

    private void applyGreyFilter() {
        if (isGreyTheme(this)) {
            // A hardware layer drawn with a filtered paint applies the color filter to the whole
            // view subtree at once.
            topBarLayout.setLayerType(View.LAYER_TYPE_HARDWARE, greyPaint);
            homeTabLayout.setLayerType(View.LAYER_TYPE_HARDWARE, greyPaint);
            // Only the visible tab group gets the paint; the other group is updated when the
            // client switches and refreshHomeHeader runs again.
            if (AppData.getInstance().isBackupHome()) {
                backupTabGroup.setLayerType(View.LAYER_TYPE_HARDWARE, greyPaint);
            } else {
                tabItemGroup.setLayerType(View.LAYER_TYPE_HARDWARE, greyPaint);
            }

        } else {
            topBarLayout.setLayerType(View.LAYER_TYPE_HARDWARE, colorPaint);
            homeTabLayout.setLayerType(View.LAYER_TYPE_HARDWARE, colorPaint);
            if (AppData.getInstance().isBackupHome()) {
                backupTabGroup.setLayerType(View.LAYER_TYPE_HARDWARE, colorPaint);
            } else {
                tabItemGroup.setLayerType(View.LAYER_TYPE_HARDWARE, colorPaint);
            }
        }
    }

    @Override
    protected void addMeMenu() {
        // A full menu adds no "me" tab, because updateHeaderMe shows the avatar in the header
        // instead.
        if (!hasFullMenu()) {
            MenuEntity menu = new MenuEntity(-2, getString(R.string.me), "");
            tabItemGroup.addItem(menu, -2);
        }
    }

    @Override
    protected NewsContainers getCurrentNewsContainers() {
        // The cast requires the current fragment to be a FiveNewsContainers when the base class
        // calls this.
        return (FiveNewsContainers) currentFragment;
    }

    @Override
    protected NewsContainers createNewsContainers() {
        return new FiveNewsContainers();
    }

    @Override
    protected BaseFragment createMyFragment() {
        return new NewMyFragment();
    }

    @Override
    protected Class getImportNewsActivityClass() {
        return FiveImportNewsActivity.class;
    }

    @Override
    protected void refreshTopBar() {
        super.refreshTopBar();
        // Keeps the extra icon hidden after the base refresh.
        extraIconView.setVisibility(View.GONE);
        ImmersiveFragment immersiveFragment = getImmersiveFragment();
        // If the refresh left the top bar hidden, the immersive fragment is told that its header
        // is hidden.
        if (topBarLayout.getVisibility() != View.VISIBLE && immersiveFragment != null) {
            immersiveFragment.onHeaderHidden();
        }
    }

    /**
     * Rearranges the header for the given tab kind: 0 (the first tab) shows search, top entrances
     * and, for dual clients, the client tabs; any other value hides them and centers the area
     * switcher. All relative rules touched below are cleared first so repeated calls do not stack
     * conflicting rules.
     */
    @Override
    protected void updateHeaderLayout(int tabKind) {
        extraIconView.setVisibility(View.GONE);
        shareIconView.setVisibility(View.GONE);

        // The switcher container is always visible here; its icon is shown or hidden separately by
        // canChangeSite.
        changeAreasLayout.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams locationParams = (RelativeLayout.LayoutParams) changeAreasLayout.getLayoutParams();
        locationParams.removeRule(RelativeLayout.ALIGN_PARENT_START);
        locationParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
        locationParams.removeRule(RelativeLayout.START_OF);
        RelativeLayout.LayoutParams rvParams = (RelativeLayout.LayoutParams) topEntrancesView.getLayoutParams();
        rvParams.removeRule(RelativeLayout.ALIGN_PARENT_START);
        rvParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
        rvParams.removeRule(RelativeLayout.END_OF);
        rvParams.removeRule(RelativeLayout.START_OF);
        RelativeLayout.LayoutParams headerLayoutParams = (RelativeLayout.LayoutParams) headerLayout.getLayoutParams();
        headerLayoutParams.removeRule(RelativeLayout.END_OF);
        headerLayoutParams.removeRule(RelativeLayout.START_OF);
        int maxEntranceCount;
        if (tabKind == 0) {
            topSearchView.setVisibility(View.VISIBLE);
            topEntrancesView.setVisibility(hasTopEntrances ? View.VISIBLE : View.GONE);

            // Dual clients: switcher at the start, left of the client tabs; the search header sits
            // between the client tabs and the "me" avatar.
            if (dualClientEnabled) {
                locationParams.addRule(RelativeLayout.ALIGN_PARENT_START);
                locationParams.addRule(RelativeLayout.START_OF, R.id.rela_home_tab);
                locationParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.DIMEN_15DP));
                headerLayoutParams.addRule(RelativeLayout.END_OF, R.id.rela_home_tab);
                headerLayoutParams.addRule(RelativeLayout.START_OF, R.id.header_me);
                homeTabLayout.setVisibility(View.VISIBLE);
                // With no entrances there is nothing more to place.
                if (!hasTopEntrances) {
                } else if (entranceCount > 1 && hasFullMenu()) {
                    topEntrancesView.setVisibility(View.GONE);
                } else {
                    topEntrancesView.setVisibility(View.VISIBLE);
                    rvParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                    rvParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.DIMEN_15DP));
                    // maxEntranceCount is the number of top entrances that still fit beside the
                    // kit entries. Example: with one kit entry 3 - 1 = 2 slots, dropping to 1 when
                    // the full five-tab menu also puts the "me" icon in the header.
                    maxEntranceCount = 3 - entranceCount;
                    // The end margins leave room for the kit icons and, on full menus, the avatar:
                    // 57dp for two kit entries, 74dp or 29dp for one, 45dp or 0 for none.
                    if (entranceCount > 1) {
                        rvParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.DIMEN_57DP));
                    } else if (entranceCount > 0) {
                        if (hasFullMenu()) {
                            maxEntranceCount -= 1;
                            rvParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.DIMEN_74DP));
                        } else {
                            rvParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.DIMEN_29DP));
                        }
                    } else {
                        if (hasFullMenu()) {
                            maxEntranceCount -= 1;
                            rvParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.DIMEN_45DP));
                        } else {
                            rvParams.setMarginEnd(0);
                        }
                    }
                    topEntranceAdapter.setMaxCount(maxEntranceCount);
                    // Checks only the entrances that can be shown for a "wt" entry that needs
                    // location.
                    checkWtEntrance(maxEntranceCount);
                }
            } else {
                locationParams.setMarginEnd(0);
                homeTabLayout.setVisibility(View.GONE);
                // Layout type 1: switcher at the start and entrances at the end.
                if (headerLayoutType == 1) {
                    locationParams.addRule(RelativeLayout.ALIGN_PARENT_START);
                    if (!hasTopEntrances) {
                        headerLayoutParams.addRule(RelativeLayout.START_OF, R.id.header_me);
                        headerLayoutParams.addRule(RelativeLayout.END_OF, R.id.changeAreasLayout);
                    } else {
                        rvParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                        if (hasFullMenu()) {
                            rvParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.DIMEN_45DP));
                        } else {
                            rvParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.DIMEN_5DP));
                        }
                        rvParams.setMarginStart(0);

                        // Example: a full menu leaves room for 2 entrances beside the avatar,
                        // otherwise 3.
                        maxEntranceCount = hasFullMenu() ? 2 : 3;
                        topEntranceAdapter.setMaxCount(maxEntranceCount);
                        checkWtEntrance(maxEntranceCount);
                        // The search header is shown between the switcher and the entrances only
                        // when a kit entry exists; otherwise it is hidden.
                        if (hasKitEntry) {
                            headerLayout.setVisibility(View.VISIBLE);
                            headerLayoutParams.addRule(RelativeLayout.START_OF, R.id.recycler_top_entrances);
                            headerLayoutParams.addRule(RelativeLayout.END_OF, R.id.changeAreasLayout);
                        } else {
                            headerLayout.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // Other layout types center the switcher and put the search header between it
                    // and the avatar.
                    rvParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.DIMEN_15DP));
                    locationParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    headerLayoutParams.addRule(RelativeLayout.START_OF, R.id.header_me);
                    headerLayoutParams.addRule(RelativeLayout.END_OF, R.id.changeAreasLayout);
                }
            }
        } else {
            // Any tab other than the first hides the entrances, client tabs and search box and
            // centers the switcher.
            topEntrancesView.setVisibility(View.GONE);
            homeTabLayout.setVisibility(View.GONE);
            locationParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            locationParams.setMarginEnd(0);
            topSearchView.setVisibility(View.GONE);
        }
        // The base handling runs after all rule changes above.
        super.updateHeaderLayout(tabKind);
    }

    private int countKitEntries() {
        // Adds one for a kit item (menu id 1), and one more if the meal card is open or a paycode
        // item (menu id 2) exists. Example: a configuration with ids 1 and 2 adds 2.
        final boolean isMealCardOpen = isMealCardOpen(this);
        boolean hasPaycodeEntry = false;
        List<MenuEntity> menuList = TemplateManager.getKitConfiguration(this);
        for (int i = 0; i < menuList.size(); i++) {
            MenuEntity m = menuList.get(i);
            if (m.getMenuid() == 1) {
                hasKitEntry = true;
            } else if (m.getMenuid() == 2) {
                hasPaycodeEntry = true;
            }
        }
        // Adds to the field's current value, so the result is 0 to 2 only when the field starts at
        // 0.
        if (hasKitEntry) {
            entranceCount++;
        }
        if (isMealCardOpen || hasPaycodeEntry) {
            entranceCount++;
        }
        return entranceCount;
    }

    private void setupTopEntrances() {
        // A horizontal list, so entrances sit side by side in the header.
        topEntrancesView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        topEntranceAdapter = new TopEntranceAdapter();
        topEntranceAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Reads the item from the adapter's own list so the position always matches what
                // is displayed.
                final TopNavListEntity.TopNavEntity topNavEntity = topEntranceAdapter.getList().get(position);
                ActivityUtils.topEntranceClickJump(HomeAppFiveActivity.this, topNavEntity);
            }
        });
        topEntrancesView.setAdapter(topEntranceAdapter);
    }

    private boolean hasFullMenu() {
        boolean hasFullMenu = false;
        // Chooses the menu by comparing selectedClientId with the default id rather than by
        // reading the backup flag. Example: 5 items give true, 4 or a null menu give false.
        if (selectedClientId == defaultClientId) {
            hasFullMenu = !(splashMenu == null || splashMenu.getMenu() == null || splashMenu.getMenu().size() < hasFullMenu_count());
        } else {
            hasFullMenu = !(backupSplashMenu == null || backupSplashMenu.getMenu() == null || backupSplashMenu.getMenu().size() < hasFullMenu_count());
        }
        return hasFullMenu;
    }

    private void applyHeaderStyle(boolean home) {
        // Clears any root padding so the top bar can draw under the status bar.
        rootLayout.setPadding(0, 0, 0, 0);
        if (home) {
            // Home: the bar is 44dp plus the status bar, padded down by the status bar height so
            // its content sits below the translucent status bar.
            topBarLayout.getLayoutParams().height = getResources().getDimensionPixelOffset(R.dimen.DIMEN_44DP) + statusBarHeight;
            topBarLayout.setPadding(0, statusBarHeight, 0, 0);
            StatusBarUtils.setTranslucentStatusBar(this, Color.TRANSPARENT, false, headerBgWhite);
            titleView.setTextColor(headerBgWhite ? Color.BLACK : Color.WHITE);

            // Background order: toplight GIF first, then the classic head (not in grey theme),
            // then the fixed red, a custom color, and last backgroundColor.
            if (toplightEnabled) {
                // Views the user scrolled away stay hidden; only visibility changes made elsewhere
                // bring them back.
                if (!topViewsHidden) {
                    topGifView.setVisibility(View.VISIBLE);
                }
                specialHeadView.setVisibility(View.GONE);
                topBarLayout.setBackgroundColor(Color.TRANSPARENT);
            } else if (classicalHeadShown && !isGreyTheme(this)) {
                if (!topViewsHidden) {
                    specialHeadView.setVisibility(View.VISIBLE);
                }
                topBarLayout.setBackgroundColor(Color.TRANSPARENT);
            } else {
                if (isRedTheme(this)) {
                    specialHeadView.setVisibility(View.GONE);
                    topBarLayout.setBackgroundColor(getResources().getColor(R.color.color_DA1D22));
                } else {
                    specialHeadView.setVisibility(View.GONE);
                    if (customBgEnabled) {
                        topBarLayout.setBackgroundColor(Color.parseColor(customBgColor));
                    } else {
                        topBarLayout.setBackgroundColor(backgroundColor);
                    }
                }
            }
            changeAreasView.setVisibility(canChangeSite ? View.VISIBLE : View.GONE);
        } else {
            topGifView.setVisibility(View.GONE);
            specialHeadView.setVisibility(View.GONE);
            // App id 308 keeps the colored, status-bar-tall bar on other tabs too.
            if (appInfo.getAppid() == 308) {
                topBarLayout.getLayoutParams().height = getResources().getDimensionPixelOffset(R.dimen.DIMEN_44DP) + statusBarHeight;
                topBarLayout.setPadding(0, statusBarHeight, 0, 0);
                titleView.setTextColor(headerBgWhite ? Color.BLACK : Color.WHITE);
                StatusBarUtils.setTranslucentStatusBar(this, Color.TRANSPARENT, false, headerBgWhite);
                if (isRedTheme(this)) {
                    topBarLayout.setBackgroundColor(getResources().getColor(R.color.color_DA1D22));
                } else {
                    topBarLayout.setBackgroundColor(backgroundColor);
                }
            } else {
                // Other apps use a plain white 44dp bar below a white status bar on other tabs.
                topBarLayout.setBackgroundColor(Color.WHITE);
                topBarLayout.getLayoutParams().height = getResources().getDimensionPixelOffset(R.dimen.DIMEN_44DP);
                topBarLayout.setPadding(0, 0, 0, 0);
                titleView.setTextColor(Color.BLACK);
                if (currentFragment instanceof ImmersiveFragment) {
                    // An immersive fragment in immersive mode hides the bar and gets a transparent
                    // status bar.
                    if (((ImmersiveFragment) currentFragment).isImmersive()) {
                        topBarLayout.setVisibility(View.GONE);
                        StatusBarUtils.setStatusBarColor(this, Color.TRANSPARENT, false);
                    } else {
                        StatusBarUtils.setStatusBarColor(this, Color.WHITE, true);
                    }
                } else {
                    StatusBarUtils.setStatusBarColor(this, Color.WHITE, true);
                }
            }
            changeAreasView.setVisibility(View.GONE);
        }
    }

    private void initHeaderViews() {
        rootLayout = findView(R.id.root_layout);
        statusBarHeight = StatusBarUtils.getStatusBarHeight(this);

        changeAreasLayout = findView(R.id.changeAreasLayout);
        changeAreasLayout.setOnClickListener(this);
        changeAreasView = findView(R.id.changeAreasView);
        // Whether the area switcher icon shows depends on this value read once here.
        canChangeSite = AppData.getInstance().canChangeSite(this);
        changeAreasView.setVisibility(canChangeSite ? View.VISIBLE : View.GONE);
        // The icon is tinted black on a white header and white otherwise, so headerBgWhite must
        // already be set by applyThemeColors.
        androidx.core.graphics.drawable.DrawableCompat.setTint(changeAreasView.getDrawable(), headerBgWhite ? Color.BLACK : Color.WHITE);

        // Applies the home style before any tab is selected, so the first frame already has the
        // right bar height.
        applyHeaderStyle(true);
        headerLayout = findViewById(R.id.header);
        // The adapter must exist before loadTopNavList passes it data.
        setupTopEntrances();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (null == intent) {
            return;
        }
        // Only one extra acts, checked in this order: refreshHome, then changeMenu, then
        // switchCareful.
        boolean refreshHome = intent.getBooleanExtra("refreshHome", false);
        boolean changeMenu = intent.getBooleanExtra("changeMenu", false);
        boolean fontSizeChanged = intent.getBooleanExtra("switchCareful", false);
        if (refreshHome) {
            refreshHome();
        } else if (changeMenu) {
            currentClientId = AppData.getInstance().getClientId(this);
            // Re-reads the client id saved elsewhere and passes home = false so the tab groups
            // swap too.
            switchClient(currentClientId, false);
        } else if (fontSizeChanged) {
            // After a font size change the home is rebuilt so the new size applies to recreated
            // fragments.
            changeFontSize();
            refreshHome();
        }
    }

    @Keep
    public void completeTask(TaskEntity taskBean) {

        // Always returns to the first tab of the main menu, not the backup one.
        currentMenu = splashMenu.getMenu().get(0);
        selectMenuItem(null, 0, currentMenu, false);
        tabItemGroup.setSelectedItem(0);
    }

    public void themesetting(ThemeSettingStatusEntity entity) {
        // Clearing tabBgColor forces applyThemeColors to rebuild the tinted tab backgrounds with
        // the new theme color.
        tabBgColor = 0;
        applyThemeColors();
        setupHeaderHeight();
        // Both tab groups redraw their items so the new theme reaches the hidden group as well.
        tabItemGroup.refreshItems();
        if (backupSplashMenu != null) {
            backupTabGroup.refreshItems();
        }
        updateCenterTab();
        refreshHome();
        loadToplightGif();
        if (!dualClientEnabled) {
            topSearchView.refreshStyle();
        }
    }

    public void setTopViewsHidden(boolean hidden) {
        // Only the image that applyHeaderStyle would show (GIF, or classic head outside grey
        // theme) follows the hidden flag.
        if (toplightEnabled) {
            topGifView.setVisibility(hidden ? View.GONE : View.VISIBLE);
        } else if (classicalHeadShown && !isGreyTheme(this)) {
            specialHeadView.setVisibility(hidden ? View.GONE : View.VISIBLE);
        }
        // Full-screen news keeps the top bar hidden whatever the flag says.
        if (isFullScreenNews()) {
            topBarLayout.setVisibility(View.GONE);
        } else {
            topBarLayout.setVisibility(hidden ? View.GONE : View.VISIBLE);
        }
        // Remembered so applyHeaderStyle does not re-show views the user scrolled away.
        topViewsHidden = hidden;
    }

    public boolean isFirstTabShown() {
        return tabPosition == 0;
    }

    @Override
    public void selectMenuItem(LinearLayout tabitem, int position, MenuEntity entity, boolean isinit) {
        // On the first tab, the header follows the news container's own hidden state; a missing
        // fragment, another fragment type or any other tab shows it.
        if (position == 0) {
            String tag = entity.getMenuid() + "";
            Fragment fragment = fragmentManager.findFragmentByTag(tag);
            if (fragment == null) {
                setTopViewsHidden(false);
            } else if (fragment instanceof FiveNewsContainers) {
                boolean hidden = ((FiveNewsContainers) fragment).isHeaderHidden();
                setTopViewsHidden(hidden);
            } else {
                setTopViewsHidden(false);
            }
        } else {
            setTopViewsHidden(false);
        }
        super.selectMenuItem(tabitem, position, entity, isinit);

        // Opening the "me" tab clears the main group's badge.
        if (entity.getMenuid() == -2) {
            tabItemGroup.setBadgeVisible(false);
        }
        // The first-tab containers of both clients are told of the tab change, whichever one is
        // active.
        if (backupSplashMenu != null && backupSplashMenu.getMenu() != null && backupSplashMenu.getMenu().size() > 0) {
            String tag = backupSplashMenu.getMenu().get(0).getMenuid() + "";
            Fragment fragment = fragmentManager.findFragmentByTag(tag);
            if (fragment instanceof NewsContainers) {
                ((NewsContainers) fragment).onTabChanged(position, isinit);
            }

        }
        if (splashMenu.getMenu() != null && splashMenu.getMenu().size() > 0) {
            String tag = splashMenu.getMenu().get(0).getMenuid() + "";
            Fragment fragment = fragmentManager.findFragmentByTag(tag);
            if (fragment instanceof NewsContainers) {
                ((NewsContainers) fragment).onTabChanged(position, isinit);
            }
        }

        DialogUtils.showDialogTip(entity.getMenuid(), this);
        // Header style and avatar follow whether the first tab is selected.
        applyHeaderStyle(position == 0);
        updateHeaderMe(position == 0);
        // The platform subscription icon is shown only for app id 308.
        platformAttentionView.setVisibility(appInfo.getAppid() == 308 ? View.VISIBLE : View.GONE);
        // Leaving the center tab puts the raised image back to its off state.
        if (position != 2) {
            if (bumpEnabled) {
                updateCenterTabBitmap(false, AppData.getInstance().isBackupHome());
            }
        }
    }

    private void updateHeaderMe(boolean home) {
        // Needs both the home tab and a full menu; the avatar is loaded only when it will be
        // visible.
        boolean needShowMe = home && hasFullMenu();
        headerMeView.setVisibility(needShowMe ? View.VISIBLE : View.GONE);
        if (needShowMe) {
            loadAccountAvatar();
        }
    }

    @Override
    public void hideTopBarIfNeeded() {
        if (currentFragment instanceof ImmersiveFragment) {
            // An immersive fragment in full-screen mode gets no top bar and a transparent status
            // bar.
            boolean isVideoFullScreen = ((ImmersiveFragment) currentFragment).isImmersive();
            if (isVideoFullScreen) {
                topBarLayout.setVisibility(View.GONE);
                StatusBarUtils.setStatusBarColor(this, Color.TRANSPARENT, false);
            }
        }
    }

    @Override
    public void onNegativeClick(Dialog dialog, View view) {
        super.onNegativeClick(dialog, view);
        // Dismissing a dialog with its negative button loads news once if nothing loaded it yet.
        if (currentFragment instanceof NewsContainers && newsLoadPending) {
            ((NewsContainers) currentFragment).loadNews();
            newsLoadPending = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the avatar on every resume so an account change made in another screen shows on
        // return.
        loadAccountAvatar();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.changeAreasLayout:
                // The area switcher works only on the first tab and only when site changes are
                // allowed.
                if (tabPosition > 0 || !canChangeSite) {
                    break;
                }
                startActi(ChangeAreasActivity.class);
                AnimationUtil.setActivityAnimation(activity, 1);
                break;
            case R.id.iv_platform_attention:
                // Subscriptions need a login; a logged-out user is sent to the login screen
                // instead.
                if (!ActivityUtils.isLogin(this)) {
                    ActivityUtils.startLoginActivity(this, LoginType.DEFAULT_TYPE);
                    return;
                }
                startActi(MySubscriptionActivity.class);
                break;
            case R.id.centerTabView:
                // Shows the on image, selects index 2 in the active group, then opens the
                // MenuEntity stored as the tag by updateCenterTab.
                updateCenterTabBitmap(true, AppData.getInstance().isBackupHome());
                if (AppData.getInstance().isBackupHome()) {
                    backupTabGroup.setSelectedItem(2);
                } else {
                    tabItemGroup.setSelectedItem(2);
                }
                selectMenuItem(null, 2, (MenuEntity) centerTabView.getTag(), false);
                break;
            case R.id.tv_tab_first:
                // Each client tab switches to its client; switchClient ignores a tap on the
                // already selected client.
                switchClient(clientsList.get(0).getId(), false);
                break;
            case R.id.tv_tab_second:
                switchClient(clientsList.get(1).getId(), false);
                break;
        }
    }

    @Override
    public void onDialogQueueEmpty() {
        // When a "wt" entrance is waiting, location is requested instead and news then loads from
        // noPermission.
        if (refreshOnLocation) {
            requestLocation();
        } else if (currentFragment instanceof NewsContainers) {
            ((NewsContainers) currentFragment).loadNews();
            newsLoadPending = false;
        }
    }

    private void checkWtEntrance(int maxCount) {
        // Looks for the first "wt" entrance among the first maxCount entries only, since the
        // others are not shown. Example: maxCount 2 and [a, wt, c] gives index 1.
        List<TopNavListEntity.TopNavEntity> topNavs = topEntranceAdapter.getList();
        int wtIndex = -1;
        for (int i = 0; i < Math.min(maxCount, topNavs.size()); i++) {
            if (topNavs.get(i).getDirect_style().equals("wt")) {
                wtIndex = i;
                break;
            }
        }
        if (wtIndex < 0) {
            return;
        }
        // While startup dialogs are queued, the request is deferred so the permission prompt does
        // not overlap them.
        boolean dialogsQueued = HomeDialogUtils.dialogQueue.size() > 0;
        if (dialogsQueued) {
            refreshOnLocation = true;
        } else {
            requestLocation();
        }
    }

    @Override
    public void locationChanged(TencentLocation tencentLocation) {
        // Redraws the entrances so items that depend on the location pick up the new value.
        topEntranceAdapter.notifyDataSetChanged();
    }

    private void requestLocation() {
        // Registers for updates first, so a location delivered after the permission result reaches
        // locationChanged.
        LocationUtils.getInstance().setOnLocationChangedListener(this);
        // A true result from checkPerms refreshes the list at once; either way noPermission starts
        // locating and loads news.
        if (checkPerms(new String[]{Manifest.permission.ACCESS_FINE_LOCATION})) {
            topEntranceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * An empty list means every requested permission was granted: start locating. Granted or not,
     * load the news the first time only, guarded by newsLoadPending.
     */
    @Override
    public void noPermission(List<String> deniedPermissions) {
        if (deniedPermissions.size() == 0) {
            LocationUtils.getInstance().location(activity);
        }
        if (currentFragment instanceof NewsContainers && newsLoadPending) {
            ((NewsContainers) currentFragment).loadNews();
            newsLoadPending = false;
        }
    }


}
