package com.DrameLio.qidian.mvp.model.impl;

import com.DrameLio.qidian.bean.res.HttpRes;
import com.DrameLio.qidian.bean.res.RecommendRes;

import io.reactivex.Observable;

/**
 * Model for recommended new and hot channels, with follow actions.
 */
public interface IRecommendModel {

    Observable<HttpRes<RecommendRes>> recommendNew(String token, String userId);

    Observable<HttpRes<RecommendRes>> recommendHot(String token, String userId);

    Observable<HttpRes> myConcernChannel(String token, String userId, String channelId);

    Observable<HttpRes> myUnConcernChannel(String token, String userId, String channelId);

}
