/*
 * Runs a search for a word through SearchListModel and hands the resulting list, or a failure
 * signal, to ISearchListView once the view is attached.
 */
package com.DrameLio.qidian.mvp.presenter;

import com.DrameLio.qidian.bean.res.SearchRes;
import com.DrameLio.qidian.mvp.BasePresenter;
import com.DrameLio.qidian.mvp.model.SearchListModel;
import com.DrameLio.qidian.mvp.view.ISearchListView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SearchListPresenter extends BasePresenter<ISearchListView>{

    SearchListModel model;

    @Override
    public void attachModel() {
        model = new SearchListModel();
    }

    public void getSearchList(String word){
        // This uses a plain Observer, so only searchRes.list reaches the view on success. Any
        // error becomes a getSearchListFail call that carries no message.
        model.getSearch(word).subscribe(new Observer<SearchRes>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(SearchRes searchRes) {
                if(isViewAttached())
                    mView.getSearchList(searchRes.list);
            }

            @Override
            public void onError(Throwable e) {
                if(isViewAttached())
                    mView.getSearchListFail();
            }

            @Override
            public void onComplete() {

            }
        });
    }


}
