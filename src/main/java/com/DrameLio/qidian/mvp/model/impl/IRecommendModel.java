/*
 * Fetches new and hot recommendation sets as RecommendRes, and follows or unfollows a channel, all
 * with the caller's telephone and password.
 */
package com.DrameLio.qidian.mvp.model.impl;

import com.DrameLio.qidian.bean.res.HttpRes;
import com.DrameLio.qidian.bean.res.RecommendRes;

import io.reactivex.Observable;

public interface IRecommendModel {

    Observable<HttpRes<RecommendRes>> recommendNew(String telephone, String password);

    Observable<HttpRes<RecommendRes>> recommendHot(String telephone, String password);

    Observable<HttpRes> myConcernChannel(String telephone, String password, String channelId);

    Observable<HttpRes> myUnConcernChannel(String telephone, String password, String channelId);

}
