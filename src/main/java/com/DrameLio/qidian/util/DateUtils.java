/*
 * Formats Unix timestamps as text and gives the current day of the month.
 */
package com.DrameLio.qidian.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * 时间戳（秒，或13位的毫秒）转成 yyyy-MM-dd HH:mm；不是数字时原样返回
     */
    public static String stampToTime(String stamp) {
        if (StringUtils.isEmpty(stamp)) {
            return "";
        }
        try {
            long time = Long.parseLong(stamp.trim());
            // Fewer than 13 digits counts as seconds: "1700000000" becomes 1700000000000
            // milliseconds.
            if (stamp.trim().length() < 13) {
                time = time * 1000;
            }
            // Formats in the device's default time zone.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
        } catch (NumberFormatException e) {
            return stamp;
        }
    }

    /**
     * 今天是本月的第几天
     */
    public static int getCurrentDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }
}
