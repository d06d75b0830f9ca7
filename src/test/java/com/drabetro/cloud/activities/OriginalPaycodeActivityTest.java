/*
 * Follows the pay-code screen from signed-out to signed-in. The first visit starts LoginActivity
 * and finishes itself; after signing in, the screen shows a QR image. The image is decoded with
 * ZXing, and its text is compared with the code returned for the same member through
 * CTMediaCloudRequest, so the test checks what is drawn rather than what was requested.
 */
package com.drabetro.cloud.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.CmsServerRule.await;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;

import com.cj.yun.yingshan.R;
import com.drabetro.cloud.account.LoginActivity;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.entities.PayCodeEntity;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import testutil.CmsServerRule;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OriginalPaycodeActivityTest {
    @Rule
    public final CmsServerRule cms = new CmsServerRule();

    @Test
    public void asksForSignInThenShowsTheMembersCodeAsQr() throws Exception {
        OriginalPaycodeActivity first = Robolectric.setupActivity(OriginalPaycodeActivity.class);
        Intent login = shadowOf(first).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(first.isFinishing());
        LoginActivity loginActivity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        ((EditText) loginActivity.findViewById(R.id.login_name)).setText("Ann");
        loginActivity.findViewById(R.id.login_button).performClick();
        // Login completes asynchronously, so the test polls until the account is stored.
        await(() -> AccountUtils.isLogin(loginActivity));

        ImageView codeView = Robolectric.setupActivity(OriginalPaycodeActivity.class).findViewById(R.id.iv_paycode);
        // 200dp in pixels for the test device's density; the shown bitmap must have this width.
        int size = codeView.getResources().getDimensionPixelSize(R.dimen.DIMEN_200DP);
        // The placeholder shows until the code arrives; the QR image has the view's full size.
        await(() -> ((BitmapDrawable) codeView.getDrawable()).getBitmap().getWidth() == size);
        Bitmap bitmap = ((BitmapDrawable) codeView.getDrawable()).getBitmap();
        // getPixels fills ARGB ints row by row with a stride equal to the width, the layout
        // RGBLuminanceSource expects.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // HybridBinarizer turns the luminance into black and white and QRCodeReader decodes it;
        // decode throws if no code is found, which fails the test.
        String shown = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();

        String[] serverCode = new String[1];
        // The same member id the screen used is passed, so the two codes can be compared.
        CTMediaCloudRequest.getInstance().requestPayCode(AccountUtils.getMemberId(loginActivity), PayCodeEntity.class,
                new CmsSubscriber<PayCodeEntity>(loginActivity) {
                    @Override
                    public void onSuccess(PayCodeEntity data) {
                        serverCode[0] = data.getCode();
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                });
        // The code arrives through the callback, so the test waits until onSuccess has filled the
        // array.
        await(() -> serverCode[0] != null);
        assertEquals(serverCode[0], shown);
    }
}
