/*
 * Wraps a request body and reports to a ProgressListener how many of its bytes have been written.
 */
package com.DrameLio.qidian.http;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Passes content type and length through from the wrapped body and counts bytes as they reach the
 * real sink.
 */
public class UploadFileRequestBody extends RequestBody {

    private final RequestBody requestBody;
    private final ProgressListener progressListener;

    public UploadFileRequestBody(RequestBody requestBody, ProgressListener progressListener) {
        this.requestBody = requestBody;
        this.progressListener = progressListener;
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // If the wrapped body reports -1 for an unknown length, hasFinish is never true, since
        // written never equals -1.
        final long total = contentLength();
        BufferedSink bufferedSink = Okio.buffer(new ForwardingSink(sink) {
            // Each writeTo call makes a new counting sink, so a repeated write starts again from
            // 0.
            long written = 0L;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                written += byteCount;
                if (progressListener != null) {
                    // For a body of 1000 bytes written as 400 then 600, the listener gets (400,
                    // 1000, false) and then (1000, 1000, true).
                    progressListener.onProgress(written, total, written == total);
                }
            }
        });
        requestBody.writeTo(bufferedSink);
        // The Okio buffer holds the last bytes until flushed; without this they would neither
        // reach the sink nor be counted.
        bufferedSink.flush();
    }
}
