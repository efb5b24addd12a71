/*
 * Re-renders the basic template from the timer's context and extras, passing a fixed -1000
 * argument, only when the renderer holds all basic notification keys.
 */
package com.clevertap.pushtemplates;

class TimerCheckRunnable implements Runnable {

    final TimerRunnable outer;

    TimerCheckRunnable(TimerRunnable outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        if (outer.renderer.hasAllBasicNotifKeys()) {
            outer.renderer.renderBasicTemplateNotification(outer.context, outer.extras, -1000);
        }
    }
}
