/*
 * Wraps the user-service requests behind a channel list: one user's channels, channel search, and
 * following or unfollowing a channel. Each method passes its arguments through unchanged. Each
 * returns an Observable subscribed on Schedulers.io() with results observed on the Android main
 * thread, so the caller's observer can update views.
 */
package com.DrameLio.qidian.mvp.model;

import com.DrameLio.qidian.bean.Channel;
import com.DrameLio.qidian.bean.res.HttpRes;
import com.DrameLio.qidian.bean.res.PersonChannelRes;
import com.DrameLio.qidian.http.HttpManager;
import com.DrameLio.qidian.mvp.model.impl.IChannelListModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ChannelListModel implements IChannelListModel{

    @Override
    public Observable<HttpRes<PersonChannelRes>> getPersonChannel(String telephone, String password, String tId, int page) {
        return HttpManager.instance().getUserService().getPersonChannel(telephone,password,tId,page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Search results come back as a bare List<Channel> inside HttpRes, unlike getPersonChannel,
     * which wraps them in PersonChannelRes.
     */
    @Override
    public Observable<HttpRes<List<Channel>>> getSearchChannel(String telephone, String password, String keyWord, int page) {
        return HttpManager.instance().getUserService().getSearchChannel(telephone,password,keyWord,page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Uses the same follow and unfollow endpoints as AllChannelModel, FindModel and
     * ChannelDetailModel.
     */
    @Override
    public Observable<HttpRes> myConcernChannel(String telephone, String password, String channelId) {
        return HttpManager.instance().getUserService().myConcernChannel(telephone,password,channelId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<HttpRes> myUnConcernChannel(String telephone, String password, String channelId) {
        return HttpManager.instance().getUserService().myUnConcernChannel(telephone,password,channelId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
