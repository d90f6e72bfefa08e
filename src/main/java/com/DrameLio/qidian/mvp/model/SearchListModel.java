/*
 * Runs a keyword search through the common service, sending only the keywords and no credentials. It
 * returns a SearchRes, not an HttpRes, subscribed on the IO scheduler and observed on the Android
 * main thread.
 */
package com.DrameLio.qidian.mvp.model;

import com.DrameLio.qidian.bean.res.SearchRes;
import com.DrameLio.qidian.http.HttpManager;
import com.DrameLio.qidian.mvp.model.impl.ISearchListModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SearchListModel implements ISearchListModel {

    @Override
    public Observable<SearchRes> getSearch(String keywords) {
        return HttpManager.instance().getCommenService().getSearch(keywords)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
