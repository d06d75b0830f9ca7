package com.drabetro.cloud.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.cj.yun.yingshan.R;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.listener.LoginType;
import com.wondertek.cj_yun.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import cmsstub.CmsServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void signInStoresTheMemberAndAnEmptyNameIsRefused() throws Exception {
        CmsServer server = new CmsServer(0);
        server.start();
        AppConfig.serverUrl = "http://127.0.0.1:" + server.getPort();
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(ActivityUtils.isLogin(app));

        ActivityUtils.startLoginActivity(app, LoginType.OAENTERPLATFORM);
        Intent intent = shadowOf(app).getNextStartedActivity();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        TextView message = activity.findViewById(R.id.login_message);

        activity.findViewById(R.id.login_button).performClick();
        waitFor(() -> message.length() > 0);
        assertEquals("Please enter a name", message.getText().toString());
        assertFalse(activity.isFinishing());
        assertFalse(AccountUtils.isLogin(app));

        ((EditText) activity.findViewById(R.id.login_name)).setText("alice");
        activity.findViewById(R.id.login_button).performClick();
        waitFor(activity::isFinishing);
        assertTrue(ActivityUtils.isLogin(app));
        assertEquals("10001", AccountUtils.getMemberId(app));
        assertEquals("alice", AccountUtils.getNickname(app));
        server.stop();
    }
}
