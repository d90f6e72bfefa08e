/*
 * Fetches the given URL with GET and hands back the raw ResponseBody without parsing.
 */
package com.DrameLio.qidian.http.service;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * 类名称: FileService
 *
 */

public interface FileService {
    @GET()
    Observable<ResponseBody> downloadImg(@Url String key);
}
