/*
 * Upload result callbacks with no arguments; success and failure carry no data.
 */
package com.DrameLio.qidian.mvp.view;

import com.DrameLio.qidian.mvp.IBaseView;

public interface IThumbUploadView extends IBaseView {
    void uploadSuccess();

    void uploadFail();
}
