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
     * Paged by page, with no target id, so it lists the caller's own collection.
     */
    Observable<HttpRes<List<Post>>> getCollectionPost(String telephone, String password, int page);

    Observable<HttpRes> likePost(String telephone, String password, String postId);

    Observable<HttpRes> dislikePost(String telephone, String password, String postId);

    Observable<HttpRes> concernPeopel(String telephone, String password, String tId);

    Observable<HttpRes> unconcernPeopel(String telephone, String password, String tId);

}
