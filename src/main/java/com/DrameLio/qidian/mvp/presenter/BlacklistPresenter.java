/*
 * Fetches one page of blocked users and removes a user from the blacklist through BlacklistModel,
 * reporting to an IBlackView. Both calls take the telephone and stored password from
 * UserInfoConfig and fall back to empty strings when no user is stored. attachModel must run first
 * so that model is set.
 */
package com.DrameLio.qidian.mvp.presenter;

import com.DrameLio.qidian.bean.User;
import com.DrameLio.qidian.bean.UserInfo;
import com.DrameLio.qidian.bean.res.HttpRes;
import com.DrameLio.qidian.config.UserInfoConfig;
import com.DrameLio.qidian.http.HttpExceptionRes;
import com.DrameLio.qidian.mvp.BasePresenter;
import com.DrameLio.qidian.mvp.model.BaseObserver;
import com.DrameLio.qidian.mvp.model.BlacklistModel;
import com.DrameLio.qidian.mvp.view.IBlackView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class BlacklistPresenter extends BasePresenter<IBlackView> {


    BlacklistModel model;

    @Override
    public void attachModel() {
        model=new BlacklistModel();
    }

    /**
     * page is forwarded as given. userId comes from the stored user and identifies whose blacklist
     * is read; it is "" when no user is stored.
     */
    public void getBlacklist(final int page)
    {
        String telephone="";
        String token="";
        String userId="";
        UserInfo userInfo=UserInfoConfig.getUserInfo();
        if (userInfo!=null)
        {
            telephone=userInfo.telephone;
            token=userInfo.password;
            userId=userInfo.userId;
        }

        model.getBlacklist(telephone,token,userId,page)
                .subscribe(new BaseObserver<List<User>>() {
                    @Override
                    public void onPre(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<User> t) {
                        // The list reaches the view only while it is attached; a response that
                        // arrives after detach is dropped.
                        if (isViewAttached())
                        mView.getBlackList(t);
                    }

                    @Override
                    public void onFailure(HttpExceptionRes e) {
                        if(isViewAttached())
                        mView.getBlackListFail(e.getMessage());
                    }
                });
    }

    public void removeBlacklist(String targetId)
    {
        String telephone="";
        String token="";
        UserInfo userInfo=UserInfoConfig.getUserInfo();
        if (userInfo!=null)
        {
            telephone=userInfo.telephone;
            token=userInfo.password;
        }

        // Any HttpRes that arrives goes to onBlackSuccess without a check of its state flag, so
        // the view has to inspect it. Transport errors go to onBlackFail, which carries no
        // message.
        model.removeBlacklist(telephone,token,targetId)
                .subscribe(new Observer<HttpRes>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpRes value) {
                        if (isViewAttached())
                            mView.onBlackSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached())
                            mView.onBlackFail();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
