package com.xiaomi.mipush.sdk;

import android.content.Intent;

import java.util.List;

/**
 * Stand-in for the Xiaomi MiPush SDK's MiPushCommandMessage: the result of a push command as PushMessageReceiver
 * reads it from a broadcast's extras.
 */
public class MiPushCommandMessage {
    private final String command;
    private final List<String> commandArguments;
    private final long resultCode;
    private final String reason;

    MiPushCommandMessage(Intent intent) {
        command = intent.getStringExtra("command");
        commandArguments = intent.getStringArrayListExtra("arguments");
        resultCode = intent.getLongExtra("resultCode", -1);
        reason = intent.getStringExtra("reason");
    }

    public String getCommand() {
        return command;
    }

    public List<String> getCommandArguments() {
        return commandArguments;
    }

    public long getResultCode() {
        return resultCode;
    }

    public String getReason() {
        return reason;
    }

    @Override
    public String toString() {
        return "command=" + command + ", arguments=" + commandArguments + ", resultCode=" + resultCode
                + ", reason=" + reason;
    }
}
