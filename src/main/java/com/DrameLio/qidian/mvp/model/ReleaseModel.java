/*
 * Publishes a post: uploadPost forwards telephone, password, postContent, channelId and a caller-built list
 * of multipart image parts to the user service. It runs on the IO scheduler and delivers the
 * HttpRes on the Android main thread.
 */
package com.DrameLio.qidian.mvp.model;

import com.DrameLio.qidian.bean.res.HttpRes;
import com.DrameLio.qidian.http.HttpManager;
import com.DrameLio.qidian.mvp.model.impl.IReleaseModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MultipartBody;

public class ReleaseModel implements IReleaseModel {
    @Override
    public Observable<HttpRes> uploadPost(String telephone, String password, List<MultipartBody.Part> images, String postContent, String channelId) {
        return HttpManager.instance().getUserService().uploadPost(telephone,password,images,postContent,channelId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
