/*
 * Drives the push-message receiver by broadcasting the actions it handles, then reads the last
 * message it logged under the push log tag. The command helper builds a command-result broadcast
 * and strips the fixed log prefix, so each assertion compares only the localized outcome text. The
 * click helper sends a notification-click broadcast and returns the activity it started, or null.
 */
package com.drabetro.cloud.push.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static testutil.CmsServerRule.idle;

import android.app.Application;
import android.content.Intent;

import com.cj.yun.yingshan.R;
import com.drabetro.cloud.activities.LinkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import core.cms.common.push.log.LogTagSource;

@RunWith(RobolectricTestRunner.class)
public class XIAOMIPushMessageServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Sends the broadcast and drains pending work with idle() before reading the newest log entry
     * for the tag; if nothing was logged, get(size - 1) throws.
     */
    private String lastLog(Intent broadcast) {
        app.sendBroadcast(broadcast);
        idle();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(LogTagSource.getTag());
        return logs.get(logs.size() - 1).msg;
    }

    private String command(String command, long resultCode, String... arguments) {
        // Every command broadcast carries the reason "denied", so failure cases log that reason
        // while success cases log their arguments.
        return lastLog(new Intent("com.xiaomi.mipush.COMMAND_RESULT").putExtra("command", command)
                .putStringArrayListExtra("arguments", new ArrayList<>(Arrays.asList(arguments)))
                .putExtra("resultCode", resultCode).putExtra("reason", "denied"))
                .replace("onCommandResult is called. log === ", "");
    }

    @Test
    public void commandResultsLogSuccessWithArgumentsOrTheReason() {
        assertEquals(app.getString(R.string.register_success), command("register", 0, "reg-1"));
        // A non-zero result code with no arguments gives the plain register failure text, which
        // takes no format argument.
        assertEquals(app.getString(R.string.register_fail), command("register", 70000001));
        assertEquals(app.getString(R.string.set_alias_success, "reader"), command("set-alias", 0, "reader"));
        assertEquals(app.getString(R.string.set_alias_fail, "denied"), command("set-alias", 1, "reader"));
        assertEquals(app.getString(R.string.subscribe_topic_success, "news"), command("subscribe-topic", 0, "news"));
        assertEquals(app.getString(R.string.subscribe_topic_fail, "denied"), command("subscribe-topic", 1));
        assertEquals(app.getString(R.string.set_accept_time_success, "08:00", "22:00"),
                command("accept-time", 0, "08:00", "22:00"));
        assertEquals(app.getString(R.string.set_accept_time_fail, "denied"), command("accept-time", 1));
        // For pull-messages the logged text is just the reason, even with result code 0.
        assertEquals("denied", command("pull-messages", 0));
    }

    private Intent click(String content) {
        lastLog(new Intent("com.xiaomi.mipush.MESSAGE_CLICKED").putExtra("content", content).putExtra("topic", "news"));
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void clickedNotificationOpensTheItemOfItsPayload() {
        // The url field of the payload JSON becomes the url extra of the started link screen.
        Intent started = click("{\"title\":\"Bridge opens\",\"url\":\"https://example.com/news/7\"}");
        assertEquals(LinkActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://example.com/news/7", started.getStringExtra("url"));
    }

    @Test
    public void clickedNotificationWithoutPayloadOpensNothing() {
        // Empty content starts no activity, so getNextStartedActivity returns null.
        assertNull(click(""));
    }
}
