/*
 * Sends usage statistics through the statics service: landTime time spans, post reads, points and
 * shares. Each method forwards its arguments unchanged and returns the HttpRes Observable. It
 * subscribes on the IO scheduler and delivers results on the Android main thread. The methods do
 * not depend on one another.
 */
package com.DrameLio.qidian.mvp.model;

import com.DrameLio.qidian.bean.res.HttpRes;
import com.DrameLio.qidian.http.HttpManager;
import com.DrameLio.qidian.mvp.model.impl.IStaticsModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class StaticsModel implements IStaticsModel{
    @Override
    public Observable<HttpRes> landTime(String telephone, String password, String userId, String landTime, String quitTime) {
        return HttpManager.instance().getStaticsService().landTime(telephone,password,userId,landTime,quitTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Arguments reach readPost in the order telephone, password, userId, postId, the same leading
     * order as landTime. Keep this order when changing either signature.
     */
    @Override
    public Observable<HttpRes> readPost(String telephone, String password, String userId, String postId) {
        return HttpManager.instance().getStaticsService().readPost(telephone,password,userId,postId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<HttpRes> addPoint(String userId, String telephone, String password) {
        return HttpManager.instance().getStaticsService().addPoint(userId,telephone,password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * shareUp sends no userId, and addPoint takes userId before telephone and password.
     */
    @Override
    public Observable<HttpRes> shareUp(String telephone, String password) {
        return HttpManager.instance().getStaticsService().shareUp(telephone,password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
