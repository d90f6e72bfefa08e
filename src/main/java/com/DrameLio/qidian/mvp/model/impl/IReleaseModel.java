/*
 * Publishes a post: text and a channelId sent with multipart parts and the caller's credentials.
 */
package com.DrameLio.qidian.mvp.model.impl;

import com.DrameLio.qidian.bean.res.HttpRes;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

public interface IReleaseModel {

    Observable<HttpRes> uploadPost(String telephone, String password, List<MultipartBody.Part> parts, String postContent, String channelId);

}
