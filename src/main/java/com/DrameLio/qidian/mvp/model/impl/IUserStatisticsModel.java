package com.DrameLio.qidian.mvp.model.impl;

import com.DrameLio.qidian.bean.res.HttpRes;

import io.reactivex.Observable;

public interface IUserStatisticsModel {

    /**
     * Registers a device code without credentials.
     */
    Observable<HttpRes> registDevice(String code);

}
