package com.DrameLio.qidian.mvp.model.impl;

import com.DrameLio.qidian.bean.res.HttpRes;

import io.reactivex.Observable;

/**
 * Model for liking and unliking a post.
 */
public interface IPostLikeModel {

    Observable<HttpRes> postLike(String token, String userId, String postId);

    Observable<HttpRes> unpostLike(String token, String userId, String postId);

}
