/*
 * Declares the calls behind post feeds: recommended and hot feeds, one person's posts and keyword
 * search, all paged, plus like and author-follow toggles for the posts shown.
 */
package com.DrameLio.qidian.mvp.model.impl;

import com.DrameLio.qidian.bean.Post;
import com.DrameLio.qidian.bean.res.HttpRes;
import com.DrameLio.qidian.bean.res.PostRes;

import io.reactivex.Observable;

import java.util.List;

public interface IPostShowModel {

    Observable<HttpRes<PostRes>> getRecommendPost(String telephone, String password, int page);

    Observable<HttpRes<PostRes>> getHotPost(String telephone, String password, int page);

    Observable<HttpRes> likePost(String telephone, String password, String postId);

    Observable<HttpRes> dislikePost(String telephone, String password, String postId);

    Observable<HttpRes> concernPeopel(String telephone, String password, String tId);

    Observable<HttpRes> unconcernPeopel(String telephone, String password, String tId);

    /**
     * Person and search feeds return a bare List of Post, while recommended and hot return
     * PostRes.
     */
    Observable<HttpRes<List<Post>>> getPersonPost(String telephone, String password, String tId, int page);

    Observable<HttpRes<List<Post>>> getSearchPost(String telephone, String password, String keyWord, int page);

}
