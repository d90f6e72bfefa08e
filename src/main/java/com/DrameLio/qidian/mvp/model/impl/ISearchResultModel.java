/*
 * Declares the calls behind search results: paged keyword searches over posts, users and channels,
 * plus like and author-follow toggles on the posts found, all with the caller's telephone and
 * password.
 */
package com.DrameLio.qidian.mvp.model.impl;

import com.DrameLio.qidian.bean.Channel;
import com.DrameLio.qidian.bean.Post;
import com.DrameLio.qidian.bean.User;
import com.DrameLio.qidian.bean.res.HttpRes;

import io.reactivex.Observable;

import java.util.List;

public interface ISearchResultModel {

    Observable<HttpRes> likePost(String telephone, String password, String postId);

    Observable<HttpRes> dislikePost(String telephone, String password, String postId);

    Observable<HttpRes> concernPeopel(String telephone, String password, String tId);

    Observable<HttpRes> unconcernPeopel(String telephone, String password, String tId);

    /**
     * Each search is paged by page with the same keyWord.
     */
    Observable<HttpRes<List<Post>>> getSearchPost(String telephone, String password, String keyWord, int page);

    /**
     * User and channel results come back as bare lists, like the post results above.
     */
    Observable<HttpRes<List<User>>> getSearchUser(String telephone, String password, String keyWord, int page);

    Observable<HttpRes<List<Channel>>> getSearchChannel(String telephone, String password, String keyWord, int page);

}
