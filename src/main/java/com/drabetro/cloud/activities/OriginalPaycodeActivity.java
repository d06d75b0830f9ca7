/*
 * Shows the signed-in member's pay code as a QR image fetched from the server. onCreate checks
 * sign-in first, then requests the code for the stored member id. The success callback turns the
 * code into a QR bit matrix and then into a bitmap on the image view, while a failure shows its
 * message as a toast.
 */
package com.drabetro.cloud.activities;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

import com.cj.yun.yingshan.R;
import com.cmstopcloud.librarys.utils.ToastUtils;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.entities.PayCodeEntity;
import com.drabetro.cloud.listener.LoginType;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * The signed-in member's pay code as a QR image. Without a member it opens the sign-in screen instead.
 */
public class OriginalPaycodeActivity extends Activity {
    private ImageView codeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a member id there is nothing to request, so the sign-in screen opens and this
        // screen finishes; the return keeps the layout and the request from running.
        if (!AccountUtils.isLogin(this)) {
            ActivityUtils.startLoginActivity(this, LoginType.DEFAULT_TYPE);
            finish();
            return;
        }
        setContentView(R.layout.original_paycode_activity);
        // Set before the request so that showCode can use it once the response arrives.
        codeView = findViewById(R.id.iv_paycode);
        CTMediaCloudRequest.getInstance().requestPayCode(AccountUtils.getMemberId(this), PayCodeEntity.class,
                new CmsSubscriber<PayCodeEntity>(this) {
                    @Override
                    public void onSuccess(PayCodeEntity entity) {
                        showCode(entity.getCode());
                    }

                    @Override
                    public void onFailure(String msg) {
                        ToastUtils.show(OriginalPaycodeActivity.this, msg);
                    }
                });
    }

    private void showCode(String code) {
        int size = getResources().getDimensionPixelSize(R.dimen.DIMEN_200DP);
        BitMatrix matrix;
        try {
            // Encodes a square of size by size pixels; an encoding error shows its message and
            // leaves the image empty.
            matrix = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, size, size);
        } catch (WriterException e) {
            ToastUtils.show(this, e.getMessage());
            return;
        }
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // The matrix is read by column x and row y and stored row by row: with size 400, x
                // 3 and y 2 land at index 803.
                pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        codeView.setImageBitmap(Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888));
    }
}
