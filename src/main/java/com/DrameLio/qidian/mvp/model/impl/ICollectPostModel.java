package com.DrameLio.qidian.mvp.model.impl;

import com.DrameLio.qidian.bean.Post;
import com.DrameLio.qidian.bean.res.HttpRes;

import io.reactivex.Observable;

import java.util.List;

/**
 * Model for the caller's collected posts, with like and follow actions.
 */
public interface ICollectPostModel {

    /**
     * Paged by pageSize, with no target id, so it lists the caller's own collection.
     */
    Observable<HttpRes<List<Post>>> getCollectionPost(String token, String userId, int pageSize);

    Observable<HttpRes> likePost(String token, String userId, String postId);

    Observable<HttpRes> dislikePost(String token, String userId, String postId);

    Observable<HttpRes> concernPeopel(String token, String userId, String tId);

    Observable<HttpRes> unconcernPeopel(String token, String userId, String tId);

}
