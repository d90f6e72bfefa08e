// Stand-in for the Weibo SDK (com.sina.weibo.sdk), not the real library: no app key, no Weibo
// app, no network. A share is kept where a check can read it and is answered as completed by the
// user.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {
    /** Extra of the result intent: 0 success, 1 cancel, 2 failure. */
    public static final String EXTRA_RESULT = "stub_weibo_share_result";
    private static WeiboMultiMessage lastMessage;
    private final Activity activity;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    /**
     * The message of the last shareMessage, or null before any.
     */
    public static WeiboMultiMessage getLastMessage() {
        return lastMessage;
    }

    public boolean registerApp() {
        return true;
    }

    /**
     * Keeps the message and, on the next main-looper turn, hands the activity a success result
     * through onNewIntent, as Weibo does when the user has posted.
     */
    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        lastMessage = message;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!activity.isFinishing()) {
                    new Instrumentation().callActivityOnNewIntent(activity, new Intent().putExtra(EXTRA_RESULT, 0));
                }
            }
        });
    }

    public void doResultIntent(Intent intent, WbShareCallback callback) {
        if (intent == null || !intent.hasExtra(EXTRA_RESULT)) {
            return;
        }
        switch (intent.getIntExtra(EXTRA_RESULT, 2)) {
            case 0:
                callback.onWbShareSuccess();
                break;
            case 1:
                callback.onWbShareCancel();
                break;
            default:
                callback.onWbShareFail();
        }
    }
}
