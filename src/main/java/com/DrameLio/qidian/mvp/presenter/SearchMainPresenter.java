/*
 * Loads the hot search words through SearchMainModel and passes them, or the failure message, to
 * ISearchMainView. The model must first be created by attachModel.
 */
package com.DrameLio.qidian.mvp.presenter;

import com.DrameLio.qidian.bean.HotWord;
import com.DrameLio.qidian.http.HttpExceptionRes;
import com.DrameLio.qidian.mvp.BasePresenter;
import com.DrameLio.qidian.mvp.model.BaseObserver;
import com.DrameLio.qidian.mvp.model.SearchMainModel;
import com.DrameLio.qidian.mvp.view.ISearchMainView;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class SearchMainPresenter extends BasePresenter<ISearchMainView> {

    SearchMainModel mainModel;

    @Override
    public void attachModel() {
        mainModel = new SearchMainModel();
    }

    public void getHotWord() {
        // BaseObserver delivers an already unwrapped List<HotWord>. It also reports failures as an
        // HttpExceptionRes, whose message is forwarded to the view.
        mainModel.getHotWord().subscribe(new BaseObserver<List<HotWord>>() {
            @Override
            public void onPre(Disposable d) {

            }

            @Override
            public void onSuccess(List<HotWord> words) {
                if(isViewAttached())
                    mView.getHotWord(words);
            }

            @Override
            public void onFailure(HttpExceptionRes res) {
                if(isViewAttached())
                    mView.getHotWordFail(res.getMessage());
            }
        });
    }
}
