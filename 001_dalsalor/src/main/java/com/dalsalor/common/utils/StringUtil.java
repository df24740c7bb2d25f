package com.dalsalor.common.utils;

/**
 * String checks.
 */
public class StringUtil {

    /**
     * True for null or "".
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * True when the text is one or more ASCII digits only.
     */
    public static boolean regexNumber(String str) {
        return str != null && str.matches("[0-9]+");
    }
}
