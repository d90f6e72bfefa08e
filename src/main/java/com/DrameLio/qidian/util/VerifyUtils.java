/*
 * Accepts 11 digits starting with 1 and then 3 to 9.
 */
package com.DrameLio.qidian.util;

public class VerifyUtils {

    /**
     * 手机号校验：1开头的11位数字
     */
    public static boolean phoneVerify(String phone) {
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }
}
