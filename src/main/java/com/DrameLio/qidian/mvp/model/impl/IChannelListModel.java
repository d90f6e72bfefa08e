/*
 * Declares the calls behind a list of channels, either those of one person or those matching a
 * search keyword, plus following and unfollowing a listed channel.
 */
package com.DrameLio.qidian.mvp.model.impl;

import com.DrameLio.qidian.bean.Channel;
import com.DrameLio.qidian.bean.res.HttpRes;
import com.DrameLio.qidian.bean.res.PersonChannelRes;

import io.reactivex.Observable;

import java.util.List;

public interface IChannelListModel {

    /**
     * tId names the person whose channels are listed; telephone and password identify the caller.
     */
    Observable<HttpRes<PersonChannelRes>> getPersonChannel(String telephone, String password, String tId, int page);

    /**
     * Unlike getPersonChannel, the result is a bare list of Channel rather than a
     * PersonChannelRes.
     */
    Observable<HttpRes<List<Channel>>> getSearchChannel(String telephone, String password, String keyWord, int page);

    Observable<HttpRes> myConcernChannel(String telephone, String password, String channelId);

    Observable<HttpRes> myUnConcernChannel(String telephone, String password, String channelId);

}
