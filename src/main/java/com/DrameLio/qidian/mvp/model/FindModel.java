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
    public Observable<HttpRes<FindRes>> getFind(String telephone, String password) {
        return HttpManager.instance().getCommenService().getFind(telephone, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Calls getHot on the common service, while AllChannelModel.getHot calls getAllHot; both yield
     * HotChannelRes.
     */
    @Override
    public Observable<HttpRes<HotChannelRes>> getHot(String telephone, String password) {
        return HttpManager.instance().getCommenService().getHot(telephone,password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Followed channels come from the user service and reuse ChannelsRes, the same payload
     * returned by AllChannelModel.getChannels.
     */
    @Override
    public Observable<HttpRes<ChannelsRes>> getMyConcern(String telephone, String password) {
        return HttpManager.instance().getUserService().getMyConcern(telephone,password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The banner request takes no credentials.
     */
    @Override
    public Observable<HttpRes<BannerRes>> getBanner() {
        return HttpManager.instance().getCommenService().getBanner()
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
     * Posts of the given channels (qidian/Phototypemypost), and below the post actions of the
     * older discovery page (Find2Fragment).
     */
    public Observable<HttpRes<List<Post>>> getFindPost(String telephone, String password, String typearr, int page) {
        return HttpManager.instance().getCommenService().getFindPost(telephone, password, typearr, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<HttpRes> likePost(String telephone, String password, String postId) {
        return HttpManager.instance().getPostService().likePost(telephone, password, postId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<HttpRes> dislikePost(String telephone, String password, String postId) {
        return HttpManager.instance().getPostService().disLikePost(telephone, password, postId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<HttpRes> concernPeople(String telephone, String password, String targetId) {
        return HttpManager.instance().getPostService().concernPeopel(telephone, password, targetId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<HttpRes> unconcernPeople(String telephone, String password, String targetId) {
        return HttpManager.instance().getPostService().unConcernPeopel(telephone, password, targetId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
