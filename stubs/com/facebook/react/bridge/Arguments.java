// Stand-in for React Native's Arguments: makes the maps and arrays native code hands to JS. Their toString is JSON-like,
// as JS would see them.
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class Arguments {
    public static WritableMap createMap() {
        // Gives a plain Java map, whereas React Native's createMap makes a native-backed
        // WritableNativeMap.
        return new JavaOnlyMap();
    }

    public static WritableArray fromList(List<?> list) {
        return new JavaOnlyArray(list);
    }

    static class JavaOnlyMap extends LinkedHashMap<String, Object> implements WritableMap {
        @Override public void putString(String key, String value) { put(key, value); }
        @Override public void putInt(String key, int value) { put(key, value); }
        @Override public void putDouble(String key, double value) { put(key, value); }
        @Override public void putBoolean(String key, boolean value) { put(key, value); }
        @Override public void putMap(String key, WritableMap value) { put(key, value); }
    }

    static class JavaOnlyArray extends ArrayList<Object> implements WritableArray {
        JavaOnlyArray(List<?> list) {
            super(list);
        }
    }
}
