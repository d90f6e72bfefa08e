/*
 * Fetches grade rules and a user's profile through the user service. getGradeRules sends no
 * credentials, while getPersonUser passes telephone, password and userId unchanged. Both are subscribed on
 * Schedulers.io() and observed on the Android main thread.
 */
package com.DrameLio.qidian.mvp.model;

import com.DrameLio.qidian.bean.Rule;
import com.DrameLio.qidian.bean.res.HttpRes;
import com.DrameLio.qidian.bean.res.PersonRes;
import com.DrameLio.qidian.http.HttpManager;
import com.DrameLio.qidian.mvp.model.impl.IGradeModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class GradeModel implements IGradeModel {

    @Override
    public Observable<HttpRes<List<Rule>>> getGradeRules() {
        // Rules arrive as a bare List<Rule> inside HttpRes.
        return HttpManager.instance().getUserService().getGradeRules()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<HttpRes<PersonRes>> getPersonUser(String telephone, String password, String userId) {
        return HttpManager.instance().getUserService().getPersonUser(telephone, password, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
