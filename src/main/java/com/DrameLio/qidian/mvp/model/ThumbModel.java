/*
 * Uploads a user's icon: uploadIcon forwards the telephone, password and a list of prepared multipart
 * image parts to the user service. It runs on the IO scheduler and delivers the HttpRes on the
 * Android main thread.
 */
package com.DrameLio.qidian.mvp.model;

import com.DrameLio.qidian.bean.res.HttpRes;
import com.DrameLio.qidian.http.HttpManager;
import com.DrameLio.qidian.mvp.model.impl.IThumbModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MultipartBody;

public class ThumbModel implements IThumbModel{

    @Override
    public Observable<HttpRes> uploadIcon(String telephone, String password, List<MultipartBody.Part> image) {
        return HttpManager.instance().getUserService().uploadIcon(telephone,password,image)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
