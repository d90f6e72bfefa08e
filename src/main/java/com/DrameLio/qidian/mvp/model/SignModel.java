/*
 * Handles check-ins through the user service. todaySign sends today's check-in, getSignNum returns
 * a count as an HttpRes of Integer, and getSigns returns a list of SignBean. All three take the
 * same telephone, password and userId, with userId forwarded unchanged as a string. Requests run on the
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
    public Observable<HttpRes> todaySign(String telephone, String password, String userId) {
        return HttpManager.instance().getUserService().todaySign(telephone,password,userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<HttpRes<Integer>> getSignNum(String telephone, String password, String userId) {
        return HttpManager.instance().getUserService().getSignNum(telephone,password,userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<HttpRes<List<SignBean>>> getSigns(String telephone, String password, String userId) {
        return HttpManager.instance().getUserService().getSigns(telephone,password,userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
