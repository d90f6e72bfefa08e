/*
 * Download result callbacks; neither outcome carries any data.
 */
package com.DrameLio.qidian.mvp.view;

import com.DrameLio.qidian.mvp.IBaseView;

public interface IDownloadView extends IBaseView {
    void downLoadSuccess();

    void downLoadFail();
}
