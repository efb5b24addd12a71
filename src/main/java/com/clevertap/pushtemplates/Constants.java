/*
 * Shared push-template settings: a mutable fallback flag and a channel name.
 */
package com.clevertap.pushtemplates;

public abstract class Constants {

    public static boolean PT_FALLBACK;

    public static final CharSequence PT_SILENT_CHANNEL_NAME = "Silent Channel";
}
