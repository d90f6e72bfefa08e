/*
 * The server's text encoding: standard Base64 of UTF-8 text (names and post texts).
 */
package com.DrameLio.qidian.util;

import java.nio.charset.Charset;

public class Base64 {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Base64解码成文字；null为""，非Base64的文字原样返回
     */
    public static String decode(String str) {
        if (str == null) {
            return "";
        }
        try {
            return new String(android.util.Base64.decode(str, android.util.Base64.DEFAULT), UTF_8);
        } catch (IllegalArgumentException e) {
            return str;
        }
    }
}
