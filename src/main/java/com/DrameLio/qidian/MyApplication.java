/*
 * The application: gives the app-wide Context to the static helpers (MyApplication.instance()),
 * registers this device with the server once per start, and holds the QQ and WeChat share APIs.
 */
package com.DrameLio.qidian;

import android.app.Application;

import com.DrameLio.qidian.mvp.presenter.UserStatisticsPresenter;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

public class MyApplication extends Application {

    // App ids of the share platforms (placeholders: the real ones are not in the tree).
    private static final String QQ_APP_ID = "1000000000";
    private static final String WX_APP_ID = "wx0000000000000000";

    private static MyApplication instance;

    private Tencent mTencent;
    private IWXAPI mIWXAPI;

    public static MyApplication instance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        UserStatisticsPresenter.registDevice();
    }

    public Tencent getIQQAPI() {
        if (mTencent == null) {
            mTencent = Tencent.createInstance(QQ_APP_ID, this);
        }
        return mTencent;
    }

    public IWXAPI getIWXAPI() {
        if (mIWXAPI == null) {
            mIWXAPI = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
            mIWXAPI.registerApp(WX_APP_ID);
        }
        return mIWXAPI;
    }
}
