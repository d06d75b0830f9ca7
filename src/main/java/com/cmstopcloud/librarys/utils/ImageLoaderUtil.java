package com.cmstopcloud.librarys.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ImageLoaderUtil {

    /**
     * Writes the bitmap as a PNG to path, or to a file of that name in the app's files folder when
     * path is not absolute.
     */
    public static void saveBitmapToFile(Context context, Bitmap bitmap, String path) throws IOException {
        File file = new File(path);
        // A relative path such as "share.png" lands in getFilesDir().
        if (!file.isAbsolute()) {
            file = new File(context.getFilesDir(), path);
        }
        // An existing file is overwritten; the stream closes even if compress throws.
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
