/*
 * Wraps blacklist requests on the user service as Observables. Both methods pass their arguments
 * straight through and use the same threading: the call is subscribed on Schedulers.io() and
 * results arrive on the Android main thread. removeBlacklist returns an untyped HttpRes with no
 * typed payload.
 */
package com.DrameLio.qidian.mvp.model;

import com.DrameLio.qidian.bean.User;
import com.DrameLio.qidian.bean.res.HttpRes;
import com.DrameLio.qidian.http.HttpManager;
import com.DrameLio.qidian.mvp.model.impl.IBlacklistModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class BlacklistModel implements IBlacklistModel{

    @Override
    public Observable<HttpRes<List<User>>> getBlacklist(String telephone, String password, String userId, int page) {
        return HttpManager.instance().getUserService().getBlacklist(telephone,password,userId,page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<HttpRes> removeBlacklist(String telephone, String password, String blackId) {
        return HttpManager.instance().getUserService().removeBlacklist(telephone,password,blackId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
