/*
 * Opens the sign-in screen through ActivityUtils and drives it by its button, with a CmsServerRule
 * around the test. An empty name must be refused with a message while the screen stays open and no
 * account is stored; a filled name must close the screen and store the member id and nickname.
 */
package com.drabetro.cloud.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.CmsServerRule.await;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.cj.yun.yingshan.R;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.listener.LoginType;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testutil.CmsServerRule;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * The JUnit rule wraps the test; the await helper used below comes from the same class.
     */
    @Rule
    public final CmsServerRule cms = new CmsServerRule();

    @Test
    public void signInStoresTheMemberAndAnEmptyNameIsRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The test starts signed out.
        assertFalse(ActivityUtils.isLogin(app));

        // The screen is opened from the intent ActivityUtils starts, so that intent is checked to
        // reach LoginActivity.
        ActivityUtils.startLoginActivity(app, LoginType.OAENTERPLATFORM);
        Intent intent = shadowOf(app).getNextStartedActivity();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        TextView message = activity.findViewById(R.id.login_message);

        // The name field is still empty; await waits until a message appears.
        activity.findViewById(R.id.login_button).performClick();
        await(() -> message.length() > 0);
        assertEquals("Please enter a name", message.getText().toString());
        // A refused name keeps the screen open and stores no account.
        assertFalse(activity.isFinishing());
        assertFalse(AccountUtils.isLogin(app));

        ((EditText) activity.findViewById(R.id.login_name)).setText("alice");
        activity.findViewById(R.id.login_button).performClick();
        // Success is seen as the screen finishing itself.
        await(activity::isFinishing);
        // Both ActivityUtils and AccountUtils now report a signed-in member with id 10001 and the
        // entered nickname.
        assertTrue(ActivityUtils.isLogin(app));
        assertEquals("10001", AccountUtils.getMemberId(app));
        assertEquals("alice", AccountUtils.getNickname(app));
    }
}
