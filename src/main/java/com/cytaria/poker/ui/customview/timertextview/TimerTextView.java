/*
 * Converts the local enum to the parent's TimerMode by name on every setMode call.
 */
package com.cytaria.poker.ui.customview.timertextview;

import android.content.Context;
import android.util.AttributeSet;

/** com.cytaria's TimerTextView under the new SDK's name, its mode enum called MODE. */
public class TimerTextView extends com.cytaria.customview.timertextview.TimerTextView {
    public enum MODE { START, RUNNING }

    public TimerTextView(Context context, AttributeSet attrs) { super(context, attrs); }

    /**
     * Each MODE constant needs a TimerMode constant of the same name; otherwise valueOf throws
     * IllegalArgumentException.
     */
    public void setMode(MODE mode) { setMode(TimerMode.valueOf(mode.name())); }
}
