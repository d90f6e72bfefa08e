/*
 * Fetches hot or new recommended channels and sends follow or unfollow requests for a channel
 * through RecommendModel, reporting to IRecommendView. Each method builds credentials from the
 * stored UserInfo, or empty strings when none is stored, before calling the model. The channel
 * list calls use BaseObserver and report failures with a message. The follow calls use a plain
 * Observer, hand the whole HttpRes to the view, and have an empty onError.
 */
package com.DrameLio.qidian.mvp.presenter;

import com.DrameLio.qidian.bean.UserInfo;
import com.DrameLio.qidian.bean.res.HttpRes;
import com.DrameLio.qidian.bean.res.RecommendRes;
import com.DrameLio.qidian.config.UserInfoConfig;
import com.DrameLio.qidian.http.HttpExceptionRes;
import com.DrameLio.qidian.mvp.BasePresenter;
import com.DrameLio.qidian.mvp.model.BaseObserver;
import com.DrameLio.qidian.mvp.model.RecommendModel;
import com.DrameLio.qidian.mvp.view.IRecommendView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class RecommendPresenter extends BasePresenter<IRecommendView> {

    /**
     * Assigned in attachModel; every request method reads it, so attachModel must come first.
     */
    private RecommendModel model;

    @Override
    public void attachModel() {
        model = new RecommendModel();
    }

    /**
     * Requests the hot recommendations and hands recommendRes.channel to the view, or the failure
     * message to getRecommendsFail.
     */
    public void recommendHot() {
        String username = "";
        String password = "";
        UserInfo userInfo = UserInfoConfig.getUserInfo();
        if(userInfo!=null) {
            username = userInfo.telephone;
            password = userInfo.password;
        }
        model.recommendHot(username,password)
                .subscribe(new BaseObserver<RecommendRes>() {
                    @Override
                    public void onPre(Disposable d) {

                    }

                    @Override
                    public void onSuccess(RecommendRes recommendRes) {
                        if(isViewAttached())
                            mView.getRecommends(recommendRes.channel);
                    }

                    @Override
                    public void onFailure(HttpExceptionRes res) {
                        if(isViewAttached())
                            mView.getRecommendsFail(res.getMessage());
                    }
                });
    }

    /**
     * Same as recommendHot but against the model's recommendNew call, with identical view
     * callbacks.
     */
    public void recommendNew() {
        String username = "";
        String password = "";
        UserInfo userInfo = UserInfoConfig.getUserInfo();
        if(userInfo!=null) {
            username = userInfo.telephone;
            password = userInfo.password;
        }
        model.recommendNew(username,password)
                .subscribe(new BaseObserver<RecommendRes>() {
                    @Override
                    public void onPre(Disposable d) {

                    }

                    @Override
                    public void onSuccess(RecommendRes recommendRes) {
                        if(isViewAttached())
                            mView.getRecommends(recommendRes.channel);
                    }

                    @Override
                    public void onFailure(HttpExceptionRes res) {
                        if(isViewAttached())
                            mView.getRecommendsFail(res.getMessage());
                    }
                });
    }

    /**
     * Asks the model to follow the channel targetId.
     */
    public void myConcernChannel(String targetId) {
        String username = "";
        String password = "";
        UserInfo userInfo = UserInfoConfig.getUserInfo();
        if(userInfo!=null) {
            username = userInfo.telephone;
            password = userInfo.password;
        }
        model.myConcernChannel(username,password,targetId)
                .subscribe(new Observer<HttpRes>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpRes httpRes) {
                        // The state field is not checked here. The view receives the raw HttpRes
                        // and decides for itself whether the request succeeded.
                        if(isViewAttached())
                            mView.onConcernChannel(httpRes);
                    }

                    // Errors reach no view method, so the view gets no signal when this call
                    // fails.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Asks the model to unfollow targetId. The result goes to the same onConcernChannel callback
     * as following, so the view must remember which action it started.
     */
    public void myUnConcernChannel(String targetId) {
        String username = "";
        String password = "";
        UserInfo userInfo = UserInfoConfig.getUserInfo();
        if(userInfo!=null) {
            username = userInfo.telephone;
            password = userInfo.password;
        }
        model.myUnConcernChannel(username,password,targetId)
                .subscribe(new Observer<HttpRes>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpRes httpRes) {
                        if(isViewAttached())
                            mView.onConcernChannel(httpRes);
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
