package app.ui.core.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import com.cj.yun.yingshan.R;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.SharePreferenceHelper;
import com.drabetro.cloud.entities.ThemeSettingStatusEntity;
import com.drabetro.cloud.entities.ThemeStyleEntity;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * The home's start-up dialogs (rate, push, theme). The show methods only queue a dialog;
 * checkDialogs shows the first, and each one closed shows the next. The activity, when it is a
 * DialogCallback, hears of every "Later" and of the queue becoming empty.
 */
public class HomeDialogUtils {
    /**
     * Static, so shared by every activity; the head is the dialog on screen or the next to show.
     */
    public static final List<Dialog> dialogQueue = new ArrayList<>();

    public interface DialogCallback {
        void onDialogQueueEmpty();

        void onNegativeClick(Dialog dialog, View view);
    }

    /**
     * Shows the first queued dialog, or reports the empty queue at once.
     */
    public static void checkDialogs(DialogCallback callback) {
        // The head is shown only when not already showing, so a second call does not open it
        // twice.
        if (dialogQueue.isEmpty()) {
            callback.onDialogQueueEmpty();
        } else if (!dialogQueue.get(0).isShowing()) {
            dialogQueue.get(0).show();
        }
    }

    /**
     * Queues the rate prompt and records now and the installed version code as its last showing.
     */
    public static void showRateDialog(final Activity activity) {
        // Recorded when queued, before the dialog is shown.
        SharePreferenceHelper.setLastRateTimeAndVersionCode(activity, System.currentTimeMillis(), ActivityUtils.getVersionCode(activity));
        // Opens this app's page in a store app; opener starts it only when something resolves it.
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        enqueue(activity, builder(activity, R.string.rate_dialog_title).setMessage(R.string.rate_dialog_message)
                .setPositiveButton(R.string.rate_dialog_ok, opener(activity, market)));
    }

    public static void showPushDialog(final Activity activity) {
        Intent settings;
        // The per-app notification settings page exists from Android 8 (API 26); older versions
        // get the app details page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            settings = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            settings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
        }
        enqueue(activity, builder(activity, R.string.push_dialog_title).setMessage(R.string.push_dialog_message)
                .setPositiveButton(R.string.push_dialog_ok, opener(activity, settings)));
    }

    /**
     * Lists the themes; the one chosen becomes the current theme and is announced on the event bus.
     */
    public static void showThemeDialog(final Activity activity, final List<ThemeStyleEntity> themes) {
        // Each name is theme_dialog_item formatted with the theme id; which indexes themes in this
        // same order.
        String[] names = new String[themes.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = activity.getString(R.string.theme_dialog_item, themes.get(i).getThemeid());
        }
        enqueue(activity, builder(activity, R.string.theme_dialog_title)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Saved before the event is posted, so listeners reading the current theme
                        // see the new one.
                        SharePreferenceHelper.setCurrentTheme(activity, themes.get(which));
                        EventBus.getDefault().post(new ThemeSettingStatusEntity());
                    }
                }));
    }

    /**
     * A builder whose negative button tells the callback.
     */
    private static AlertDialog.Builder builder(final Activity activity, int titleRes) {
        // Every queued dialog gets this "Later" button; the click only tells an activity that is a
        // DialogCallback, and the dialog still dismisses and the queue advances.
        return new AlertDialog.Builder(activity).setTitle(titleRes)
                .setNegativeButton(R.string.dialog_later, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (activity instanceof DialogCallback) {
                            ((DialogCallback) activity).onNegativeClick((Dialog) dialog, ((AlertDialog) dialog).getButton(which));
                        }
                    }
                });
    }

    /**
     * Starts target when something on the device can open it.
     */
    private static DialogInterface.OnClickListener opener(final Activity activity, final Intent target) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Without this check startActivity throws ActivityNotFoundException when no app
                // handles the intent.
                if (target.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivity(target);
                }
            }
        };
    }

    private static void enqueue(final Activity activity, AlertDialog.Builder builder) {
        final AlertDialog dialog = builder.create();
        // Any dismissal, by a button, an item or back, runs this, so the queue advances whatever
        // is chosen.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // Removed before the next is shown, so get(0) is the next dialog; the empty-queue
                // report goes to this dialog's own activity.
                dialogQueue.remove(dialog);
                if (!dialogQueue.isEmpty()) {
                    dialogQueue.get(0).show();
                } else if (activity instanceof DialogCallback) {
                    ((DialogCallback) activity).onDialogQueueEmpty();
                }
            }
        });
        // Only queued: nothing shows until checkDialogs, or until the dialog ahead is dismissed.
        dialogQueue.add(dialog);
    }
}
