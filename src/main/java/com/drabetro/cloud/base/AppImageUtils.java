package com.drabetro.cloud.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;

/**
 * The header's logo and classic head image. Each is shown at once from the copy the home saved
 * last time, and loaded again from its URL; the listener gets the loaded bitmap.
 */
public class AppImageUtils {

    /**
     * Keeps the logo's height and gives it the width of the image's aspect ratio.
     */
    public static void calcuLogoParams(Context context, ImageView logoView, float aspect) {
        ViewGroup.LayoutParams params = logoView.getLayoutParams();
        // The height must be a fixed pixel size. A height of 60 px with aspect 2.5 gives a width
        // of 150 px; MATCH_PARENT or WRAP_CONTENT would give a negative width.
        params.width = (int) (params.height * aspect);
        logoView.setLayoutParams(params);
    }

    public static String getLocalLogoPath(Context context) {
        // The backup home has its own saved files, so the two homes never show each other's image.
        String name = AppData.getInstance().isBackupHome() ? "app_logo_backup.png" : "app_logo.png";
        return new File(context.getFilesDir(), name).getAbsolutePath();
    }

    /**
     * Returns whether the head image shows now.
     */
    public static boolean isShowClassicalHead(Context context, ImageView headView, ImageLoadingListener listener) {
        String name = AppData.getInstance().isBackupHome() ? "classical_special_head_backup" : "classical_special_head";
        return show(TemplateManager.getClassicThemeHead(context), headView, new File(context.getFilesDir(), name), listener);
    }

    /**
     * Returns whether the logo shows now; the home's header then shows the logo or the title.
     */
    public static boolean displayAppLogo(Context context, ImageView logoView, TextView titleView, boolean dualClientEnabled, ImageLoadingListener listener) {
        return show(TemplateManager.getLogoPath(context), logoView, new File(getLocalLogoPath(context)), listener);
    }

    /**
     * False when the client has no url.
     */
    private static boolean show(String url, ImageView view, File saved, ImageLoadingListener listener) {
        // With no URL nothing is shown or loaded.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // A file that fails to decode gives null and is treated like a missing one.
        Bitmap bitmap = saved.exists() ? BitmapFactory.decodeFile(saved.getAbsolutePath()) : null;
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        }
        // The load runs in the background even when a saved copy shows. The result reaches only
        // the listener, and this class does not save it.
        ImageLoader.getInstance().loadImage(url, listener);
        return bitmap != null;
    }
}
