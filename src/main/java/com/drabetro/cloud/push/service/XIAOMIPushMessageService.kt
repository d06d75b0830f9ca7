/*
 * Receives push events from the Xiaomi push SDK, logs each one, and records the identifiers the
 * events carry in this receiver's fields. Arrival, click and pass-through callbacks store the
 * message's topic, or failing that its alias. Command results store alias, account, topic,
 * accept-time window or registration id, but only on success. Only a clicked notification with
 * non-empty content is passed on, to PushMessageHelper, for handling.
 */
package com.drabetro.cloud.push.service

import android.content.Context
import android.text.TextUtils
import com.cj.yun.yingshan.R
import com.drabetro.cloud.utils.LogUtils
import com.xiaomi.mipush.sdk.MiPushCommandMessage
import com.xiaomi.mipush.sdk.MiPushMessage
import com.xiaomi.mipush.sdk.PushMessageReceiver
import core.cms.common.push.PushMessageHelper
import core.cms.common.push.log.LogTagSource

class XIAOMIPushMessageService : PushMessageReceiver() {


    /**
     * These are overwritten by whichever message or successful command most recently reported
     * them.
     */
    private var topic: String? = null
    private var alias: String? = null


    /**
     * Set only when the matching command reports result code 0.
     */
    private var account: String? = null
    private var startTime: String? = null
    private var endTime: String? = null
    private var registerId: String? = null

    /**
     * Receive a message sent to the alias or topic.
     */
    override fun onNotificationMessageArrived(context: Context, message: MiPushMessage) {
        LogUtils.log(LogTagSource.getTag(), "onNotificationMessageArrived is called. message === $message")
        // Receive a message sent to the topic.
        val log = context.getString(R.string.arrive_notification_message, message.content)
        // The topic takes precedence, so a message carrying both a topic and an alias records only
        // the topic. TextUtils.isEmpty treats null and "" alike.
        if (!TextUtils.isEmpty(message.topic)) {
            topic = message.topic
            // Receive a message sent to the alias.
        } else if (!TextUtils.isEmpty(message.alias)) {
            alias = message.alias
        }
        LogUtils.log(LogTagSource.getTag(), "onNotificationMessageArrived is called. log === $log")
    }

    override fun onNotificationMessageClicked(context: Context, message: MiPushMessage) {
        LogUtils.log(LogTagSource.getTag(), "onNotificationMessageClicked is called. message ===$message")
        val log = context.getString(R.string.click_notification_message, message.content)
        if (!TextUtils.isEmpty(message.topic)) {
            topic = message.topic
            // Receive a message sent to the alias.
        } else if (!TextUtils.isEmpty(message.alias)) {
            alias = message.alias
        }
        // A click with null or empty content does nothing beyond logging and updating topic or
        // alias.
        if (!TextUtils.isEmpty(message.content)) {
            PushMessageHelper.Handler.handle(context, message.content)
        }
        LogUtils.log(LogTagSource.getTag(), "onNotificationMessageArrived is called. log === $log")
    }


    /**
     * Receive messages that are not sent through Mi Push notification bar.
     */
    override fun onReceivePassThroughMessage(context: Context, message: MiPushMessage) {
        LogUtils.log(LogTagSource.getTag(), "onReceivePassThroughMessage is called. message ===  $message")
        // Receive a message sent to the topic.
        val log = context.getString(R.string.recv_passthrough_message, message.content)
        if (!TextUtils.isEmpty(message.topic)) {
            topic = message.topic
            // Receive a message sent to the alias.
        } else if (!TextUtils.isEmpty(message.alias)) {
            alias = message.alias
        }
        LogUtils.log(LogTagSource.getTag(), "onReceivePassThroughMessage is called. log === $log")
    }


