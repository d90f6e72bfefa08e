/*
 * Drives the daily sign-in feature: it records today's sign-in, fetches a sign-in count and
 * fetches the list of sign-in records. Each request carries the stored phone, password and userId
 * (empty strings when no login is stored), goes through a SignModel, and is reported to ISignView
 * while the view is attached. The constructor calls attachModel itself, so a new instance can send
 * requests at once.
 */
package com.DrameLio.qidian.mvp.presenter;

import com.DrameLio.qidian.bean.SignBean;
import com.DrameLio.qidian.bean.UserInfo;
import com.DrameLio.qidian.bean.res.HttpRes;
import com.DrameLio.qidian.config.UserInfoConfig;
import com.DrameLio.qidian.http.HttpExceptionRes;
import com.DrameLio.qidian.mvp.BasePresenter;
import com.DrameLio.qidian.mvp.model.BaseObserver;
import com.DrameLio.qidian.mvp.model.SignModel;
import com.DrameLio.qidian.mvp.view.ISignView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class SignPresenter extends BasePresenter<ISignView> {

    private SignModel model;
    /**
     * attachModel runs here so model is non-null before any request method can be called.
     */
    public SignPresenter(){
        attachModel();
    }


    @Override
    public void attachModel() {
        model = new SignModel();
    }

    public void todaySign(){
        String phone = "";
        String password = "";
        String userId = "";
        UserInfo userInfo = UserInfoConfig.getUserInfo();
        if (userInfo != null){
            phone = userInfo.telephone;
            password = userInfo.password;
            // userId is read as well because every sign-in request carries it alongside the
            // credentials.
            userId = userInfo.userId;
        }
        model.todaySign(phone, password, userId).subscribe(new Observer<HttpRes>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpRes httpRes) {
                if (isViewAttached()){
                    // The raw HttpRes is passed on without checking state or code, so judging
                    // whether the sign-in took effect is left to the view. Only a stream error
                    // reaches signFail.
                    mView.signSuccess(httpRes);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()){
                    mView.signFail();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void getSignNum(){
        String phone = "";
        String password = "";
        String userId = "";
        UserInfo userInfo = UserInfoConfig.getUserInfo();
        if (userInfo != null){
            phone = userInfo.telephone;
            password = userInfo.password;
            userId = userInfo.userId;
        }
        model.getSignNum(phone, password, userId).subscribe(new Observer<HttpRes<Integer>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpRes<Integer> httpRes) {
                // A response with null data is dropped silently, as is any error, so getSignNum on
                // the view only ever receives a non-null value.
                if (isViewAttached() && httpRes.data != null){
                    mView.getSignNum(httpRes.data);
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

    public void getSigns(){
        String phone = "";
        String password = "";
        String userId = "";
        UserInfo userInfo = UserInfoConfig.getUserInfo();
        if (userInfo != null){
            phone = userInfo.telephone;
            password = userInfo.password;
            userId = userInfo.userId;
        }
        // Uses BaseObserver, whose onFailure supplies an HttpExceptionRes; its message is what
        // getSignsFail receives.
        model.getSigns(phone, password, userId).subscribe(new BaseObserver<List<SignBean>>() {
            @Override
            public void onSuccess(List<SignBean> signBeans) {
                if (isViewAttached()){
                    mView.getSigns(signBeans);
                }
            }

            @Override
            public void onFailure(HttpExceptionRes res) {
                if (isViewAttached()){
                    mView.getSignsFail(res.getMessage());
                }
            }

            @Override
            public void onPre(Disposable d) {

            }
        });
    }

}
