/*
 * Search callbacks: success receives a single Search object, failure carries nothing.
 */
package com.DrameLio.qidian.mvp.view;

import com.DrameLio.qidian.bean.Search;
import com.DrameLio.qidian.mvp.IBaseView;

public interface ISearchListView extends IBaseView {
    void getSearchList(Search data);

    void getSearchListFail();
}
