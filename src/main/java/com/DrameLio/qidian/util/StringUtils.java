/*
 * Null-safe emptiness test; a string of spaces counts as not empty.
 */
package com.DrameLio.qidian.util;

public class StringUtils {

    /**
     * null或""时为true
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
