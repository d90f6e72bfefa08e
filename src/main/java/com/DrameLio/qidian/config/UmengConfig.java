/*
 * Analytics events (channel and post views, pulls on the home feeds, shares). No analytics SDK is
 * in the build, so each event is only written to the log.
 */
package com.DrameLio.qidian.config;

import android.util.Log;

public class UmengConfig {

    private static final String TAG = "umeng_event";

    public static void OnLookChannel(String channelId) {
        onEvent("look_channel", channelId);
    }

    public static void OnLookPost(String postId) {
        onEvent("look_post", postId);
    }

    public static void OnPullDown(String page) {
        onEvent("pull_down", page);
    }

    public static void OnPullUp(String page) {
        onEvent("pull_up", page);
    }

    public static void OnSharePost(String postId) {
        onEvent("share_post", postId);
    }

    private static void onEvent(String eventId, String value) {
        Log.i(TAG, eventId + ":" + value);
    }
}
