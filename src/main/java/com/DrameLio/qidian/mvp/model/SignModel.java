/*
 * Handles check-ins through the user service. todaySign sends today's check-in, getSignNum returns
 * a count as an HttpRes of Integer, and getSigns returns a list of SignBean. All three take the
 * same token, userId and degree, with degree forwarded unchanged as a string. Requests run on the
 * IO scheduler and results arrive on the Android main thread.
 */
package com.DrameLio.qidian.mvp.model;

import com.DrameLio.qidian.bean.SignBean;
import com.DrameLio.qidian.bean.res.HttpRes;
import com.DrameLio.qidian.http.HttpManager;
import com.DrameLio.qidian.mvp.model.impl.ISignModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SignModel implements ISignModel {
    @Override
    public Observable<HttpRes> todaySign(String token, String userId, String degree) {
        return HttpManager.instance().getUserService().todaySign(token,userId,degree)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<HttpRes<Integer>> getSignNum(String token, String userId, String degree) {
        return HttpManager.instance().getUserService().getSignNum(token,userId,degree)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<HttpRes<List<SignBean>>> getSigns(String token, String userId, String degree) {
        return HttpManager.instance().getUserService().getSigns(token,userId,degree)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
