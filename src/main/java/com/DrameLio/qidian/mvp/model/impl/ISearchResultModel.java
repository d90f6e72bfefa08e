package com.DrameLio.qidian.mvp.model.impl;

import com.DrameLio.qidian.bean.Channel;
import com.DrameLio.qidian.bean.Post;
import com.DrameLio.qidian.bean.User;
import com.DrameLio.qidian.bean.res.HttpRes;

import io.reactivex.Observable;

import java.util.List;

/**
 * Model for search results across posts, users and channels.
 */
public interface ISearchResultModel {

    Observable<HttpRes> likePost(String token, String userId, String postId);

    Observable<HttpRes> dislikePost(String token, String userId, String postId);

    Observable<HttpRes> concernPeopel(String token, String userId, String tId);

    Observable<HttpRes> unconcernPeopel(String token, String userId, String tId);

    /**
     * Each search is paged by pageSize with the same keyWord.
     */
    Observable<HttpRes<List<Post>>> getSearchPost(String token, String userId, String keyWord, int pageSize);

    Observable<HttpRes<List<User>>> getSearchUser(String token, String userId, String keyWord, int pageSize);

    Observable<HttpRes<List<Channel>>> getSearchChannel(String token, String userId, String keyWord, int pageSize);

}
