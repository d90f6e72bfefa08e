/*
 * Fetches two report lists, one for posts and one for users, neither taking credentials.
 */
package com.DrameLio.qidian.mvp.model.impl;

import com.DrameLio.qidian.bean.Report;
import com.DrameLio.qidian.bean.res.HttpRes;

import io.reactivex.Observable;

import java.util.List;

public interface IReportListModel {

    Observable<HttpRes<List<Report>>> getPostReportList();

    Observable<HttpRes<List<Report>>> getUserReportList();

}
