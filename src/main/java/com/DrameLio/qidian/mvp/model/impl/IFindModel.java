/*
 * Declares the calls behind a discovery screen: a banner, the find content, hot channels, the
 * caller's followed channels, and follow or unfollow of a channel, each as an HttpRes Observable.
 */
package com.DrameLio.qidian.mvp.model.impl;

import com.DrameLio.qidian.bean.res.BannerRes;
import com.DrameLio.qidian.bean.res.ChannelsRes;
import com.DrameLio.qidian.bean.res.FindRes;
import com.DrameLio.qidian.bean.res.HotChannelRes;
import com.DrameLio.qidian.bean.res.HttpRes;

import io.reactivex.Observable;

public interface IFindModel {

    /**
     * The banner is the one call here taking no credentials.
     */
    Observable<HttpRes<BannerRes>> getBanner();

    Observable<HttpRes<FindRes>> getFind(String telephone, String password);

    Observable<HttpRes<HotChannelRes>> getHot(String telephone, String password);

    Observable<HttpRes> myConcernChannel(String telephone, String password, String channelId);

    Observable<HttpRes> myUnConcernChannel(String telephone, String password, String channelId);

    Observable<HttpRes<ChannelsRes>> getMyConcern(String telephone, String password);

}
