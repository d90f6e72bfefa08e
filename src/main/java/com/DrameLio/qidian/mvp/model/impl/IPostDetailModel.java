/*
 * Declares the calls behind a single post's page: loading it with a page number, liking,
 * reporting, commenting, collecting, following its author, and liking answers. Most calls send
 * telephone and password; reportPost does not.
 */
package com.DrameLio.qidian.mvp.model.impl;

import com.DrameLio.qidian.bean.res.HttpRes;
import com.DrameLio.qidian.bean.res.IsCollectionRes;
import com.DrameLio.qidian.bean.res.PostAnswerRes;
import com.DrameLio.qidian.bean.res.PostDetailRes;

import io.reactivex.Observable;

public interface IPostDetailModel {

    Observable<HttpRes<PostDetailRes>> getPostDetail(String telephone, String password, String postId, int page);

    Observable<HttpRes> likePost(String telephone, String password, String postId);

    Observable<HttpRes> dislikePost(String telephone, String password, String postId);

    Observable<HttpRes> reportPost(String postId, String reason);

    Observable<HttpRes> concernPeopel(String telephone, String password, String tId);

    Observable<HttpRes> unconcernPeopel(String telephone, String password, String tId);

    /**
     * Returns PostAnswerRes directly rather than an HttpRes wrapper; userId is sent alongside the
     * credentials.
     */
    Observable<PostAnswerRes> commendPost(String telephone, String password, String userId, String postId, String content);

    Observable<HttpRes> collection(String telephone, String password, String postId);

    Observable<HttpRes> collectionNo (String telephone, String password, String postId);

    /**
     * Like commendPost, it returns its own response type rather than HttpRes.
     */
    Observable<IsCollectionRes> isCollection(String telephone, String password, String postId);

    Observable<HttpRes> likeAnswer(String telephone, String password, String answerId);

    Observable<HttpRes> disLikeAnswer(String telephone, String password, String answerId);

}
