/*
 * Callbacks a view exposes so presenters can show and hide loading.
 */
package com.DrameLio.qidian.mvp;

public interface IBaseView {
    void onShowLoading();
    void onHideLoading();
}
