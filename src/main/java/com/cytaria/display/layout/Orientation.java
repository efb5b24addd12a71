/*
 * Single-value enum; LANDSCAPE is the only layout it offers.
 */
package com.cytaria.display.layout;

/** How a table is laid out (TableConfig). */
public enum Orientation {
    LANDSCAPE
}
