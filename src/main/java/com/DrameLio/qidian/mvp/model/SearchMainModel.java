/*
 * Fetches the hot word list from the common service, taking no arguments, as an HttpRes holding a
 * List of HotWord. The request runs on the IO scheduler and results arrive on the Android main
 * thread.
 */
package com.DrameLio.qidian.mvp.model;

import com.DrameLio.qidian.bean.HotWord;
import com.DrameLio.qidian.bean.res.HttpRes;
import com.DrameLio.qidian.http.HttpManager;
import com.DrameLio.qidian.mvp.model.impl.ISearchMainModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SearchMainModel implements ISearchMainModel {
    @Override
    public Observable<HttpRes<List<HotWord>>> getHotWord() {
        return HttpManager.instance().getCommenService().getHotWord()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
