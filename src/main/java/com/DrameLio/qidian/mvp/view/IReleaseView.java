package com.DrameLio.qidian.mvp.view;

import com.DrameLio.qidian.mvp.IBaseView;

/**
 * Upload callbacks; index is an int while progress and total are long.
 */
public interface IReleaseView extends IBaseView {
    void uploadSuccess();

    void uploadFail();

    void onUploadProgress(int index, long progress, long total);
}
