/*
 * Starts the app's screens. Links and news items open in LinkActivity with url and title extras,
 * and sign-in opens LoginActivity. The update dialog compares the version in app_data.json with
 * the installed one. Every start goes through start, which adds the new-task flag when the context
 * is not an Activity.
 */
package com.drabetro.cloud.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.content.pm.PackageInfoCompat;

import com.cj.yun.yingshan.R;
import com.drabetro.cloud.account.LoginActivity;
import com.drabetro.cloud.activities.LinkActivity;
import com.cmstopcloud.librarys.utils.LocationUtils;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.TopNavListEntity;
import com.drabetro.cloud.views.NewsItemReadedMarkView;
import com.tencent.map.geolocation.TencentLocation;

import java.util.List;

public class ActivityUtils {

    public static int getThemeColor(Context context) {
        return context.getResources().getColor(R.color.theme_color);
    }

    /**
     * Opens the item at position in the web page screen, and marks it read.
     */
    public static void startNewsDetailActivity(Context context, int position, List<NewItem> items) {
        // An out-of-range position throws before anything is marked or opened; the item is marked
        // read before its page opens.
        NewItem item = items.get(position);
        NewsItemReadedMarkView.markReaded(context, item);
        openLink(context, item.getUrl(), item.getTitle());
    }

    public static boolean isLogin(Context context) {
        return AccountUtils.isLogin(context);
    }

    /**
     * Opens the sign-in screen, the same for every LoginType.
     */
    public static void startLoginActivity(Context context, int type) {
        start(context, new Intent(context, LoginActivity.class));
    }

    /**
     * Offers the configured version when its code is above the installed one; Update opens its
     * download page.
     */
    public static void createUpdateDialog(final Activity activity) {
        final AppData.Version version = AppData.getInstance().getData().version;
        // Example: a configured code of 13 over an installed 12 shows the dialog, while 12 or
        // lower returns without one.
        if (version.version_code <= getVersionCode(activity)) {
            return;
        }
        // The Later button has no listener and only closes the dialog; Update hands the url to
        // whatever app handles ACTION_VIEW.
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.update_dialog_title, version.version_name))
                .setPositiveButton(R.string.update_dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(version.url)));
                    }
                })
                .setNegativeButton(R.string.dialog_later, null)
                .show();
    }

    public static long getVersionCode(Context context) {
        try {
            // The long version code also folds in the major version on newer platforms. If the
            // package lookup fails, 0 is returned, so any positive configured code then counts as
            // newer.
            return PackageInfoCompat.getLongVersionCode(context.getPackageManager().getPackageInfo(context.getPackageName(), 0));
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * Opens the entrance's page; the weather entrance ("wt") gets the known location as lat and lng.
     */
    public static void topEntranceClickJump(Context context, TopNavListEntity.TopNavEntity entity) {
        String url = entity.getUrl();
        TencentLocation location = LocationUtils.getInstance().getLocation();
        // Example: a url whose query is a=1 becomes a=1&lat=…&lng=… with the current coordinates.
        // Without a location, or for any other style, the url stays as it is.
        if ("wt".equals(entity.getDirect_style()) && location != null) {
            url = Uri.parse(url).buildUpon().appendQueryParameter("lat", String.valueOf(location.getLatitude()))
                    .appendQueryParameter("lng", String.valueOf(location.getLongitude())).toString();
        }
        openLink(context, url, entity.getTitle());
    }

    private static void openLink(Context context, String url, String title) {
        start(context, new Intent(context, LinkActivity.class).putExtra("url", url).putExtra("title", title));
    }

    private static void start(Context context, Intent intent) {
        // Starting an activity from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK; an Activity starts it in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
