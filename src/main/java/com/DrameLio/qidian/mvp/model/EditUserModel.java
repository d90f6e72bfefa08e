/*
 * Loads and saves a user's profile through the user service. Both calls return UserRes directly,
 * not an HttpRes envelope, and each Observable is subscribed on Schedulers.io() and observed on
 * the Android main thread.
 */
package com.DrameLio.qidian.mvp.model;

import com.DrameLio.qidian.bean.res.UserRes;
import com.DrameLio.qidian.http.HttpManager;
import com.DrameLio.qidian.mvp.model.impl.IEditModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class EditUserModel implements IEditModel{

    @Override
    public Observable<UserRes> getUser(String telephone, String password) {
        return HttpManager.instance().getUserService().getUser(telephone,password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * All nine arguments go to postUser in the same order; gender is the only int, and the rest
     * are Strings passed as given.
     */
    @Override
    public Observable<UserRes> postUser(String telephone, String password, String nickname, int gender, String birthday, String province, String city, String area, String introduce) {
        return HttpManager.instance().getUserService().postUser(telephone, password, nickname, gender, birthday,  province,  city,  area,  introduce)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
