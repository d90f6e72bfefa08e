/*
 * Download progress of one image, in percent, reported from the OkHttp thread.
 */
package com.DrameLio.qidian.http;

public interface ImgProgressListener {
    void onProgress(int progress);
}
