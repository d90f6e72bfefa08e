/*
 * Sends usage statistics: adding points, login and quit times, a post read, and a share, each as
 * an HttpRes Observable.
 */
package com.DrameLio.qidian.mvp.model.impl;

import com.DrameLio.qidian.bean.res.HttpRes;

import io.reactivex.Observable;

public interface IStaticsModel {

    /**
     * Parameter order here is userId first, unlike the other calls.
     */
    Observable<HttpRes> addPoint(String userId, String telephone, String password);

    Observable<HttpRes> landTime(String telephone, String password, String userId, String landTime, String quitTime);

    Observable<HttpRes> readPost(String telephone, String password, String userId, String postId);

    /**
     * Takes telephone and password but no userId.
     */
    Observable<HttpRes> shareUp(String telephone, String password);

}
