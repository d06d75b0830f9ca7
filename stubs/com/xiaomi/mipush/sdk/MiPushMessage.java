package com.xiaomi.mipush.sdk;

import android.content.Intent;

/**
 * Stand-in for the Xiaomi MiPush SDK's MiPushMessage: a pushed message as PushMessageReceiver reads it from a
 * broadcast's extras.
 */
public class MiPushMessage {
    private final String content;
    private final String topic;
    private final String alias;

    MiPushMessage(Intent intent) {
        content = intent.getStringExtra("content");
        topic = intent.getStringExtra("topic");
        alias = intent.getStringExtra("alias");
    }

    public String getContent() {
        return content;
    }

    public String getTopic() {
        return topic;
    }

    public String getAlias() {
        return alias;
    }

    @Override
    public String toString() {
        return "content=" + content + ", topic=" + topic + ", alias=" + alias;
    }
}
