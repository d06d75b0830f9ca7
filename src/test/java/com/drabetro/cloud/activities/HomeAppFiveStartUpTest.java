/*
 * Launches the home activity under Robolectric against the configuration held by AppData and
 * checks what start-up decides. It covers which dialogs are queued in HomeDialogUtils.dialogQueue
 * and in what order, how many top entrances show, when location is requested and how the fix
 * reaches a link, which dynamic shortcuts are published, and how the grey theme and top light
 * look. Each test edits the shared AppData.Data and stored preferences, then calls launch, which
 * clears the static dialog queue and builds a fresh activity. Later launches in one test therefore
 * see the state left by earlier ones. Dialogs are closed through closeShownDialog, which always
 * acts on the head of the queue.
 */
package com.drabetro.cloud.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static testutil.CmsServerRule.await;
import static testutil.CmsServerRule.idle;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cj.yun.yingshan.R;
import com.drabetro.cloud.base.AppData;
import com.drabetro.cloud.base.SharePreferenceHelper;
import com.drabetro.cloud.entities.MenuEntity;
import com.drabetro.cloud.entities.ThemeStyleEntity;
import com.drabetro.cloud.entities.TopNavListEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.ui.core.utils.HomeDialogUtils;
import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class HomeAppFiveStartUpTest {
    /**
     * One day in milliseconds (24 × 60 × 60 × 1000), used to place stored rate and push times that
     * many days in the past.
     */
    private static final long DAY = 86400000L;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Configuration the activity reads; tests change its fields before launch, and it lasts until
     * the next setUp resets the singleton.
     */
    private AppData.Data data;
    /**
     * Most recently launched activity, replaced by each call to launch.
     */
    private HomeAppFiveActivity home;

    @Before
    public void setUp() throws Exception {
        // Each test starts from the asset's configuration and a new event bus.
        ReflectionHelpers.setStaticField(AppData.class, "instance", null);
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // Read after the reset, so this is the fresh instance the launched activity will read.
        data = AppData.getInstance().getData();
        // Records a rating as just made, so only tests that move this time back expect the rating
        // dialog.
        SharePreferenceHelper.setLastRateTimeAndVersionCode(app, System.currentTimeMillis(), 1);
    }

    @Test
    public void rateAfterSevenDaysPushAfterSevenDaysOrThirtyOpensAndEachThemeVersionOnce() {
        // Gson accepts these unquoted keys and single-quoted values because fromJson parses
        // leniently.
        List<ThemeStyleEntity> themes = new Gson().fromJson("[{themeid:'9',version:'1',is_sync:1,is_call:1},"
                + "{themeid:'10',version:'1',is_sync:1,is_call:0}]", new TypeToken<List<ThemeStyleEntity>>() { }.getType());
        data.splash.getConfig().getGlobal().setThemestylelist(themes);
        // A rate time eight days back with version code 100, notifications disabled and a push
        // eight days back make all three dialogs due on this launch.
        SharePreferenceHelper.setLastRateTimeAndVersionCode(app, System.currentTimeMillis() - 8 * DAY, 100);
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        lastPush(System.currentTimeMillis() - 8 * DAY);
        launch();
        assertEquals(List.of("Enjoying the app?", "Turn on notifications", "New themes"), queuedTitles());
        // Theme 10 is not callable; choosing theme 9 makes it the current theme.
        closeShownDialog();
        // Each close removes the head, so closing the rating dialog and then the notifications
        // dialog leaves the theme dialog at index zero.
        closeShownDialog();
        AlertDialog themeDialog = (AlertDialog) HomeDialogUtils.dialogQueue.get(0);
        assertEquals(1, themeDialog.getListView().getCount());
        shadowOf(themeDialog.getListView()).performItemClick(0);
        idle();
        assertEquals("9", SharePreferenceHelper.getCurrentTheme(app).getThemeid());

        // Version code 121 with a zero time queues no rating dialog, and a push one day back is
        // within the week; with theme 9 version 1 already chosen, nothing is queued.
        SharePreferenceHelper.setLastRateTimeAndVersionCode(app, 0, 121);
        lastPush(System.currentTimeMillis() - DAY);
        launch();
        assertEquals(List.of(), queuedTitles());
        // With the open count stored as 28, the next launch still queues nothing, and the launch
        // after it queues the notifications dialog even though the last push is only a day old.
        SharePreferenceHelper.saveAppOpenCount(app, 28);
        launch();
        assertEquals(List.of(), queuedTitles());
        launch();
        assertEquals(List.of("Turn on notifications"), queuedTitles());

        // A higher version of theme 9 is announced again; six days since the rating time with
        // version 100 is short of the week, and no second notifications dialog is expected right
        // after the one just shown.
        themes.set(0, new Gson().fromJson("{themeid:'9',version:'2',is_sync:1,is_call:1}", ThemeStyleEntity.class));
        SharePreferenceHelper.setLastRateTimeAndVersionCode(app, System.currentTimeMillis() - 6 * DAY, 100);
        launch();
        assertEquals(List.of("New themes"), queuedTitles());
    }

    @Test
    public void topEntrancesShowTheComputedCountJumpAndWtLocatesAfterTheDialogs() {
        // Four links, the third with direct_style 'wt'; two kit entries are configured as well.
        data.top_nav = new Gson().fromJson("{list:[{title:'A',url:'http://h/a',direct_style:'link'},"
                + "{title:'B',url:'http://h/b',direct_style:'link'},{title:'W',url:'http://h/w',direct_style:'wt'},"
                + "{title:'D',url:'http://h/d',direct_style:'link'}]}", TopNavListEntity.class);
        data.kit_configuration = List.of(new MenuEntity(1, "Kit", ""), new MenuEntity(2, "Pay", ""));
        launch();
        // With two kit entries only one top entrance shows, and no location permission is asked.
        assertEquals(1, entrances().getAdapter().getItemCount());
        assertNull(shadowOf(home).getLastRequestedPermission());

        data.kit_configuration = new ArrayList<>();
        // A zero rate time with version code 100 makes the rating dialog due, and the location
        // request waits behind it.
        SharePreferenceHelper.setLastRateTimeAndVersionCode(app, 0, 100);
        launch();
        assertEquals(3, entrances().getAdapter().getItemCount());
        assertNull(shadowOf(home).getLastRequestedPermission());
        // The fine-location permission is requested only once the queued dialog has been closed.
        closeShownDialog();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        // Counts adapter change notifications; the one-element array lets the anonymous observer
        // update it.
        final int[] changes = new int[1];
        entrances().getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Granting through the shadow does not call the activity back, so the result is delivered
        // directly.
        home.onRequestPermissionsResult(100, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(30.5);
        location.setLongitude(115.9);
        // A fix at 30.5, 115.9 is fed to the shadow LocationManager; after idling, the entrances'
        // adapter must have been told of exactly one change.
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(location);
        idle();
        assertEquals(1, changes[0]);
        entrances().getChildAt(2).performClick();
        assertEquals("http://h/w?lat=30.5&lng=115.9", shadowOf(home).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void scanIsAlwaysAShortcutAndPayCodeOnlyWhileTheMealCardIsOpen() {
        // Shortcuts are read back from the ShortcutManager after each launch, so the second launch
        // must remove the paycode shortcut the first one published.
        data.meal_card_open = true;
        launch();
        assertEquals(List.of("paycode", "scan"), shortcutIds());
        data.meal_card_open = false;
        launch();
        assertEquals(List.of("scan"), shortcutIds());
    }

    /**
     * Native graphics mode lets Robolectric decode the written PNG and keep real colour-matrix
     * values.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void greyThemeGreysHeaderAndTabBarAndTheToplightGifShows() throws Exception {
        data.grey_theme = true;
        launch();
        assertEquals(0xFF5A5A5A, ((ColorDrawable) home.findViewById(R.id.top_bar).getBackground()).getColor());
        // The tab group's layer paint is read by reflection from View's private mLayerPaint field;
        // entry 1 of its filter, the green weight in the red row, is about 0.715, the value a
        // ColorMatrix with saturation zero holds.
        Paint paint = ReflectionHelpers.getField(home.findViewById(R.id.hometab_itemgroup), "mLayerPaint");
        ColorMatrix matrix = new ColorMatrix();
        ((ColorMatrixColorFilter) paint.getColorFilter()).getColorMatrix(matrix);
        assertEquals(0.715f, matrix.getArray()[1], 0.01f);

        data.grey_theme = false;
        // An 8x4 PNG is written to the files directory, and its path is given as the top light's
        // gif.
        String gif = app.getFilesDir() + "/toplight.png";
        Bitmap bitmap = Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(gif)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // open set to 1 switches the top light on.
        data.splash.getDisplay().getLayout().getToplight().setOpen(1);
        data.splash.getDisplay().getLayout().getToplight().setGif(gif);
        launch();
        ImageView gifView = home.findViewById(R.id.iv_top_gif);
        // The 8x4 image replaces the square placeholder.
        await(() -> wide(gifView));
        // While the top light shows, the top bar background is transparent.
        assertEquals(View.VISIBLE, gifView.getVisibility());
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) home.findViewById(R.id.top_bar).getBackground()).getColor());
    }

    private void launch() {
        // The queue is static, so without clearing it dialogs from the previous activity would
        // remain and be counted.
        HomeDialogUtils.dialogQueue.clear();
        // setup drives create, start, postCreate, resume and visible; idle then runs the work
        // posted during start-up.
        home = Robolectric.buildActivity(HomeAppFiveActivity.class).setup().get();
        idle();
    }

    private void lastPush(long time) {
        // commit writes synchronously, so the next launch sees the value.
        app.getSharedPreferences("cms_prefs", Context.MODE_PRIVATE).edit().putLong("last_push_dialog_time", time).commit();
    }

    private List<String> queuedTitles() {
        List<String> titles = new ArrayList<>();
        for (Dialog dialog : HomeDialogUtils.dialogQueue) {
            // Every queued dialog is expected to be an AlertDialog; any other type would throw
            // ClassCastException here.
            titles.add(shadowOf((AlertDialog) dialog).getTitle().toString());
        }
        return titles;
    }

    private void closeShownDialog() {
        ((AlertDialog) HomeDialogUtils.dialogQueue.get(0)).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling lets the next queued dialog and any step waiting on the close run.
        idle();
    }

    private RecyclerView entrances() {
        return home.findViewById(R.id.recycler_top_entrances);
    }

    private List<String> shortcutIds() {
        List<String> ids = new ArrayList<>();
        for (ShortcutInfo shortcut : app.getSystemService(ShortcutManager.class).getDynamicShortcuts()) {
            ids.add(shortcut.getId());
        }
        // Sorted so the comparison does not depend on the order the ShortcutManager returns.
        Collections.sort(ids);
        return ids;
    }

    private static boolean wide(ImageView view) {
        // True for the 8x4 image (8 = 2 × 4) and false for a square drawable.
        return view.getDrawable().getIntrinsicWidth() == 2 * view.getDrawable().getIntrinsicHeight();
    }
}
