package com.dalsalor.common.utils;

import android.content.Context;

import com.dalsalor.common.download.Request;

import java.util.Map;

/**
 * Request signing. The native library the original stringFromJNI lives in is not part of this
 * tree; this is a plain Java body computing the value the server checks: the lowercase hex MD5
 * (UTF-8) of the string convert builds.
 */
public class Esswww {

    /**
     * "k1=v1&k2=v2..." in the map's order (a TreeMap gives key order); values via String.valueOf.
     */
    public static String convert(Map<String, ?> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(String.valueOf(entry.getValue()));
        }
        return sb.toString();
    }

    /**
     * The sign of base: lowercase hex MD5 of its UTF-8 bytes.
     */
    public static String stringFromJNI(Context context, String base) {
        return Request.stringToMD5(base);
    }
}
