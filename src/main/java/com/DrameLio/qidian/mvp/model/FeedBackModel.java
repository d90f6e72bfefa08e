/*
 * Submits feedback as multipart parts to the common service and returns an untyped HttpRes. The
 * caller builds the MultipartBody.Part list, which is passed through unchanged. The upload is
 * subscribed on Schedulers.io() with results observed on the Android main thread.
 */
package com.DrameLio.qidian.mvp.model;

import com.DrameLio.qidian.bean.res.HttpRes;
import com.DrameLio.qidian.http.HttpManager;
import com.DrameLio.qidian.mvp.model.impl.IFeedBackModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MultipartBody;

public class FeedBackModel implements IFeedBackModel{

    @Override
    public Observable<HttpRes> feedBack(String telephone, String feedback, List<MultipartBody.Part> parts) {
        return HttpManager.instance().getCommenService().feedBack(telephone,feedback,parts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
