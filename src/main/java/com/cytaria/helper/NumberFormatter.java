/*
 * Formats floats for display, dropping the fraction when the value is whole.
 */
package com.cytaria.helper;

import java.text.NumberFormat;
import java.util.Locale;

public class NumberFormatter {
    public static String formatNumber(float num) {
        // 2.0f gives "2"; 2.5f gives "2.50" in the default locale.
        if(num == Math.round(num)) {
            return String.valueOf((int) num);
        }
        else {
            return String.format("%.2f", num);
        }
    }

    public static String formatCurrency(float value){
        Double d = (double) value;
        if(value == Math.round(value))
            d = (double) Math.round(value);
        // Uses default-locale grouping; in US English, 1234.5 becomes "1,234.5".
        return NumberFormat.getNumberInstance(Locale.getDefault()).format(d);
    }

}
