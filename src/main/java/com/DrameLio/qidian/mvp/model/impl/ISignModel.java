package com.DrameLio.qidian.mvp.model.impl;

import com.DrameLio.qidian.bean.SignBean;
import com.DrameLio.qidian.bean.res.HttpRes;

import io.reactivex.Observable;

import java.util.List;

/**
 * Model for daily sign-in and its history.
 */
public interface ISignModel {

    Observable<HttpRes> todaySign(String token, String userId, String signTime);

    Observable<HttpRes<List<SignBean>>> getSigns(String token, String userId, String time);

    /**
     * The response body is a single Integer count for the given time.
     */
    Observable<HttpRes<Integer>> getSignNum(String token, String userId, String time);

}
