/*
 * Immutable pair of a message key and its untyped payload; it is built once and read back through
 * the two getters.
 */
package com.cytaria.courier;

/** One message on the courier bus: a key (e.g. "onTableCreated") and its data. */
public class CourierItem {
    private final String key;
    private final Object data;

    public CourierItem(String key, Object data) {
        this.key = key;
        this.data = data;
    }

    public String getKey() { return key; }

    public Object getData() { return data; }
}
