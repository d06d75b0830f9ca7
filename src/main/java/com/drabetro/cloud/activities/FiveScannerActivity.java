/*
 * The scan frame's size and top margin come from intent extras, with defaults of a 200dp square
 * placed 180dp from the top. A picked picture goes through onActivityResult and decode, which
 * reads it with the content resolver and hands its pixels to the ZXing QR reader. Any text found
 * is opened in LinkActivity.
 */
package com.drabetro.cloud.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.cj.yun.yingshan.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;
import java.io.InputStream;

/**
 * The scan screen: the frame sized from the scan_frame_* extras and, when is_enable_scan_from_pic is set, a button
 * that reads a QR code from a picture and opens its URL. The live camera preview behind the frame is the device's
 * and is not drawn here.
 */
public class FiveScannerActivity extends Activity {
    /**
     * Request code that ties the picker's result back in onActivityResult.
     */
    private static final int REQUEST_PICTURE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.five_scanner_activity);
        Intent intent = getIntent();
        View frame = findViewById(R.id.scan_frame);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) frame.getLayoutParams();
        int frameSize = getResources().getDimensionPixelSize(R.dimen.DIMEN_200DP);
        // Extras are read as pixels and set straight into the layout params; the default gives
        // both sides the same 200dp size.
        params.width = intent.getIntExtra("scan_frame_width", frameSize);
        params.height = intent.getIntExtra("scan_frame_height", frameSize);
        params.topMargin = intent.getIntExtra("scan_frame_top_padding", getResources().getDimensionPixelSize(R.dimen.DIMEN_180DP));
        frame.setLayoutParams(params);
        View pickButton = findViewById(R.id.btn_scan_from_pic);
        if (intent.getBooleanExtra("is_enable_scan_from_pic", false)) {
            pickButton.setOnClickListener(v -> {
                Intent picker = new Intent(Intent.ACTION_GET_CONTENT);
                picker.setType("image/*");
                startActivityForResult(picker, REQUEST_PICTURE);
            });
        } else {
            // Without the flag the button is removed from the layout, not only hidden.
            pickButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other requests, a cancelled picker and a result that carries no picture URI.
        if (requestCode != REQUEST_PICTURE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        String url = decode(data.getData());
        if (url == null) {
            Toast.makeText(this, R.string.scan_no_code, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent link = new Intent(this, LinkActivity.class);
        // The decoded text is passed on as it is, whether or not it is a web address.
        link.putExtra("url", url);
        startActivity(link);
    }

    /**
     * The text of the QR code in the picture, or null when the picture can't be read or holds none.
     */
    private String decode(Uri uri) {
        Bitmap bitmap;
        // The try-with-resources block closes the stream. Because openInputStream's
        // FileNotFoundException is an IOException, a missing file also returns null.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
        // decodeStream returns null when the data is not an image it can decode.
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Uses one int per pixel, so a 1000 by 800 picture needs 800000 ints, about 3.2 MB.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            // ReaderException covers finding no code as well as checksum and format failures.
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)))).getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
