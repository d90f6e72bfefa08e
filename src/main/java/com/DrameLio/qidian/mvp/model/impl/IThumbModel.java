/*
 * Uploads an icon as multipart parts together with the caller's telephone and password.
 */
package com.DrameLio.qidian.mvp.model.impl;

import com.DrameLio.qidian.bean.res.HttpRes;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

public interface IThumbModel {

    Observable<HttpRes> uploadIcon(String telephone, String password, List<MultipartBody.Part> parts);

}
