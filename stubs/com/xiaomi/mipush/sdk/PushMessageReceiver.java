package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the Xiaomi MiPush SDK's PushMessageReceiver (com.xiaomi.mipush.sdk), which is not served.
 * The SDK's broadcasts are plain intents here; onReceive turns each action into its callback:
 *   com.xiaomi.mipush.MESSAGE_ARRIVED      -> onNotificationMessageArrived
 *   com.xiaomi.mipush.MESSAGE_CLICKED      -> onNotificationMessageClicked
 *   com.xiaomi.mipush.RECEIVE_MESSAGE      -> onReceivePassThroughMessage
 *       extras "content", "topic", "alias" (strings)
 *   com.xiaomi.mipush.COMMAND_RESULT       -> onCommandResult
 *   com.xiaomi.mipush.REGISTER_RESULT      -> onReceiveRegisterResult
 *       extras "command" (string), "arguments" (string array list), "resultCode" (long, 0 for success,
 *       -1 when absent), "reason" (string)
 *   com.xiaomi.mipush.REQUIRE_PERMISSIONS  -> onRequirePermissions, extra "permissions" (string array)
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = String.valueOf(intent.getAction());
        switch (action) {
            case "com.xiaomi.mipush.MESSAGE_ARRIVED":
                onNotificationMessageArrived(context, new MiPushMessage(intent));
                break;
            case "com.xiaomi.mipush.MESSAGE_CLICKED":
                onNotificationMessageClicked(context, new MiPushMessage(intent));
                break;
            case "com.xiaomi.mipush.RECEIVE_MESSAGE":
                onReceivePassThroughMessage(context, new MiPushMessage(intent));
                break;
            case "com.xiaomi.mipush.COMMAND_RESULT":
                onCommandResult(context, new MiPushCommandMessage(intent));
                break;
            case "com.xiaomi.mipush.REGISTER_RESULT":
                onReceiveRegisterResult(context, new MiPushCommandMessage(intent));
                break;
            case "com.xiaomi.mipush.REQUIRE_PERMISSIONS":
                onRequirePermissions(context, intent.getStringArrayExtra("permissions"));
                break;
            default:
                break;
        }
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }

    public void onRequirePermissions(Context context, String[] permissions) {
    }
}
