/*
 * Renders a push-template notification through the renderer, skipping payloads whose wzrk_pid is
 * already stored so that a repeated delivery is not shown twice.
 */
package com.clevertap.pushtemplates;

import android.content.Context;
import android.os.Bundle;

class NotificationRunnable implements Runnable {

    final Bundle extras;

    final Context context;

    final TemplateRenderer renderer;

    NotificationRunnable(TemplateRenderer renderer, Bundle extras, Context context) {
        this.renderer = renderer;
        this.extras = extras;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            if (extras.getString("wzrk_pid") != null) {
                // A null id renders without deduplication, but an empty id renders nothing and
                // saves nothing.
                if (!extras.getString("wzrk_pid").isEmpty()) {
                    String pid = extras.getString("wzrk_pid");
                    if (!renderer.dbHelper.isNotificationPresentInDB(pid)) {
                        renderer._createNotification(context, extras);
                        // The payload is saved only after rendering succeeds, so a render that
                        // throws leaves no record and a later copy can still be shown.
                        renderer.dbHelper.savePT(pid, Utils.bundleToJSON(extras));
                    } else {
                        PTLog.debug("Notification already Rendered. skipping this payload");
                    }
                }
            } else {
                renderer._createNotification(context, extras);
            }
        } catch (Throwable t) {
            // Any Throwable, Errors included, is logged and not rethrown.
            PTLog.verbose("Couldn't render notification: " + t.getLocalizedMessage());
        }
    }
}
