/*
 * Emptiness checks for strings and other objects that accept null.
 */
package com.cytaria.helper;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isNotEmpty(String s) {
        return s != null && !s.isEmpty();
    }

    public static boolean isEmpty(String s) {
        return !isNotEmpty(s);
    }

    /** Null, or an empty text; any other object counts as set. */
    public static boolean isNullOrEmpty(Object o) {
        // Only a CharSequence is measured. An empty list counts as set, and so does " ", while ""
        // does not.
        return o == null || o instanceof CharSequence && ((CharSequence) o).length() == 0;
    }
}
