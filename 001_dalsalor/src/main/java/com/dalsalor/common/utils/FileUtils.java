package com.dalsalor.common.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * File helpers for downloads.
 */
public class FileUtils {

    /**
     * Id of the download of url into path: the first 8 bytes of MD5(url + "@" + path) as a
     * non-negative long, so the same url and path always give the same id.
     */
    public static long generateId(String url, String path) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((url + "@" + path).getBytes("UTF-8"));
            long id = 0;
            for (int i = 0; i < 8; i++) {
                id = (id << 8) | (digest[i] & 0xff);
            }
            return id & Long.MAX_VALUE;
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
