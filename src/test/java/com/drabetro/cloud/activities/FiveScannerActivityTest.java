/*
 * Drives the scanner screen's pick-from-picture path: it opens the content picker, feeds back a
 * generated PNG, with or without a QR code, as the picker's result, and reads which screen, if
 * any, the scan opened. A code leads to LinkActivity with the decoded url; a blank picture starts
 * nothing and shows a toast.
 */
package com.drabetro.cloud.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.cj.yun.yingshan.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FiveScannerActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Picks a PNG that holds a QR code of text (none when null) and returns the screen opened next. */
    private Intent pickPicture(String text) throws Exception {
        // The extras enable picking from a picture and set the scan frame width to 300.
        Intent intent = new Intent().putExtra("is_enable_scan_from_pic", true).putExtra("scan_frame_width", 300);
        FiveScannerActivity activity = Robolectric.buildActivity(FiveScannerActivity.class, intent).setup().get();
        // The frame width from the extra is used as raw pixels.
        assertEquals(300, activity.findViewById(R.id.scan_frame).getLayoutParams().width);
        activity.findViewById(R.id.btn_scan_from_pic).performClick();
        ShadowActivity shadow = shadowOf(activity);
        // The button must start a GET_CONTENT picker.
        Intent picker = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // A 240px white square; without text it stays blank.
        Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        if (text != null) {
            // Encoding at 240 by 240 makes the matrix cover every pixel, which is then copied one
            // by one.
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
            for (int x = 0; x < 240; x++) {
                for (int y = 0; y < 240; y++) {
                    bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
        }
        // The TemporaryFolder rule deletes the file after the test.
        File file = folder.newFile("picture.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returns the file's URI as if the user had picked it.
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Null when the scan started nothing.
        return shadow.getNextStartedActivity();
    }

    @Test
    public void aPictureWithAQrCodeOpensItsUrl() throws Exception {
        Intent link = pickPicture("http://example.com/news/1");
        assertEquals(LinkActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("http://example.com/news/1", link.getStringExtra("url"));
    }

    @Test
    public void aPictureWithoutACodeSaysSo() throws Exception {
        // A blank picture starts no screen and shows a toast instead.
        assertNull(pickPicture(null));
        assertEquals("No QR code in this picture", ShadowToast.getTextOfLatestToast());
    }
}
