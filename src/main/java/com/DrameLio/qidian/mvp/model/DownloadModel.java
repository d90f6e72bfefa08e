/*
 * Fetches an image by URL through the file service as a raw ResponseBody. Results are observed on
 * the Android main thread, so reading the body inside onNext also runs there.
 */
package com.DrameLio.qidian.mvp.model;

import com.DrameLio.qidian.http.HttpManager;
import com.DrameLio.qidian.mvp.model.impl.IDownloadModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

public class DownloadModel implements IDownloadModel {

    @Override
    public Observable<ResponseBody> downloadImg(String url) {
        return HttpManager.instance().getFileService().downloadImg(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
