/*
 * Fetches the replies under a comment page by page, posts a new reply, and likes or unlikes a
 * reply, reporting each outcome to an ICommetListView. Each method reads the stored account from
 * UserInfoConfig when called and uses empty strings when no user is stored. answerComment also
 * sends the stored user id. Results reach the view only while it is attached, and attachModel must
 * have created the model before any method runs.
 */
package com.DrameLio.qidian.mvp.presenter;

import com.DrameLio.qidian.bean.Answer;
import com.DrameLio.qidian.bean.UserInfo;
import com.DrameLio.qidian.bean.res.AnswerRes;
import com.DrameLio.qidian.bean.res.HttpRes;
import com.DrameLio.qidian.config.UserInfoConfig;
import com.DrameLio.qidian.http.HttpExceptionRes;
import com.DrameLio.qidian.mvp.BasePresenter;
import com.DrameLio.qidian.mvp.model.BaseObserver;
import com.DrameLio.qidian.mvp.model.CommentModel;
import com.DrameLio.qidian.mvp.view.ICommetListView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class CommentListPresenter extends BasePresenter<ICommetListView> {

    CommentModel model;


    @Override
    public void attachModel() {
        model = new CommentModel();
    }


    public void getCommentsList(String commentId, int page) {

        String phone = "";
        String password = "";

        UserInfo userInfo = UserInfoConfig.getUserInfo();
        if (userInfo != null) {
            phone = userInfo.telephone ;
            password = userInfo.password;
        }

        // Listing goes through the model's commentAnswer call with commentId and page. Success
        // passes the list to getAnswers, and failure passes the exception message to
        // getAnswersFail.
        model.commentAnswer(phone, password, commentId, page).subscribe(new BaseObserver<List<Answer>>() {
            @Override
            public void onPre(Disposable d) { }

            @Override
            public void onSuccess(List<Answer> answers) {
                if (isViewAttached()) {
                    mView.getAnswers(answers);
                }
            }

            @Override
            public void onFailure(HttpExceptionRes e) {
                if (isViewAttached()) {
                    mView.getAnswersFail(e.getMessage());
                }
            }
        });
    }


    public void answerComment(String answerId, String postId, String content) {

        String phone = "";
        String password = "";
        // Empty when no user is stored, like phone and password, so the reply is then sent without
        // an author id.
        String userId = "";

        UserInfo userInfo = UserInfoConfig.getUserInfo();
        if (userInfo != null) {
            phone = userInfo.telephone;
            password = userInfo.password;
            userId = userInfo.userId;
        }

        model.answerComment(phone, password, userId, answerId, postId, content).subscribe(new Observer<AnswerRes>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(AnswerRes answerRes) {
                if (isViewAttached()) {
                    // A code of 1 marks success, and the whole AnswerRes goes to the view. Any
                    // other code, for example 0, shows the server's own message instead.
                    if (answerRes.code == 1) {
                        mView.answerSuccess(answerRes);
                    } else {
                        mView.answerFail(answerRes.message);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // A transport or parse error carries no server message, so a fixed failure text is
                // shown in its place.
                if (isViewAttached()) {
                    mView.answerFail("回复失败");
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    public void likeAnswer(int answerId) {

        String phone = "";
        String password = "";

        UserInfo userInfo = UserInfoConfig.getUserInfo();
        if (userInfo != null) {
            phone = userInfo.telephone ;
            password = userInfo.password;
        }

        // answerId is sent as text, so 17 becomes "17".
        model.likeAnswer(phone, password, answerId + "").subscribe(new Observer<HttpRes>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpRes httpRes) {
                if (isViewAttached()) {
                    // A false state is reported too, through onLikeAnswerFail, so the view hears
                    // of refusals as well as successes. Only transport errors stay silent.
                    if (httpRes.state) {
                        mView.onLikeAnswer();
                    } else {
                        mView.onLikeAnswerFail();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Shares onLikeAnswer and onLikeAnswerFail with likeAnswer, so the view has to track for
     * itself whether the last action was a like or an unlike.
     */
    public void disLikeAnswer(int answerId) {

        String phone = "";
        String password = "";

        UserInfo userInfo = UserInfoConfig.getUserInfo();
        if (userInfo != null) {
            phone = userInfo.telephone ;
            password = userInfo.password;
        }

        model.disLikeAnswer(phone, password, answerId + "").subscribe(new Observer<HttpRes>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpRes httpRes) {
                if (isViewAttached()) {
                    if (httpRes.state) {
                        mView.onLikeAnswer();
                    } else {
                        mView.onLikeAnswerFail();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }


}
