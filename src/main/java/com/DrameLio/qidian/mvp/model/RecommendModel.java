/*
 * Fetches recommended content and lets the user follow or unfollow a channel. Each call gets its
 * service from the HttpManager singleton and runs the request on the IO scheduler. Results come
 * back on the Android main thread. No state is kept between calls.
 */
package com.DrameLio.qidian.mvp.model;

import com.DrameLio.qidian.bean.res.HttpRes;
import com.DrameLio.qidian.bean.res.RecommendRes;
import com.DrameLio.qidian.http.HttpManager;
import com.DrameLio.qidian.mvp.model.impl.IRecommendModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RecommendModel implements IRecommendModel {
    /**
     * recommendHot and recommendNew return the same RecommendRes shape from the common service and
     * differ only in the endpoint they call.
     */
    @Override
    public Observable<HttpRes<RecommendRes>> recommendHot(String telephone, String password) {
        return HttpManager.instance().getCommenService().recommendHot(telephone,password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<HttpRes<RecommendRes>> recommendNew(String telephone, String password) {
        return HttpManager.instance().getCommenService().recommendNew(telephone,password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Follows or unfollows the channel channel_id for the caller. These two calls go through the user
     * service, not the common one.
     */
    @Override
    public Observable<HttpRes> myConcernChannel(String telephone, String password, String channel_id) {
        return HttpManager.instance().getUserService().myConcernChannel(telephone,password,channel_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<HttpRes> myUnConcernChannel(String telephone, String password, String channel_id) {
        return HttpManager.instance().getUserService().myUnConcernChannel(telephone,password,channel_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
