/*
 * Sends feedback text with multipart attachments; it takes telephone but no password.
 */
package com.DrameLio.qidian.mvp.model.impl;

import com.DrameLio.qidian.bean.res.HttpRes;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

public interface IFeedBackModel {

    Observable<HttpRes> feedBack(String telephone, String feedback, List<MultipartBody.Part> parts);

}
