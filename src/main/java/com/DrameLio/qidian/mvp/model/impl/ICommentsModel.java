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

    Observable<HttpRes<List<Answer>>> commentAnswer(String telephone, String password, String commentId, int page);

    Observable<HttpRes> likeAnswer(String telephone, String password, String answerId);

    Observable<HttpRes> disLikeAnswer(String telephone, String password, String answerId);

    /**
     * Returns AnswerRes directly rather than wrapped in HttpRes; answerId and postId name
     * what is being answered.
     */
    Observable<AnswerRes> answerComment(String telephone, String password, String userId, String answerId, String postId, String content);

}
