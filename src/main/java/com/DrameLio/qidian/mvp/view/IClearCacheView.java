/*
 * Cache clearing result callbacks with no arguments for either outcome.
 */
package com.DrameLio.qidian.mvp.view;

import com.DrameLio.qidian.mvp.IBaseView;

public interface IClearCacheView extends IBaseView {
    void clearSuccess();

    void clearFail();
}
