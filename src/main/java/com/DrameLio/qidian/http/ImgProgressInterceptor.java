/*
 * OkHttp interceptor of Glide's image loads: for a url that has a listener, it reports the
 * download progress of the response body in percent.
 */
package com.DrameLio.qidian.http;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * Only responses whose request url has a registered listener get a counting body; all others pass
 * through unchanged.
 */
public class ImgProgressInterceptor implements Interceptor {

    /**
     * One listener per exact url string, matched against the request url's toString; adding again
     * replaces it. The concurrent map lets calls on other threads register or remove listeners
     * while OkHttp threads look them up.
     */
    private static final Map<String, ImgProgressListener> LISTENER_MAP = new ConcurrentHashMap<>();

    public static void addListener(String url, ImgProgressListener listener) {
        LISTENER_MAP.put(url, listener);
    }

    /**
     * Listeners stay in the map until this is called, even after their load ends.
     */
    public static void removeListener(String url) {
        LISTENER_MAP.remove(url);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        ImgProgressListener listener = LISTENER_MAP.get(chain.request().url().toString());
        if (listener == null || response.body() == null) {
            return response;
        }
        return response.newBuilder().body(new ProgressResponseBody(response.body(), listener)).build();
    }

    private static class ProgressResponseBody extends ResponseBody {
        private final ResponseBody responseBody;
        private final ImgProgressListener listener;
        /**
         * Built once on the first source() call, so later calls share the same counting stream and
         * its totals.
         */
        private BufferedSource bufferedSource;

        ProgressResponseBody(ResponseBody responseBody, ImgProgressListener listener) {
            this.responseBody = responseBody;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return responseBody.contentType();
        }

        @Override
        public long contentLength() {
            return responseBody.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (bufferedSource == null) {
                bufferedSource = Okio.buffer(new ForwardingSource(responseBody.source()) {
                    long totalRead = 0L;
                    int lastProgress = -1;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long read = super.read(sink, byteCount);
                        // contentLength is -1 when the server sends no length; then no progress is
                        // reported until the end of the stream.
                        long total = contentLength();
                        int progress;
                        if (read == -1) {
                            // End of stream always maps to 100, even when the length was unknown.
                            progress = 100;
                        } else if (total > 0) {
                            totalRead += read;
                            // Multiplying in long before dividing keeps precision: 30000 of 120000
                            // bytes read gives 100 * 30000 / 120000 = 25.
                            progress = (int) (100 * totalRead / total);
                        } else {
                            return read;
                        }
                        // Only changes are reported, so many small reads within the same percent
                        // give one callback, and the 100 from end of stream is not repeated if the
                        // last read already reached 100.
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            listener.onProgress(progress);
                        }
                        return read;
                    }
                });
            }
            return bufferedSource;
        }
    }
}
