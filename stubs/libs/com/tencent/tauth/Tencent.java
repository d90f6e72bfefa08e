// Stand-in for the QQ SDK (com.tencent.tauth), not the real library: no app key, no QQ app, no
// network. A share is kept where a check can read it and is answered as completed by the user.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class Tencent {
    private static Bundle lastShareParams;
    private static String lastShareTarget;

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /**
     * The params of the last shareToQQ / shareToQzone, or null before any.
     */
    public static Bundle getLastShareParams() {
        return lastShareParams;
    }

    /**
     * "qq" or "qzone" for the last share, or null before any.
     */
    public static String getLastShareTarget() {
        return lastShareTarget;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share("qq", params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share("qzone", params, listener);
    }

    /**
     * Keeps the request and, on the next main-looper turn, reports it completed.
     */
    private static void share(String target, Bundle params, final IUiListener listener) {
        lastShareTarget = target;
        lastShareParams = new Bundle(params);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(new JSONObject());
            }
        });
    }

    /**
     * Nothing comes back through activity results here (shares are answered directly).
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public static boolean handleResultData(Intent data, IUiListener listener) {
        return false;
    }
}
