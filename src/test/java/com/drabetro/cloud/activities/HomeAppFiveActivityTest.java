/*
 * Robolectric tests of the five-tab home screen, driven through its tab bars, header views,
 * dialogs, new intents and event-bus posts with a CmsServerRule around each test. Tests change the
 * shared AppData configuration and rebuild the screen with launch; the fragment tags compared here
 * match menu ids such as 201. Native graphics lets small solid PNGs stand in as logo and centre
 * images, read back by their top-left pixel. idle and await let posted and background work finish
 * before each check.
 */
package com.drabetro.cloud.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.CmsServerRule.await;
import static testutil.CmsServerRule.idle;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cj.yun.yingshan.R;
import com.drabetro.cloud.account.LoginActivity;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.AppData;
import com.drabetro.cloud.base.SharePreferenceHelper;
import com.drabetro.cloud.cjy.changeareas.ChangeAreasActivity;
import com.drabetro.cloud.cjy.task.entity.TaskEntity;
import com.drabetro.cloud.entities.AccountEntity;
import com.drabetro.cloud.entities.MenuEntity;
import com.drabetro.cloud.entities.ThemeSettingStatusEntity;
import com.drabetro.cloud.fragments.NewMyFragment;
import com.drabetro.cloud.officialaccount.activity.MySubscriptionActivity;
import com.drabetro.cloud.views.HomeTabItemGroup;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.ui.core.utils.HomeDialogUtils;
import de.greenrobot.event.EventBus;
import testutil.CmsServerRule;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeAppFiveActivityTest {
    @Rule
    public final CmsServerRule cms = new CmsServerRule();
    /**
     * The same application context serves preferences, files and accounts.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private AppData.Data data;
    /**
     * Kept so tests can deliver new intents to the running screen; launch replaces it.
     */
    private ActivityController<HomeAppFiveActivity> controller;
    private HomeAppFiveActivity home;

    @Before
    public void setUp() throws Exception {
        // The configuration and the event bus are static: each test starts from the asset and a new bus.
        ReflectionHelpers.setStaticField(AppData.class, "instance", null);
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // The dialog queue is static too, so dialogs queued by an earlier test could otherwise
        // show here.
        HomeDialogUtils.dialogQueue.clear();
        // A fresh configuration, read after the reset; tests edit it before calling launch.
        data = AppData.getInstance().getData();
        // The rate dialog showed just now, so no start-up dialog waits.
        SharePreferenceHelper.setLastRateTimeAndVersionCode(app, System.currentTimeMillis(), 1);
    }

    @Test
    public void launchFillsTheTabBarsAndLoadsTheFirstListOnceTheDialogsClose() throws Exception {
        // Six backup menus, 201 to 206, for a bar with five slots.
        data.backup_menu.setMenu(menus(201, 6));
        // The logo is a file URI of a green PNG.
        data.logo_path = "file://" + png(app.getFilesDir() + "/logo.png", Color.GREEN);
        // A rate time of 0 makes the rate dialog due at this start.
        SharePreferenceHelper.setLastRateTimeAndVersionCode(app, 0, 1);
        launch();
        // The fifth main tab carries menu id -2; the backup bar keeps five children and its fifth
        // carries -3, not 205.
        assertEquals(-2, menuId(tabs(), 4));
        assertEquals(5, backupTabs().getChildCount());
        assertEquals(-3, menuId(backupTabs(), 4));
        // The logo shows once its file has loaded.
        await(() -> home.findViewById(R.id.home_logo).getVisibility() == View.VISIBLE);
        final RecyclerView list = home.currentFragment.getView().findViewById(R.id.news_list);
        // The sleep and idle give any load time to run; an empty list shows it waits for the
        // dialog.
        Thread.sleep(300);
        idle();
        assertEquals(0, list.getAdapter().getItemCount());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Closing with the negative button lets the three items load.
        await(() -> list.getAdapter().getItemCount() == 3);
        // Closed with its positive button, the dialog leaves the news to the location prompt: denied, it loads them too.
        SharePreferenceHelper.setLastRateTimeAndVersionCode(app, 0, 1);
        // The time is reset again so the next start shows the dialog once more.
        launch();
        RecyclerView denied = home.currentFragment.getView().findViewById(R.id.news_list);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The denial is sent with request code 100 and the permissions the screen last asked for.
        home.onRequestPermissionsResult(100, shadowOf(home).getLastRequestedPermission().requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        await(() -> denied.getAdapter().getItemCount() == 3);
        // Five main menus, 101 to 105, fill the bar, so its fifth child carries 105 instead of -2.
        data.menu.setMenu(menus(101, 5));
        launch();
        assertEquals(5, tabs().getChildCount());
        assertEquals(105, menuId(tabs(), 4));
    }

    @Test
    public void unreadImportantNewsTurnTheBadgeOnAndTheDestroyNoticeIsStored() throws Exception {
        // Marked read before the start, so the change below comes from this launch.
        SharePreferenceHelper.setPushListReaded(app, true);
        launch();
        // The badge shows and the read flag is cleared.
        await(() -> badge().getVisibility() == View.VISIBLE);
        assertFalse(SharePreferenceHelper.getPushListReaded(app));
        // The notice text is stored into the splash configuration's about entry.
        await(() -> data.splash.getAbout().getDestroy_notice().startsWith("Cancelling the account"));
    }

    @Test
    public void theSecondClientSwapsTheTabBarsAndRestylesTheHeader() throws Exception {
        // Four menus 201 to 204 for the bar, and 101 and 102 beyond its slots.
        List<MenuEntity> backup = menus(201, 4);
        backup.addAll(menus(101, 2));
        data.backup_menu.setMenu(backup);
        launch();
        TextView first = home.findViewById(R.id.tv_tab_first);
        TextView second = home.findViewById(R.id.tv_tab_second);
        int theme = ActivityUtils.getThemeColor(home);
        // Shows the second client.
        second.performClick();
        idle();
        // The bars swap, the chosen header tab takes the theme colour and the other turns white.
        assertEquals(View.GONE, tabs().getVisibility());
        assertEquals(View.VISIBLE, backupTabs().getVisibility());
        assertEquals(theme, second.getCurrentTextColor());
        assertEquals(Color.WHITE, first.getCurrentTextColor());
        // The second client opens on its first menu, 201.
        assertEquals("201", home.currentFragment.getTag());
        // The client shown already: nothing happens, the tab stays.
        backupTabs().getChildAt(1).performClick();
        // Tapping the client already shown does nothing, so the tab chosen on its bar stays.
        second.performClick();
        idle();
        assertEquals("202", home.currentFragment.getTag());
        // The fifth tab finds the menus cut from the bar; a tap shows that menu's news.
        backupTabs().getChildAt(4).performClick();
        idle();
        // The find view has two children, the second labelled "Menu 1", the name menus gave to id
        // 102.
        ViewGroup find = (ViewGroup) home.currentFragment.getView();
        assertEquals(List.of(2, "Menu 1"), List.of(find.getChildCount(), ((TextView) find.getChildAt(1)).getText().toString()));
        // Tapping it opens menu 102's news with its one item.
        find.getChildAt(1).performClick();
        RecyclerView list = home.currentFragment.getView().findViewById(R.id.news_list);
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("102", home.currentFragment.getTag());
        // Started again, the home opens on the chosen area with its own tab bar.
        launch();
        // After a restart the second client and its first menu are shown.
        assertEquals(List.of(View.VISIBLE, "201"), List.of(backupTabs().getVisibility(), home.currentFragment.getTag()));
        // With one area the search field follows the switcher, at least as wide as its hint.
        data.clients = data.clients.subList(0, 1);
        // With one client left the screen is built again.
        launch();
        ViewGroup search = home.findViewById(R.id.search_view_five);
        TextView hint = (TextView) search.getChildAt(0);
        // The search field is at least as wide as its hint text measures.
        assertTrue(search.getWidth() >= hint.getPaint().measureText(hint.getText().toString()));
        // The search field's left is relative to its parent, so the parent's left is added to
        // compare it with the switcher's right edge.
        assertTrue(search.getLeft() + ((View) search.getParent()).getLeft() >= home.findViewById(R.id.changeAreasLayout).getRight());
    }

    @Test
    public void aTabShowsItsFragmentAndHeaderAndTheMeTabClearsTheBadge() {
        launch();
        View topBar = home.findViewById(R.id.top_bar);
        tabs().getChildAt(1).performClick();
        idle();
        // The second tab shows menu 102 with a white top bar and the title "Video".
        assertEquals("102", home.currentFragment.getTag());
        assertEquals(Color.WHITE, ((ColorDrawable) topBar.getBackground()).getColor());
        assertEquals("Video", ((TextView) home.findViewById(R.id.home_title)).getText().toString());
        // Appid 308 is set before the third tab is tapped; that tab then gives a theme-coloured
        // top bar and the badge.
        data.app_info.setAppid(308);
        tabs().getChildAt(2).performClick();
        idle();
        assertEquals(ActivityUtils.getThemeColor(home), ((ColorDrawable) topBar.getBackground()).getColor());
        assertEquals(View.VISIBLE, badge().getVisibility());
        tabs().getChildAt(4).performClick();
        idle();
        // The fifth tab shows NewMyFragment, which hides the badge.
        assertTrue(home.currentFragment instanceof NewMyFragment);
        assertEquals(View.GONE, badge().getVisibility());
    }

    @Test
    public void bumpPutsTheCentreImageInPlaceOfItemTwo() throws Exception {
        // Unlike the logo, the on and off images are given as plain file paths.
        data.splash.getConfig().setIconProtrusion(1);
        data.splash.getConfig().getProtrusion().setNormal_on(png(app.getFilesDir() + "/on.png", Color.RED));
        data.splash.getConfig().getProtrusion().setNormal_off(png(app.getFilesDir() + "/off.png", Color.BLUE));
        launch();
        ImageView centre = home.findViewById(R.id.centerTabView);
        // The bar's third item hides and the centre image takes its place.
        assertEquals(View.INVISIBLE, tabs().getChildAt(2).getVisibility());
        // Off shows blue.
        await(() -> pixel(centre) == Color.BLUE);
        centre.performClick();
        // A tap shows red and opens menu 103.
        await(() -> pixel(centre) == Color.RED);
        assertEquals("103", home.currentFragment.getTag());
        // Leaving for the first tab turns the centre image back to blue.
        tabs().getChildAt(0).performClick();
        idle();
        assertEquals(Color.BLUE, pixel(centre));
    }

    @Test
    public void theAreaSwitcherOpensOnTheFirstTabOnlyAndAttentionAsksForSignInFirst() {
        launch();
        // On the first tab the switcher opens ChangeAreasActivity.
        home.findViewById(R.id.changeAreasLayout).performClick();
        assertEquals(ChangeAreasActivity.class.getName(), nextStarted());
        // On another tab it starts nothing.
        tabs().getChildAt(1).performClick();
        home.findViewById(R.id.changeAreasLayout).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        // Signed out, the attention button asks for sign-in first.
        home.findViewById(R.id.iv_platform_attention).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted());
        // Saving an account with a member id signs in, so the button now opens the subscriptions.
        AccountUtils.saveAccount(app, new Gson().fromJson("{\"memberid\":\"m1\"}", AccountEntity.class));
        home.findViewById(R.id.iv_platform_attention).performClick();
        assertEquals(MySubscriptionActivity.class.getName(), nextStarted());
        // With site changes off, even the first tab's switcher starts nothing after a restart.
        data.can_change_site = false;
        launch();
        home.findViewById(R.id.changeAreasLayout).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void newIntentsRefreshTheHomeChangeTheClientAndTheFontSize() {
        launch();
        tabs().getChildAt(1).performClick();
        idle();
        // Captured after switching tabs, so fragment 101 is still held by the manager.
        Object firstList = home.getSupportFragmentManager().findFragmentByTag("101");
        // A refresh returns to menu 101 with a new fragment and drops fragment 102.
        controller.newIntent(new Intent().putExtra("refreshHome", true));
        idle();
        assertEquals("101", home.currentFragment.getTag());
        assertNotSame(firstList, home.currentFragment);
        assertNull(home.getSupportFragmentManager().findFragmentByTag("102"));
        // Client 2 chosen and a menu change delivered: the backup bar shows.
        AppData.getInstance().setClientId(2);
        controller.newIntent(new Intent().putExtra("changeMenu", true));
        idle();
        assertEquals(View.VISIBLE, backupTabs().getVisibility());
        // The preference is committed at once, before the intent that reads it.
        app.getSharedPreferences("app_data", Context.MODE_PRIVATE).edit().putBoolean("careful_version", true).commit();
        controller.newIntent(new Intent().putExtra("switchCareful", true));
        idle();
        // Careful mode scales the font by 1.3 and the screen reopens on menu 201 of the chosen
        // client.
        assertEquals(1.3f, home.getResources().getConfiguration().fontScale, 0.01f);
        assertEquals("201", home.currentFragment.getTag());
    }

    @Test
    public void eventsReturnToTheFirstTabAndRestyle() {
        launch();
        tabs().getChildAt(1).performClick();
        idle();
        // A task event brings the screen back to the first tab.
        EventBus.getDefault().post(new TaskEntity());
        idle();
        assertEquals("101", home.currentFragment.getTag());
        // With header_bg_white set, a theme event repaints the top bar white.
        data.header_bg_white = true;
        EventBus.getDefault().post(new ThemeSettingStatusEntity());
        idle();
        assertEquals(Color.WHITE, ((ColorDrawable) home.findViewById(R.id.top_bar).getBackground()).getColor());
    }

    private void launch() {
        // setup takes the screen through create, start and resume.
        controller = Robolectric.buildActivity(HomeAppFiveActivity.class).setup();
        home = controller.get();
        // Work posted during start runs before the started activities are cleared.
        idle();
        // The weather entrance asks for the location permission.
        shadowOf(home).clearNextStartedActivities();
    }

    private HomeTabItemGroup tabs() {
        return home.findViewById(R.id.hometab_itemgroup);
    }

    private HomeTabItemGroup backupTabs() {
        return home.findViewById(R.id.hometab_itemgroup_backup);
    }

    private View badge() {
        // The badge is the second child of the first child of the fifth tab.
        return ((ViewGroup) ((ViewGroup) tabs().getChildAt(4)).getChildAt(0)).getChildAt(1);
    }

    private String nextStarted() {
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    private static int menuId(HomeTabItemGroup bar, int index) {
        // Each tab view holds its MenuEntity as its tag.
        return ((MenuEntity) bar.getChildAt(index).getTag()).getMenuid();
    }

    private static List<MenuEntity> menus(int firstId, int count) {
        List<MenuEntity> menus = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Ids run from firstId up by one, titled "Menu 0", "Menu 1" and so on, with an empty
            // third argument.
            menus.add(new MenuEntity(firstId + i, "Menu " + i, ""));
        }
        return menus;
    }

    private static String png(String path, int color) throws Exception {
        // Writes an 8 by 8 PNG of one colour and returns its path.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(new File(path))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return path;
    }

    private static int pixel(ImageView view) {
        // 0 while the view holds no bitmap; it matches neither RED nor BLUE, so awaits keep
        // waiting.
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0) : 0;
    }
}
