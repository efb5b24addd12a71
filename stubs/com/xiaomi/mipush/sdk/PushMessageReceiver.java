// Stand-in for Xiaomi's push SDK PushMessageReceiver (the SDK and its push service are not to be had here): the
// broadcast the push service sends to the app's receiver carries one message or command result, which is handed to
// the callbacks; a "register" result goes to both onCommandResult and onReceiveRegisterResult.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import java.io.Serializable;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    /** The push service's broadcast; its extra EXTRA_MESSAGE holds a MiPushMessage or a MiPushCommandMessage. */
    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String EXTRA_MESSAGE = "key_message";

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Xiaomi's receiver hands the intent to a background service before the callbacks run;
        // here they run at once, inside onReceive.
        Serializable message = intent.getSerializableExtra(EXTRA_MESSAGE);
        if (message instanceof MiPushMessage) {
            onReceivePassThroughMessage(context, (MiPushMessage) message);
        } else if (message instanceof MiPushCommandMessage) {
            MiPushCommandMessage result = (MiPushCommandMessage) message;
            onCommandResult(context, result);
            if ("register".equals(result.getCommand())) onReceiveRegisterResult(context, result);
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
