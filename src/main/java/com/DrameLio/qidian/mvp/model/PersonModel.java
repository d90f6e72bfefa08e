/*
 * Provides the network calls behind a person's profile view. Each method takes a service object
 * from the HttpManager singleton, sends one request, and returns the resulting Observable. Work is
 * subscribed on the RxJava IO scheduler and observed on the Android main thread, so subscribers
 * get emissions, errors and completion where they can update views directly. The methods keep no
 * state and can be called in any order. Requests are spread over the user, post and common
 * services.
 */
package com.DrameLio.qidian.mvp.model;

import com.DrameLio.qidian.bean.res.HttpRes;
import com.DrameLio.qidian.bean.res.PersonRes;
import com.DrameLio.qidian.http.HttpManager;
import com.DrameLio.qidian.mvp.model.impl.IPersonModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PersonModel implements IPersonModel {
    /**
     * Fetches the profile of target_userId as seen by the caller, with the PersonRes payload wrapped
     * in HttpRes.
     */
    @Override
    public Observable<HttpRes<PersonRes>> getPersonUser(String telephone, String password, String target_userId) {
        return HttpManager.instance().getUserService().getPersonUser(telephone,password,target_userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<HttpRes> concernPeopel(String telephone, String password, String target_userId) {
        return HttpManager.instance().getPostService().concernPeopel(telephone,password,target_userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<HttpRes> unconcernPeopel(String telephone, String password, String target_userId) {
        return HttpManager.instance().getPostService().unConcernPeopel(telephone,password,target_userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<HttpRes> addToBlacklist(String telephone, String password, String targetId) {
        return HttpManager.instance().getUserService().addToBlacklist(telephone,password,targetId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Only targetId and reason are sent here, with no credentials, unlike the other calls in this
     * class.
     */
    @Override
    public Observable<HttpRes> reportUser(String targetId, String reason) {
        return HttpManager.instance().getCommenService().reportUser(targetId,reason)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
