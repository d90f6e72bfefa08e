/*
 * Loads two report lists from the common service: one for reported users and one for reported
 * posts, each as an HttpRes holding a List of Report. Neither call takes credentials.
 * Requests run on the IO scheduler and results arrive on the Android main thread.
 */
package com.DrameLio.qidian.mvp.model;

import com.DrameLio.qidian.bean.Report;
import com.DrameLio.qidian.bean.res.HttpRes;
import com.DrameLio.qidian.http.HttpManager;
import com.DrameLio.qidian.mvp.model.impl.IReportListModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ReportListModel implements IReportListModel {
    @Override
    public Observable<HttpRes<List<Report>>> getUserReportList() {
        return HttpManager.instance().getCommenService().getUserReportList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<HttpRes<List<Report>>> getPostReportList() {
        return HttpManager.instance().getCommenService().getPostReportList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
