/*
 * One Retrofit (Gson replies, RxJava2 Observables, OkHttp) on HttpConfigs.getBaseUrl(), and the
 * five services built on it. The Retrofit is built again only when the base address changes.
 */
package com.DrameLio.qidian.http;

import com.DrameLio.qidian.http.service.CommenService;
import com.DrameLio.qidian.http.service.FileService;
import com.DrameLio.qidian.http.service.PostService;
import com.DrameLio.qidian.http.service.StaticsService;
import com.DrameLio.qidian.http.service.UserService;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Lazy singleton that caches one Retrofit, while each service getter creates a new proxy from it.
 */
public class HttpManager {

    /**
     * Created on the first instance() call; the method is synchronized so two threads cannot
     * create two managers.
     */
    private static HttpManager httpManager;

    private Retrofit retrofit;
    /**
     * The address the cached Retrofit was built with; each getRetrofit call compares the current
     * address with it to detect a change.
     */
    private String baseUrl;

    private HttpManager() {
    }

    public static synchronized HttpManager instance() {
        if (httpManager == null) {
            httpManager = new HttpManager();
        }
        return httpManager;
    }

    /**
     * Reads the base address on every call and builds a new Retrofit with a new OkHttpClient only
     * when none exists or the address changed; synchronized so parallel service getters cannot see
     * retrofit and baseUrl out of step.
     */
    private synchronized Retrofit getRetrofit() {
        String url = HttpConfigs.getBaseUrl();
        if (retrofit == null || !url.equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(new OkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            baseUrl = url;
        }
        return retrofit;
    }

    /**
     * Services are not cached, so each call returns a fresh proxy tied to the current base
     * address.
     */
    public UserService getUserService() {
        return getRetrofit().create(UserService.class);
    }

    public PostService getPostService() {
        return getRetrofit().create(PostService.class);
    }

    public CommenService getCommenService() {
        return getRetrofit().create(CommenService.class);
    }

    public StaticsService getStaticsService() {
        return getRetrofit().create(StaticsService.class);
    }

    public FileService getFileService() {
        return getRetrofit().create(FileService.class);
    }
}
