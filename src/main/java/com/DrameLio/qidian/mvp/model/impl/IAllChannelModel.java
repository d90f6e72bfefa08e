package com.DrameLio.qidian.mvp.model.impl;

import com.DrameLio.qidian.bean.ChannelType;
import com.DrameLio.qidian.bean.res.ChannelsRes;
import com.DrameLio.qidian.bean.res.HotChannelRes;
import com.DrameLio.qidian.bean.res.HttpRes;

import io.reactivex.Observable;

import java.util.List;

/**
 * Model for the all-channels screen; every call returns a cold RxJava Observable, so nothing is
 * sent until a subscriber attaches.
 */
public interface IAllChannelModel {

    /**
     * pageSize is passed as a String here, unlike the int used by other paged calls.
     */
    Observable<HttpRes<ChannelsRes>> getChannels(String token, String userId, String pageSize);

    Observable<HttpRes<HotChannelRes>> getHot(String token, String userId);

    Observable<HttpRes<List<ChannelType>>> bigTypes();

    Observable<HttpRes> myConcernChannel(String token, String userId, String channelId);

    Observable<HttpRes> myUnConcernChannel(String token, String userId, String channelId);

}
