package com.DrameLio.qidian.mvp.model.impl;

import com.DrameLio.qidian.bean.SignBean;
import com.DrameLio.qidian.bean.res.HttpRes;

import io.reactivex.Observable;

import java.util.List;

/**
 * Model for daily sign-in and its history.
 */
public interface ISignModel {

    Observable<HttpRes> todaySign(String telephone, String password, String userId);

    Observable<HttpRes<List<SignBean>>> getSigns(String telephone, String password, String userId);

    /**
     * The response body is a single Integer count for the given user.
     */
    Observable<HttpRes<Integer>> getSignNum(String telephone, String password, String userId);

}
