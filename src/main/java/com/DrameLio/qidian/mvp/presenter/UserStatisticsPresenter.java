/*
 * Registers this device with the server by sending an identifier from DeviceUtils.getUniqueId
 * through a new UserStatisticsModel. The response and any error are discarded.
 */
package com.DrameLio.qidian.mvp.presenter;

import com.DrameLio.qidian.MyApplication;
import com.DrameLio.qidian.bean.res.HttpRes;
import com.DrameLio.qidian.mvp.model.UserStatisticsModel;
import com.DrameLio.qidian.util.DeviceUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class UserStatisticsPresenter {
    public static void registDevice(){
        // A fresh model is built on every call, and nothing is kept between registrations.
        UserStatisticsModel model = new UserStatisticsModel();
        model.registDevice(getDeviceUid()).subscribe(new Observer<HttpRes>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpRes httpRes) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    private static String getDeviceUid() {
        // Uses the application-wide object from MyApplication.instance() as the argument, not any
        // screen's context.
        return DeviceUtils.getUniqueId(MyApplication.instance());
    }
}
