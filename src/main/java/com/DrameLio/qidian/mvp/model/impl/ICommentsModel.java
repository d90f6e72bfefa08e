package com.DrameLio.qidian.mvp.model.impl;

import com.DrameLio.qidian.bean.Answer;
import com.DrameLio.qidian.bean.res.AnswerRes;
import com.DrameLio.qidian.bean.res.HttpRes;

import io.reactivex.Observable;

import java.util.List;

/**
 * Model for an answer thread under a post.
 */
public interface ICommentsModel {

    Observable<HttpRes<List<Answer>>> commentAnswer(String token, String userId, String postId, int pageSize);

    Observable<HttpRes> likeAnswer(String token, String userId, String answerId);

    Observable<HttpRes> disLikeAnswer(String token, String userId, String answerId);

    /**
     * Returns AnswerRes directly rather than wrapped in HttpRes; answerUserId and answerId name
     * what is being answered.
     */
    Observable<AnswerRes> answerComment(String token, String userId, String postId, String answerUserId, String content, String answerId);

}
