/*
 * Base of every presenter: keeps the attached view, and creates the model in attachModel as soon
 * as a view is attached, because callers send their first request right after attachView.
 */
package com.DrameLio.qidian.mvp;

public abstract class BasePresenter<V extends IBaseView> implements IBasePresenter {

    protected V mView;

    /**
     * 创建model，attachView时调用
     */
    public abstract void attachModel();

    @SuppressWarnings("unchecked")
    @Override
    public void attachView(IBaseView iView) {
        mView = (V) iView;
        attachModel();
    }

    @Override
    public void detachView() {
        mView = null;
    }

    @Override
    public boolean isViewAttached() {
        return mView != null;
    }
}
