package com.drabetro.cloud.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cj.yun.yingshan.R;
import com.drabetro.cloud.base.AppData;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.base.BaseFragmentActivity;
import com.drabetro.cloud.base.SharePreferenceHelper;
import com.drabetro.cloud.entities.MenuEntity;
import com.drabetro.cloud.entities.MenuListEntity;
import com.drabetro.cloud.fragments.FindFragment;
import com.drabetro.cloud.fragments.ImmersiveFragment;
import com.drabetro.cloud.fragments.NewsContainers;
import com.drabetro.cloud.views.HomeTabItemGroup;

import java.util.List;

/**
 * The home screens' common part: the top bar, the tab bar of the default client's menus, and one
 * fragment per menu in hometab_content, tagged with the menu id. onCreate sets the content view,
 * then calls initData, initView and afterViewInit in that order.
 */
public abstract class HomeBaseActivity extends BaseFragmentActivity
        implements View.OnClickListener, HomeTabItemGroup.OnItemChangeListener {
    protected Activity activity;
    protected FragmentManager fragmentManager;
    protected HomeTabItemGroup tabItemGroup;
    protected HomeTabItemGroup backupTabGroup;
    protected View topBarLayout;
    protected ImageView logoView;
    protected TextView titleView;
    protected TextView subtitleView;
    protected View extraIconView;
    protected TextView shareIconView;
    /**
     * The fields below are filled by initData and initView, or by subclasses.
     */
    protected int backgroundColor;
    protected boolean dualClientEnabled;
    protected int defaultClientId;
    protected int selectedClientId;
    protected boolean logoLoaded;
    protected boolean classicalHeadShown;
    protected boolean headerBgWhite;
    protected MenuListEntity splashMenu;
    protected MenuListEntity backupSplashMenu;
    protected MenuEntity currentMenu;
    protected Fragment currentFragment;
    protected int tabPosition;
    /**
     * Hides the top bar in refreshTopBar, as full-screen news also does.
     */
    protected boolean topViewsHidden;
    protected boolean customBgEnabled;
    protected String customBgColor;
    protected AppData.AppInfo appInfo;
    protected int headerLayoutType;

    protected abstract int getLayoutId();

    protected abstract int hasFullMenu_count();

    protected abstract void initShareIcon();

    protected abstract void addMeMenu();

    protected abstract NewsContainers getCurrentNewsContainers();

    /**
     * Called only when no fragment has the menu's tag yet.
     */
    protected abstract NewsContainers createNewsContainers();

    protected abstract BaseFragment createMyFragment();

    /**
     * Passed to the "me" page as its importNewsClass argument.
     */
    protected abstract Class getImportNewsActivityClass();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        fragmentManager = getSupportFragmentManager();
        // Set before initView, whose findView calls need the layout.
        setContentView(getLayoutId());
        // Before initView, which reads splashMenu.
        initData(savedInstanceState);
        initView();
        afterViewInit();
    }

    protected void initData(Bundle savedInstanceState) {
        AppData appData = AppData.getInstance();
        splashMenu = appData.getSplashMenu();
        backupSplashMenu = appData.getBackupSplashMenu();
        appInfo = appData.getAppInfo();
        // More than one client turns on the two-client header, which hides the app name on the
        // first tab.
        dualClientEnabled = appData.getClientsList().size() > 1;
        headerLayoutType = appInfo.getHeader_layout_type();
        customBgColor = appInfo.getCustom_bg_color();
        // A null or empty colour means no custom background.
        customBgEnabled = !TextUtils.isEmpty(customBgColor);
    }

    /**
     * Finds the top bar's views and fills the tab bar; the first menu's fragment is added at once,
     * and its news waits for loadNews.
     */
    protected void initView() {
        topBarLayout = findView(R.id.top_bar);
        logoView = findView(R.id.home_logo);
        titleView = findView(R.id.home_title);
        subtitleView = findView(R.id.home_subtitle);
        extraIconView = findView(R.id.extra_icon);
        shareIconView = findView(R.id.share_icon);
        // Runs after shareIconView is found.
        initShareIcon();
        tabItemGroup = findView(R.id.hometab_itemgroup);
        tabItemGroup.setOnItemChangeListener(this);
        // Needs at least one menu: menu.get(0) below throws on an empty list.
        List<MenuEntity> menu = splashMenu.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            // Each tab's index is its menu's index.
            tabItemGroup.addItem(menu.get(i), i);
        }
        addMeMenu();
        currentMenu = menu.get(0);
        // currentFragment is still null here, so this first list gets waitForLoad true.
        showMenuFragment(currentMenu);
    }

    /**
     * The "me" tab shows the badge while the important news list has not been read.
     */
    protected void afterViewInit() {
        tabItemGroup.setBadgeVisible(!SharePreferenceHelper.getPushListReaded(this));
    }

    @Override
    public void selectMenuItem(LinearLayout tabitem, int position, MenuEntity entity, boolean isinit) {
        tabPosition = position;
        currentMenu = entity;
        showMenuFragment(entity);
        // After the fragment switch, since isFullScreenNews reads currentFragment.
        refreshTopBar();
    }

    /**
     * Shows the menu's fragment and hides the one shown before; menu id -2 is the "me" page, -3 the
     * "find" page of the menus cut from a full tab bar, every other menu a news list. Only the very
     * first list waits for loadNews.
     */
    protected void showMenuFragment(MenuEntity menu) {
        // Runs earlier commits first, so the tag lookup sees every fragment already added.
        fragmentManager.executePendingTransactions();
        // The tag is the menu id, so each menu keeps one fragment, shown again rather than
        // recreated.
        String tag = String.valueOf(menu.getMenuid());
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Hides the previous fragment only when a different one is shown and it is still attached.
        if (currentFragment != null && currentFragment != fragment && currentFragment.isAdded()) {
            transaction.hide(currentFragment);
        }
        if (fragment == null) {
            Bundle args = new Bundle();
            if (menu.getMenuid() == -2) {
                fragment = createMyFragment();
                args.putSerializable("importNewsClass", getImportNewsActivityClass());
            } else if (menu.getMenuid() == -3) {
                fragment = new FindFragment();
                // With hasFullMenu_count() of 5, "first" is 4.
                args.putInt("first", hasFullMenu_count() - 1);
            } else {
                fragment = createNewsContainers();
                args.putInt("menuid", menu.getMenuid());
                // True only while no fragment has been shown yet.
                args.putBoolean("waitForLoad", currentFragment == null);
            }
            fragment.setArguments(args);
            transaction.add(R.id.hometab_content, fragment, tag);
        } else {
            transaction.show(fragment);
        }
        // Committed at once so currentFragment and the tag lookup agree; state loss is allowed so
        // a switch after onSaveInstanceState does not throw.
        transaction.commitNowAllowingStateLoss();
        currentFragment = fragment;
    }

    protected void refreshTopBar() {
        // Gone for full-screen news or when topViewsHidden is set.
        topBarLayout.setVisibility(isFullScreenNews() || topViewsHidden ? View.GONE : View.VISIBLE);
        // The first tab is kind 0; every other position is kind 1.
        updateHeaderLayout(tabPosition == 0 ? 0 : 1);
    }

    /**
     * tabKind 0 is the first tab, which shows the logo once it has loaded, else the app's name
     * (two clients show their names instead); other tabs show the menu's title, and the "me" page
     * neither.
     */
    protected void updateHeaderLayout(int tabKind) {
        // Menu id -2 is the "me" page.
        boolean me = currentMenu.getMenuid() == -2;
        if (tabKind == 0 && !me) {
            logoView.setVisibility(logoLoaded ? View.VISIBLE : View.GONE);
            // The title shows on the first tab only with no logo and a single client.
            titleView.setVisibility(logoLoaded || dualClientEnabled ? View.GONE : View.VISIBLE);
            titleView.setText(R.string.app_name);
        } else {
            logoView.setVisibility(View.GONE);
            titleView.setVisibility(me ? View.GONE : View.VISIBLE);
            titleView.setText(currentMenu.getTitle());
        }
    }

    protected ImmersiveFragment getImmersiveFragment() {
        // Null when the current fragment is not immersive, which makes isFullScreenNews false.
        return currentFragment instanceof ImmersiveFragment ? (ImmersiveFragment) currentFragment : null;
    }

    protected boolean isFullScreenNews() {
        ImmersiveFragment fragment = getImmersiveFragment();
        return fragment != null && fragment.isImmersive();
    }

    /**
     * The careful version reads in larger type.
     */
    protected void changeFontSize() {
        Configuration configuration = getResources().getConfiguration();
        // 1.3 enlarges sp text by 30%: 16sp shows as 20.8sp.
        configuration.fontScale = AppData.getInstance().getIsCarefulVersion(this) ? 1.3f : 1f;
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
    }

    /**
     * The dialog closes itself.
     */
    public void onNegativeClick(Dialog dialog, View view) {
    }

    /**
     * With a full menu the "me" page has no tab: the header's avatar opens it.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.header_me) {
            int position = hasFullMenu_count();
            (AppData.getInstance().isBackupHome() ? backupTabGroup : tabItemGroup).setSelectedItem(position);
            // A new entity with id -2; the tag lookup reuses the "me" fragment, so it is made only
            // once.
            selectMenuItem(null, position, new MenuEntity(-2, getString(R.string.me), ""), false);
        }
    }
}
