/*
 * Publishes a post: uploadPost forwards token, userId, channel_id, Content and a caller-built list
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
    public Observable<HttpRes> uploadPost(String token, String userId, List<MultipartBody.Part> images, String channel_id, String Content) {
        return HttpManager.instance().getUserService().uploadPost(token,userId,images,channel_id,Content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
