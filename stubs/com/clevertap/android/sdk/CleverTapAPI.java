// Stand-in for the CleverTap Android SDK's CleverTapAPI (the served SDK versions lack pushXiaomiRegistrationId(String,
// boolean), and CleverTap's servers are not to be had): shows a push payload as a notification (title "nt", text "nm")
// and keeps the Xiaomi token the app registers.
package com.clevertap.android.sdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

public class CleverTapAPI {
    private static CleverTapAPI defaultInstance;
    private String xiaomiToken;

    public static synchronized CleverTapAPI getDefaultInstance(Context context) {
        if (defaultInstance == null) defaultInstance = new CleverTapAPI();
        return defaultInstance;
    }

    public static void createNotification(Context context, Bundle extras) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(context)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(extras.getString("nt"))
                .setContentText(extras.getString("nm"))
                .setAutoCancel(true);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel("push", "Push", NotificationManager.IMPORTANCE_DEFAULT));
            builder.setChannelId("push");
        }
        manager.notify(String.valueOf(extras.getString("wzrk_pid")).hashCode(), builder.build());
    }

    /** register false drops the token. */
    public void pushXiaomiRegistrationId(String token, boolean register) {
        // Only stores the token here; the SDK sends it to CleverTap.
        xiaomiToken = register ? token : null;
    }

    public String getXiaomiToken() {
        return xiaomiToken;
    }
}
