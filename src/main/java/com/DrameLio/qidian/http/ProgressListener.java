/*
 * Upload progress of a request body, reported from the OkHttp thread that writes it.
 */
package com.DrameLio.qidian.http;

public interface ProgressListener {
    void onProgress(long hasWrittenLen, long totalLen, boolean hasFinish);
}
