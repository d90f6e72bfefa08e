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
    public Observable<HttpRes> landTime(String token, String userId, String day, String startTime, String endTime) {
        return HttpManager.instance().getStaticsService().landTime(token,userId,day,startTime,endTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Arguments reach readPost in the order userId, postId, token, source, not token first as in
     * landTime. Keep this order when changing either signature.
     */
    @Override
    public Observable<HttpRes> readPost(String userId, String postId, String token, String source) {
        return HttpManager.instance().getStaticsService().readPost(userId,postId,token,source)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<HttpRes> addPoint(String userId, String postId, String pointLogTypeId) {
        return HttpManager.instance().getStaticsService().addPoint(userId,postId,pointLogTypeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * shareUp and addPoint send no token, and shareUp takes postId before userId.
     */
    @Override
    public Observable<HttpRes> shareUp(String postId, String userId) {
        return HttpManager.instance().getStaticsService().shareUp(postId,userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
