/*
 * Checks the tray for the notification with the stored id and only then posts a TimerCheckRunnable
 * through the renderer's async helper.
 */
package com.clevertap.pushtemplates;

import android.content.Context;
import android.os.Bundle;

class TimerRunnable implements Runnable {
    final Context context;

    final Bundle extras;

    /**
     * Id checked in the tray; if the notification was dismissed, run does nothing.
     */
    final int notificationId;

    /**
     * Shared with TimerCheckRunnable, which reads this object's renderer, context and extras.
     */
    final TemplateRenderer renderer;

    TimerRunnable(TemplateRenderer renderer, Context context, int notificationId, Bundle extras) {
        this.renderer = renderer;
        this.context = context;
        this.notificationId = notificationId;
        this.extras = extras;
    }

    @Override
    public void run() {
        if (Utils.isNotificationInTray(context, notificationId)) {
            // run only if notification is present in tray
            renderer.asyncHelper.postAsyncSafely("TemplateRenderer#timerRunner", new TimerCheckRunnable(this));
        }
    }
}
