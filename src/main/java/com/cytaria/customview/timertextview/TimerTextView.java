/*
 * Text view that shows an hh:mm:ss value from endTime once per interval: in START mode the time
 * left until endTime, in RUNNING mode the time since it. A java.util.Timer ticks on its own thread
 * and posts each update to the view's Handler, so setText runs on the UI thread. Setting the end
 * time, interval or mode stops and restarts the timer. The timer starts when the view becomes
 * visible and stops when it is hidden or detached.
 */
package com.cytaria.customview.timertextview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.cytaria.helper.Logger;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class TimerTextView extends TextView {
    private final static String TAG = TimerTextView.class.getSimpleName();
    private Timer timer = new Timer();
    /**
     * Set by stopTimer after it cancels and drops the timer. startTimer then builds a new Timer,
     * because a cancelled Timer cannot schedule again.
     */
    private boolean paused = false;

    /**
     * Compared with System.currentTimeMillis(). Zero means unset, and startTimer then does
     * nothing.
     */
    long endTime = 0;

    TimerMode mode = TimerMode.START;

    private long interval = 1000;

    public enum TimerMode {
        START, RUNNING
    }

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Strips whole hours, then minutes, then seconds. For example, 3,723,500 ms gives 1 h, leaving
     * 123,500 ms, then 2 min, leaving 3,500 ms, then 3 s, so the result is "01:02:03". Negative
     * input shows dashes.
     */
    final String formatTime(long diff) {
        if (diff < 0) {
            Logger.log(TAG, "set Text: 00:00:00");
            return "--:--:--";
        } else {
            long hours = TimeUnit.MILLISECONDS.toHours(diff);
            diff -= TimeUnit.HOURS.toMillis(hours);
            long minutes = TimeUnit.MILLISECONDS.toMinutes(diff);
            diff -= TimeUnit.MINUTES.toMillis(minutes);
            long seconds = TimeUnit.MILLISECONDS.toSeconds(diff);
            StringBuilder builder = new StringBuilder();

            builder.append(String.format(Locale.ENGLISH, "%02d:%02d:%02d", hours, minutes, seconds));

            return builder.toString();
        }
    }

    private void startTimer() {
        if(endTime == 0)
            return;

        if (paused) {
            timer = new Timer();
            paused = false;
        }

        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // The view has no Handler while it is not attached to a window, so that tick is
                // dropped.
                if (getHandler() == null) return;

                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        switch (mode) {
                            case START:
                                setText(formatTime(endTime - System.currentTimeMillis()));
                                break;
                            case RUNNING:
                                setText(formatTime(System.currentTimeMillis() - endTime));
                                break;
                        }
                    }
                });
            }
        }, 0, interval);
    }

    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        paused = true;
        setText("--:--:--");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopTimer();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE)
            startTimer();
        else
            stopTimer();
    }

    /**
     * Negative values are ignored. Zero is stored but leaves the timer stopped, with dashes shown.
     */
    public void setEndTime(long endTime) {
        if (endTime >= 0) {
            this.endTime = endTime;
            stopTimer();
            startTimer();
        }
    }

    public void setInterval(long interval) {
        if (interval >= 0) {
            this.interval = interval;
            stopTimer();
            startTimer();
        }
    }

    public void setMode(TimerMode mode) {
        if (mode != null) {
            this.mode = mode;
            stopTimer();
            startTimer();
        }
    }
}
