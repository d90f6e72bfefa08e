/*
 * Starts screens. A Bundle or Intent given by the caller becomes the started Intent's extras,
 * which the target reads by name. Screens that need a user open the login screen instead while
 * nobody is logged in.
 */
package com.DrameLio.qidian.config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.DrameLio.qidian.activity.LoginActivity;

public class JumpConfig {

    public static void jump(Context context, Class<?> cls) {
        jump(context, cls, new Intent());
    }

    public static void jump(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        jump(context, cls, intent);
    }

    public static void jump(Context context, Class<?> cls, Intent intent) {
        intent.setClass(context, cls);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 带进入动画的跳转
     */
    public static void jump(Activity activity, Class<?> cls, Bundle bundle, int enterAnim) {
        jump(activity, cls, bundle);
        activity.overridePendingTransition(enterAnim, 0);
    }

    public static void jumpForResult(Activity activity, Class<?> cls, Intent intent, int requestCode) {
        intent.setClass(activity, cls);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 需要登录的跳转：未登录时先去登录
     */
    public static void jumpNeedLogin(Context context, Class<?> cls, Intent intent) {
        if (UserInfoConfig.isLogin()) {
            jump(context, cls, intent);
        } else {
            jumpLogin(context);
        }
    }

    public static void jumpLogin(Context context) {
        jump(context, LoginActivity.class);
    }
}
