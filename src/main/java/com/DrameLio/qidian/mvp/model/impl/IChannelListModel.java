package com.DrameLio.qidian.mvp.model.impl;

import com.DrameLio.qidian.bean.Channel;
import com.DrameLio.qidian.bean.res.HttpRes;
import com.DrameLio.qidian.bean.res.PersonChannelRes;

import io.reactivex.Observable;

import java.util.List;

/**
 * Model for channel lists, either a person's channels or search results.
 */
public interface IChannelListModel {

    /**
     * tId names the person whose channels are listed; userId is the caller.
     */
    Observable<HttpRes<PersonChannelRes>> getPersonChannel(String token, String userId, String tId, int pageSize);

    Observable<HttpRes<List<Channel>>> getSearchChannel(String token, String userId, String keyWord, int pageSize);

    Observable<HttpRes> myConcernChannel(String token, String userId, String channelId);

    Observable<HttpRes> myUnConcernChannel(String token, String userId, String channelId);

}
