package com.DrameLio.qidian.mvp.model.impl;

import com.DrameLio.qidian.bean.Post;
import com.DrameLio.qidian.bean.res.HttpRes;
import com.DrameLio.qidian.bean.res.PostRes;

import io.reactivex.Observable;

import java.util.List;

/**
 * Model for post feeds: recommended, hot, a person's posts and search.
 */
public interface IPostShowModel {

    /**
     * Recommended and hot feeds return PostRes; person and search return a plain list.
     */
    Observable<HttpRes<PostRes>> getRecommendPost(String token, String userId, int pageSize);

    Observable<HttpRes<PostRes>> getHotPost(String token, String userId, int pageSize);

    Observable<HttpRes> likePost(String token, String userId, String postId);

    Observable<HttpRes> dislikePost(String token, String userId, String postId);

    Observable<HttpRes> concernPeopel(String token, String userId, String tId);

    Observable<HttpRes> unconcernPeopel(String token, String userId, String tId);

    /**
     * tId is the person whose posts are listed.
     */
    Observable<HttpRes<List<Post>>> getPersonPost(String token, String userId, String tId, int pageSize);

    Observable<HttpRes<List<Post>>> getSearchPost(String token, String userId, String keyWord, int pageSize);

}
