/*
 * Searches by title, returning SearchRes directly without an HttpRes wrapper.
 */
package com.DrameLio.qidian.mvp.model.impl;

import com.DrameLio.qidian.bean.res.SearchRes;

import io.reactivex.Observable;

public interface ISearchListModel {

    Observable<SearchRes> getSearch(String title);

}
