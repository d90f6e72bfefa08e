/*
 * Declares the calls behind one channel's page: its details, its posts by page, whether the caller
 * follows it, and the follow and like toggles for the posts shown there, all as RxJava
 * Observables.
 */
package com.DrameLio.qidian.mvp.model.impl;

import com.DrameLio.qidian.bean.res.HotChannelRes;
import com.DrameLio.qidian.bean.res.HttpRes;
import com.DrameLio.qidian.bean.res.IsFollowRes;
import com.DrameLio.qidian.bean.res.PostRes;

import io.reactivex.Observable;

public interface IChannelDetailModel {

    /**
     * Takes only channelId, with no credentials.
     */
    Observable<HttpRes<HotChannelRes>> getChannelDetail(String channelId);

    Observable<HttpRes> myConcernChannel(String telephone, String password, String channelId);

    Observable<HttpRes> myUnConcernChannel(String telephone, String password, String channelId);

    /**
     * page selects which slice of the channel's posts comes back.
     */
    Observable<HttpRes<PostRes>> getChannelPost(String telephone, String password, String channelId, int page);

    Observable<HttpRes> likePost(String telephone, String password, String postId);

    Observable<HttpRes> dislikePost(String telephone, String password, String postId);

    Observable<HttpRes> concernPeopel(String telephone, String password, String tId);

    Observable<HttpRes> unconcernPeopel(String telephone, String password, String tId);

    /**
     * Returns IsFollowRes itself instead of an HttpRes wrapper, so callers read its fields
     * directly.
     */
    Observable<IsFollowRes> isConcernChannel(String telephone, String password, String channelId);

}
