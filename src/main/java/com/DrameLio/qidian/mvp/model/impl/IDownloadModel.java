/*
 * Fetches the raw body behind an image URL as an Observable.
 */
package com.DrameLio.qidian.mvp.model.impl;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

public interface IDownloadModel {

    Observable<ResponseBody> downloadImg(String url);

}
