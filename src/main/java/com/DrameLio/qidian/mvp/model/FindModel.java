/*
 * Supplies the requests behind a discovery screen: the discovery feed, hot channels, followed
 * channels, banners, and follow or unfollow toggles. Each method forwards its arguments to the
 * common or user service from HttpManager.instance(). Each returns an Observable subscribed on
 * Schedulers.io() and observed on the Android main thread, so every result is handled on that
 * thread.
 */
package com.DrameLio.qidian.mvp.model;

import com.DrameLio.qidian.bean.Post;
import com.DrameLio.qidian.bean.res.BannerRes;
import com.DrameLio.qidian.bean.res.ChannelsRes;
import com.DrameLio.qidian.bean.res.FindRes;
import com.DrameLio.qidian.bean.res.HotChannelRes;
import com.DrameLio.qidian.bean.res.HttpRes;
import com.DrameLio.qidian.http.HttpManager;
import com.DrameLio.qidian.mvp.model.impl.IFindModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class FindModel implements IFindModel {

    @Override
    public Observable<HttpRes<FindRes>> getFind(String userId, String token) {
        return HttpManager.instance().getCommenService().getFind(userId, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Calls getHot on the common service, while AllChannelModel.getHot calls getAllHot; both yield
     * HotChannelRes.
     */
    @Override
    public Observable<HttpRes<HotChannelRes>> getHot(String userId, String token) {
        return HttpManager.instance().getCommenService().getHot(userId,token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Followed channels come from the user service and reuse ChannelsRes, the same payload
     * returned by AllChannelModel.getChannels.
     */
    @Override
    public Observable<HttpRes<ChannelsRes>> getMyConcern(String userId, String token) {
        return HttpManager.instance().getUserService().getMyConcern(userId,token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The banner request takes no user id or token.
     */
    @Override
    public Observable<HttpRes<BannerRes>> getBanner() {
        return HttpManager.instance().getCommenService().getBanner()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<HttpRes> myConcernChannel(String userId, String token, String channelId) {
        return HttpManager.instance().getUserService().myConcernChannel(userId,token,channelId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<HttpRes> myUnConcernChannel(String userId, String token, String channelId) {
        return HttpManager.instance().getUserService().myUnConcernChannel(userId,token,channelId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Posts of the given channels (qidian/Phototypemypost), and below the post actions of the
     * older discovery page (Find2Fragment).
     */
    public Observable<HttpRes<List<Post>>> getFindPost(String userId, String token, String typearr, int page) {
        return HttpManager.instance().getCommenService().getFindPost(userId, token, typearr, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<HttpRes> likePost(String userId, String token, String postId) {
        return HttpManager.instance().getPostService().likePost(userId, token, postId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<HttpRes> dislikePost(String userId, String token, String postId) {
        return HttpManager.instance().getPostService().disLikePost(userId, token, postId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<HttpRes> concernPeople(String userId, String token, String targetId) {
        return HttpManager.instance().getPostService().concernPeopel(userId, token, targetId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<HttpRes> unconcernPeople(String userId, String token, String targetId) {
        return HttpManager.instance().getPostService().unConcernPeopel(userId, token, targetId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
