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
    public Observable<HttpRes<List<Answer>>> commentAnswer(String userId, String token, String commentId, int type) {
        return HttpManager.instance().getPostService().commentAnswer(userId,token,commentId,type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Forwards postId, replyId, parentId and content in that order. Swapping the id arguments
     * would still compile, since all of them are Strings. The reply returns AnswerRes itself, not
     * an HttpRes envelope.
     */
    @Override
    public Observable<AnswerRes> answerComment(String userId, String token, String postId,String replyId,String parentId,String content) {
        return HttpManager.instance().getPostService().answerComment(userId,token,postId,replyId, parentId,content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Liking and unliking are separate endpoints, and the caller chooses which one to call.
     */
    @Override
    public Observable<HttpRes> likeAnswer(String userId, String token, String answerId) {
        return HttpManager.instance().getPostService().likeAnswer(userId,token,answerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<HttpRes> disLikeAnswer(String userId, String token, String answerId) {
        return HttpManager.instance().getPostService().disLikeAnswer(userId,token,answerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
