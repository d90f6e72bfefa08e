/*
 * Pairs postLike and unpostLike calls on one postId, each returning an HttpRes Observable.
 */
package com.DrameLio.qidian.mvp.model.impl;

import com.DrameLio.qidian.bean.res.HttpRes;

import io.reactivex.Observable;

public interface IPostLikeModel {

    Observable<HttpRes> postLike(String telephone, String password, String postId);

    Observable<HttpRes> unpostLike(String telephone, String password, String postId);

}
