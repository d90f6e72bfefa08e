/*
 * Registers a device by sending only deviceId to the common service, with no credentials. The
 * request runs on the IO scheduler and the HttpRes arrives on the Android main thread.
 */
package com.DrameLio.qidian.mvp.model;

import com.DrameLio.qidian.bean.res.HttpRes;
import com.DrameLio.qidian.http.HttpManager;
import com.DrameLio.qidian.mvp.model.impl.IUserStatisticsModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UserStatisticsModel implements IUserStatisticsModel {
    @Override
    public Observable<HttpRes> registDevice(String deviceId) {
        return HttpManager.instance().getCommenService().registDevice(deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
