/*
 * Bridges Xiaomi push callbacks to CleverTap: pass-through message content is parsed into a Bundle
 * and handed to CleverTap to draw a notification, and a successful register command reports its
 * first argument as the device's Xiaomi registration id to the default CleverTap instance.
 */
package com.fenralin;

import android.content.Context;
import android.os.Bundle;

import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.Utils;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

import org.json.JSONException;

public class MiBroadcastReceiver extends PushMessageReceiver {

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {

        try {
            String content = message.getContent();
            Bundle extras = Utils.stringToBundle(content);
            CleverTapAPI.createNotification(context, extras);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {

        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // The first argument is the value reported as the registration id; with a null or empty
        // list it stays null.
        String cmdArg = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        if ("register".equals(command)) {
            // Result code zero marks success; failed registrations are not reported.
            if (message.getResultCode() == 0L) {
                CleverTapAPI.getDefaultInstance(context).pushXiaomiRegistrationId(cmdArg, true);
            }
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {

        // Same handling as onCommandResult, so a successful register result is reported whichever
        // of the two callbacks delivers it.
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                CleverTapAPI.getDefaultInstance(context).pushXiaomiRegistrationId(cmdArg, true);
            }
        }
    }

}
