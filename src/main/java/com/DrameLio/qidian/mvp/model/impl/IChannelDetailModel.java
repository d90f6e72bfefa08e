package com.DrameLio.qidian.mvp.model.impl;

import com.DrameLio.qidian.bean.res.HotChannelRes;
import com.DrameLio.qidian.bean.res.HttpRes;
import com.DrameLio.qidian.bean.res.IsFollowRes;
import com.DrameLio.qidian.bean.res.PostRes;

import io.reactivex.Observable;

/**
 * Model for one channel's page: its details, posts and follow state.
 */
public interface IChannelDetailModel {

    /**
     * Takes only channelId, with no token or userId.
     */
    Observable<HttpRes<HotChannelRes>> getChannelDetail(String channelId);

    Observable<HttpRes> myConcernChannel(String token, String userId, String channelId);

    Observable<HttpRes> myUnConcernChannel(String token, String userId, String channelId);

    Observable<HttpRes<PostRes>> getChannelPost(String token, String userId, String channelId, int pageSize);

    Observable<HttpRes> likePost(String token, String userId, String postId);

    Observable<HttpRes> dislikePost(String token, String userId, String postId);

    Observable<HttpRes> concernPeopel(String token, String userId, String tId);

    Observable<HttpRes> unconcernPeopel(String token, String userId, String tId);

    /**
     * Returns IsFollowRes directly rather than wrapped in HttpRes.
     */
    Observable<IsFollowRes> isConcernChannel(String token, String userId, String channelId);

}
