/*
 * Gathers the requests behind a channel page: channel info, its posts, follow state, and follow or
 * like toggles for the channel, its posters and its posts. Each method forwards its arguments to
 * one of three services from HttpManager.instance(). Each returns the Observable with the same
 * threading, subscribed on Schedulers.io() and delivered on the Android main thread. The toggles
 * come in pairs that hit separate endpoints, so a caller changes state by choosing which method of
 * the pair to call, not by passing a flag.
 */
package com.DrameLio.qidian.mvp.model;

import com.DrameLio.qidian.bean.res.HotChannelRes;
import com.DrameLio.qidian.bean.res.HttpRes;
import com.DrameLio.qidian.bean.res.IsFollowRes;
import com.DrameLio.qidian.bean.res.PostRes;
import com.DrameLio.qidian.http.HttpManager;
import com.DrameLio.qidian.mvp.model.impl.IChannelDetailModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ChannelDetailModel implements IChannelDetailModel{

    /**
     * Returns IsFollowRes itself, unlike the HttpRes envelope the other methods return.
     */
    @Override
    public Observable<IsFollowRes> isConcernChannel(String telephone, String password, String channelId) {
        return HttpManager.instance().getUserService().isConcernChannel(telephone,password,channelId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<HttpRes<PostRes>> getChannelPost(String telephone, String password, String channelId, int page) {
        return HttpManager.instance().getPostService().getChannelPost(telephone,password,channelId,page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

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

    /**
     * Follows a user; this call goes to the post service, not the user service that handles
     * channel follows.
     */
    @Override
    public Observable<HttpRes> concernPeopel(String telephone, String password, String peopelId) {
        return HttpManager.instance().getPostService().concernPeopel(telephone,password,peopelId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<HttpRes> unconcernPeopel(String telephone, String password, String peopelId) {
        // The interface name unconcernPeopel forwards to the service's unConcernPeopel, whose
        // casing differs.
        return HttpManager.instance().getPostService().unConcernPeopel(telephone,password,peopelId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<HttpRes> likePost(String telephone, String password, String postId) {
        return HttpManager.instance().getPostService().likePost(telephone,password,postId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<HttpRes> dislikePost(String telephone, String password, String postId) {
        // dislikePost forwards to the differently cased disLikePost on the post service.
        return HttpManager.instance().getPostService().disLikePost(telephone,password,postId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes only channelId, sends no credentials, and reuses HotChannelRes as the payload
     * type.
     */
    @Override
    public Observable<HttpRes<HotChannelRes>> getChannelDetail(String channelId) {
        return HttpManager.instance().getCommenService().getChannelDetail(channelId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
