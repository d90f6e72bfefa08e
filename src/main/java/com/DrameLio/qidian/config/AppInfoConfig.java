/*
 * Whether the app is entered for the first time (the guides show then), kept in SharedPreferences.
 */
package com.DrameLio.qidian.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.DrameLio.qidian.MyApplication;

public class AppInfoConfig {

    private static SharedPreferences getSp() {
        return MyApplication.instance().getSharedPreferences("app_info", Context.MODE_PRIVATE);
    }

    public static boolean isFirstEnter() {
        return getSp().getBoolean("first_enter", true);
    }

    public static void saveFirstEnter() {
        getSp().edit().putBoolean("first_enter", false).apply();
    }
}
