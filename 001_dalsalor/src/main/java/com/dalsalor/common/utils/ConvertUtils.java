package com.dalsalor.common.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Number and date formatting. Numbers always use '.' as the decimal point and drop trailing
 * zeros: 6.5f -> "6.5", 8.0f -> "8".
 */
public class ConvertUtils {

    /**
     * At most one decimal.
     */
    public static String FloatToString(float value) {
        return format("0.#", value);
    }

    /**
     * At most two decimals (money).
     */
    public static String Float2ToString(float value) {
        return format("0.##", value);
    }

    private static String format(String pattern, float value) {
        return new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US)).format(value);
    }

    /**
     * yyyy-MM-dd of the given epoch milliseconds, in the device time zone.
     */
    public static String getDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(millis));
    }
}
