/*
 * The logged-in user (id, telephone and the password token the server issued), kept in
 * SharedPreferences. getUserInfo() is null while nobody is logged in.
 */
package com.DrameLio.qidian.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.DrameLio.qidian.MyApplication;
import com.DrameLio.qidian.bean.UserInfo;
import com.DrameLio.qidian.util.StringUtils;
import com.google.gson.Gson;

public class UserInfoConfig {

    private static final String KEY_USER = "user";

    private static SharedPreferences getSp(Context context) {
        return context.getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE);
    }

    /**
     * Reads through MyApplication.instance(), so it works only after the application's onCreate
     * has run. A stored user with an empty userId counts as nobody logged in.
     */
    public static UserInfo getUserInfo() {
        String json = getSp(MyApplication.instance()).getString(KEY_USER, null);
        UserInfo userInfo = json == null ? null : new Gson().fromJson(json, UserInfo.class);
        if (userInfo == null || StringUtils.isEmpty(userInfo.userId)) {
            return null;
        }
        return userInfo;
    }

    /**
     * Decodes the stored JSON on every call.
     */
    public static boolean isLogin() {
        return getUserInfo() != null;
    }

    public static void setUser(Context context, UserInfo userInfo) {
        // Replaces the stored user as a whole; fields are not merged with the old value.
        getSp(context).edit().putString(KEY_USER, new Gson().toJson(userInfo)).apply();
    }

    /**
     * 退出登录
     */
    public static void quit(Context context) {
        // Once the key is removed, getUserInfo returns null, which ends the login.
        getSp(context).edit().remove(KEY_USER).apply();
    }
}