    /**
     * The callback with the result of a push command.
     */
    override fun onCommandResult(context: Context, message: MiPushCommandMessage) {
        LogUtils.log(LogTagSource.getTag(), "onCommandResult is called. message === $message")
        val command = message.command
        val arguments = message.commandArguments
        // The arguments are read defensively. For example, ["abc"] gives cmdArg1 "abc" and cmdArg2
        // null, and a null array gives null for both.
        val cmdArg1 = if (arguments != null && arguments.size > 0) arguments[0] else null
        val cmdArg2 = if (arguments != null && arguments.size > 1) arguments[1] else null
        val log: String
        // In every known command branch, result code 0 is success and stores the argument. Any
        // other code builds the log from message.reason and leaves the fields unchanged.
        if ("register" == command) {
            if (message.resultCode == 0L) {
                registerId = cmdArg1
                log = context.getString(R.string.register_success)
            } else {
                log = context.getString(R.string.register_fail)
            }
        } else if ("set-alias" == command) {
            if (message.resultCode == 0L) {
                alias = cmdArg1
                log = context.getString(R.string.set_alias_success, cmdArg1)
            } else {
                log = context.getString(R.string.set_alias_fail, message.reason)
            }
        } else if ("unset-alias" == command) {
            if (message.resultCode == 0L) {
                // The unset commands also store their argument, so alias, account and topic hold
                // the last name acted on, whether it was set or removed.
                alias = cmdArg1
                log = context.getString(R.string.unset_alias_success, cmdArg1)
            } else {
                log = context.getString(R.string.unset_alias_fail, message.reason)
            }
        } else if ("set-account" == command) {
            if (message.resultCode == 0L) {
                account = cmdArg1
                log = context.getString(R.string.set_account_success, cmdArg1)
            } else {
                log = context.getString(R.string.set_account_fail, message.reason)
            }
        } else if ("unset-account" == command) {
            if (message.resultCode == 0L) {
                account = cmdArg1
                log = context.getString(R.string.unset_account_success, cmdArg1)
            } else {
                log = context.getString(R.string.unset_account_fail, message.reason)
            }
        } else if ("subscribe-topic" == command) {
            if (message.resultCode == 0L) {
                topic = cmdArg1
                log = context.getString(R.string.subscribe_topic_success, cmdArg1)
            } else {
                log = context.getString(R.string.subscribe_topic_fail, message.reason)
            }
        } else if ("unsubscibe-topic" == command) {
            if (message.resultCode == 0L) {
                topic = cmdArg1
                log = context.getString(R.string.unsubscribe_topic_success, cmdArg1)
            } else {
                log = context.getString(R.string.unsubscribe_topic_fail, message.reason)
            }
        } else if ("accept-time" == command) {
            // accept-time is the only command that uses two arguments, taken as the start and end
            // of the window.
            if (message.resultCode == 0L) {
                startTime = cmdArg1
                endTime = cmdArg2
                log = context.getString(R.string.set_accept_time_success, cmdArg1, cmdArg2)
            } else {
                log = context.getString(R.string.set_accept_time_fail, message.reason)
            }
        } else {
            // An unrecognised command changes no field and only logs the SDK's reason.
            log = message.reason
        }
        LogUtils.log(LogTagSource.getTag(), "onCommandResult is called. log === $log")
    }

    /**
     * Repeats the register branch of onCommandResult, so registerId can be written from either
     * callback.
     */
    override fun onReceiveRegisterResult(context: Context, message: MiPushCommandMessage) {
        LogUtils.log(LogTagSource.getTag(), "onReceiveRegisterResult is called. message === $message")
        val command = message.command
        val arguments = message.commandArguments
        val cmdArg1 = if (arguments != null && arguments.size > 0) arguments[0] else null
        val log: String
        if ("register" == command) {
            if (message.resultCode == 0L) {
                registerId = cmdArg1
                log = context.getString(R.string.register_success)
            } else {
                log = context.getString(R.string.register_fail)
            }
        } else {
            log = message.reason
        }
        LogUtils.log(LogTagSource.getTag(), "onReceiveRegisterResult is called. log === $log")
    }

    override fun onRequirePermissions(context: Context, permissions: Array<String>?) {
        // The superclass handling runs first, and then the requested permissions are logged
        // space-separated.
        super.onRequirePermissions(context, permissions)
        LogUtils.log(LogTagSource.getTag(), "onRequirePermissions is called. need permission" + joinStrings(
                permissions))
    }

    /**
     * Each entry is prefixed by a space and followed by one. For example, ["a", "b"] gives "  a b
     * ", and a null or empty array gives "".
     */
    fun joinStrings(array: Array<String>?): String {
        val sb = StringBuilder()
        if (array != null && array.isNotEmpty()) {
            sb.append(" ")
            for (string in array) {
                sb.append(string).append(" ")
            }
        }
        return sb.toString()
    }
}
