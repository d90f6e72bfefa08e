/*
 * getRregistCode takes a phone number and returns HttpRes<RegistCodeRes>. login takes a username
 * and a code and returns LoginRes itself, not an HttpRes envelope. Both run on the user service,
 * subscribed on Schedulers.io() and observed on the Android main thread.
 */
package com.DrameLio.qidian.mvp.model;

import com.DrameLio.qidian.bean.res.HttpRes;
import com.DrameLio.qidian.bean.res.LoginRes;
import com.DrameLio.qidian.bean.res.RegistCodeRes;
import com.DrameLio.qidian.http.HttpManager;
import com.DrameLio.qidian.mvp.model.impl.ILoginModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LoginModel implements ILoginModel{

    @Override
    public Observable<HttpRes<RegistCodeRes>> getRregistCode(String phone) {
        return HttpManager.instance().getUserService().getRregistCode(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Nothing here links the two calls, so the caller must pass in the code itself.
     */
    @Override
    public Observable<LoginRes> login(String username, String code) {
        return HttpManager.instance().getUserService().login(username,code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
