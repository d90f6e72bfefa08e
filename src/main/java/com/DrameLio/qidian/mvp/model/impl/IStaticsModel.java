package com.DrameLio.qidian.mvp.model.impl;

import com.DrameLio.qidian.bean.res.HttpRes;

import io.reactivex.Observable;

/**
 * Model for usage statistics reports.
 */
public interface IStaticsModel {

    Observable<HttpRes> addPoint(String token, String userId, String category);

    Observable<HttpRes> landTime(String token, String userId, String postId, String duration, String deviceCode);

    Observable<HttpRes> readPost(String token, String userId, String postId, String label);

    /**
     * Takes a token but no userId.
     */
    Observable<HttpRes> shareUp(String token, String postId);

}
