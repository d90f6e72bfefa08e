package com.DrameLio.qidian.mvp.model.impl;

import com.DrameLio.qidian.bean.res.HttpRes;
import com.DrameLio.qidian.bean.res.IsCollectionRes;
import com.DrameLio.qidian.bean.res.PostAnswerRes;
import com.DrameLio.qidian.bean.res.PostDetailRes;

import io.reactivex.Observable;

/**
 * Model for a post detail page with its answers, likes, follows and collection state.
 */
public interface IPostDetailModel {

    /**
     * The post and its first page of answers come in one paged call.
     */
    Observable<HttpRes<PostDetailRes>> getPostDetail(String token, String userId, String postId, int pageSize);

    Observable<HttpRes> likePost(String token, String userId, String postId);

    Observable<HttpRes> dislikePost(String token, String userId, String postId);

    Observable<HttpRes> reportPost(String postId, String reason);

    Observable<HttpRes> concernPeopel(String token, String userId, String tId);

    Observable<HttpRes> unconcernPeopel(String token, String userId, String tId);

    /**
     * Returns PostAnswerRes directly rather than wrapped in HttpRes.
     */
    Observable<PostAnswerRes> commendPost(String token, String userId, String postId, String answerUserId, String content);

    Observable<HttpRes> collection(String token, String userId, String postId);

    Observable<HttpRes> collectionNo (String token, String userId, String postId);

    /**
     * Returns IsCollectionRes directly rather than wrapped in HttpRes.
     */
    Observable<IsCollectionRes> isCollection(String token, String userId, String postId);

    Observable<HttpRes> likeAnswer(String token, String userId, String answerId);

    Observable<HttpRes> disLikeAnswer(String token, String userId, String answerId);

}
