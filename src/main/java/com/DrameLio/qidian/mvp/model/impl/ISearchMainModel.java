/*
 * Fetches the list of hot words, taking no arguments and no credentials.
 */
package com.DrameLio.qidian.mvp.model.impl;

import com.DrameLio.qidian.bean.HotWord;
import com.DrameLio.qidian.bean.res.HttpRes;

import io.reactivex.Observable;

import java.util.List;

public interface ISearchMainModel {

    Observable<HttpRes<List<HotWord>>> getHotWord();

}
