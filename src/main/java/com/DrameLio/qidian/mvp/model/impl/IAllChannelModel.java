/*
 * Declares the reactive calls behind a full channel listing: category types, channels per
 * category, hot channels, and follow or unfollow of a channel, each as an HttpRes Observable.
 */
package com.DrameLio.qidian.mvp.model.impl;

import com.DrameLio.qidian.bean.ChannelType;
import com.DrameLio.qidian.bean.res.ChannelsRes;
import com.DrameLio.qidian.bean.res.HotChannelRes;
import com.DrameLio.qidian.bean.res.HttpRes;

import io.reactivex.Observable;

import java.util.List;

public interface IAllChannelModel {

    /**
     * typeId picks the channel category and is passed as a String.
     */
    Observable<HttpRes<ChannelsRes>> getChannels(String telephone, String password, String typeId);

    Observable<HttpRes<HotChannelRes>> getHot(String telephone, String password);

    Observable<HttpRes<List<ChannelType>>> bigTypes();

    /**
     * Follow and unfollow both take the same telephone, password and channelId triple.
     */
    Observable<HttpRes> myConcernChannel(String telephone, String password, String channelId);

    Observable<HttpRes> myUnConcernChannel(String telephone, String password, String channelId);

}
