/*
 * Contract a presenter keeps for binding to, and releasing, one IBaseView.
 */
package com.DrameLio.qidian.mvp;

public interface IBasePresenter {
    void attachView(IBaseView iView);
    void detachView();
    boolean isViewAttached();
}
