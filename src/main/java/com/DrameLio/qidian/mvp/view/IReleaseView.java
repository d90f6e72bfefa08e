package com.DrameLio.qidian.mvp.view;

import com.DrameLio.qidian.mvp.IBaseView;

/**
 * Upload callbacks; bytesRead is an int while contentLength and progress are long.
 */
public interface IReleaseView extends IBaseView {
    void uploadSuccess();

    void uploadFail();

    void onUploadProgress(int bytesRead, long contentLength, long progress);
}
