/*
 * Wraps comment-thread requests on the post service: listing answers under a comment, posting a
 * reply, and liking or unliking an answer. Each method passes its arguments unchanged and returns
 * an Observable subscribed on Schedulers.io() and observed on the Android main thread.
 */
package com.DrameLio.qidian.mvp.model;

import com.DrameLio.qidian.bean.Answer;
import com.DrameLio.qidian.bean.res.AnswerRes;
import com.DrameLio.qidian.bean.res.HttpRes;
import com.DrameLio.qidian.http.HttpManager;
import com.DrameLio.qidian.mvp.model.impl.ICommentsModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CommentModel implements ICommentsModel{

    @Override
    public Observable<HttpRes<List<Answer>>> commentAnswer(String telephone, String password, String commentId, int page) {
        return HttpManager.instance().getPostService().commentAnswer(telephone,password,commentId,page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Forwards userId, answerId, postId and content in that order. Swapping the id arguments
     * would still compile, since all of them are Strings. The reply returns AnswerRes itself, not
     * an HttpRes envelope.
     */
    @Override
    public Observable<AnswerRes> answerComment(String telephone, String password, String userId,String answerId,String postId,String content) {
        return HttpManager.instance().getPostService().answerComment(telephone,password,userId,answerId, postId,content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Liking and unliking are separate endpoints, and the caller chooses which one to call.
     */
    @Override
    public Observable<HttpRes> likeAnswer(String telephone, String password, String answerId) {
        return HttpManager.instance().getPostService().likeAnswer(telephone,password,answerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<HttpRes> disLikeAnswer(String telephone, String password, String answerId) {
        return HttpManager.instance().getPostService().disLikeAnswer(telephone,password,answerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
