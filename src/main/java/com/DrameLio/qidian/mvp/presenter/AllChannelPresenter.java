/*
 * Loads channel categories, hot channels and the channels of one category through AllChannelModel,
 * and follows or unfollows a channel, passing each result to an IAllChannelView. Every request
 * that carries credentials reads the stored UserInfo when it is called. When no user is stored, it
 * sends empty strings for telephone and token, and it sends the stored password field as the
 * token. Results reach the view only while isViewAttached() is true. attachModel has to run before
 * any request, because each request calls into the model field that attachModel sets.
 */
package com.DrameLio.qidian.mvp.presenter;

import com.DrameLio.qidian.bean.ChannelType;
import com.DrameLio.qidian.bean.UserInfo;
import com.DrameLio.qidian.bean.res.ChannelsRes;
import com.DrameLio.qidian.bean.res.HotChannelRes;
import com.DrameLio.qidian.bean.res.HttpRes;
import com.DrameLio.qidian.config.UserInfoConfig;
import com.DrameLio.qidian.http.HttpExceptionRes;
import com.DrameLio.qidian.mvp.BasePresenter;
import com.DrameLio.qidian.mvp.model.AllChannelModel;
import com.DrameLio.qidian.mvp.model.BaseObserver;
import com.DrameLio.qidian.mvp.view.IAllChannelView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class AllChannelPresenter extends BasePresenter<IAllChannelView> {
    /**
     * Created by attachModel and null until then, so every request method below depends on that
     * call having happened first.
     */
    AllChannelModel model;

    @Override
    public void attachModel() {
        model=new AllChannelModel();
    }

    /**
     * Asks for the category list without any user credentials, unlike the other requests in this
     * class.
     */
    public void getChannelType()
    {
        model.bigTypes().subscribe(new BaseObserver<List<ChannelType>>() {

            @Override
            public void onPre(Disposable d) {

            }

            @Override
            public void onSuccess(List<ChannelType> t) {
                if (isViewAttached())
                    mView.getChannelTypes(t);
            }

            @Override
            public void onFailure(HttpExceptionRes e) {
                // Category failures go to the same getChannelsFail callback as the channel list
                // requests, so the callback alone does not tell the view which request failed.
                if (isViewAttached())
                    mView.getChannelsFail(e.getMessage());
            }
        });
    }

    /**
     * Hands HotChannelRes.list to the same getChannels callback that getChannelList uses, so hot
     * channels and category channels reach the view the same way.
     */
    public void getAllHot()
    {
        String telephone="";
        String token="";
        UserInfo userInfo= UserInfoConfig.getUserInfo();
        // With no stored user both values stay "" and the request is still sent.
        if (userInfo!=null)
        {
            telephone=userInfo.telephone;
            token=userInfo.password;
        }
        model.getHot(telephone,token).subscribe(new BaseObserver<HotChannelRes>() {

            @Override
            public void onPre(Disposable d) {

            }

            @Override
            public void onSuccess(HotChannelRes t) {
                if (isViewAttached())
                    mView.getChannels(t.list);
            }

            @Override
            public void onFailure(HttpExceptionRes e) {
                if (isViewAttached())
                    mView.getChannelsFail(e.getMessage());
            }
        });
    }

    /**
     * type is passed to the model unchanged, and the ChannelsRes.channel list is what reaches
     * getChannels.
     */
    public void getChannelList(String type)
    {
        String telephone="";
        String token="";
        UserInfo userInfo= UserInfoConfig.getUserInfo();
        if (userInfo!=null)
        {
            telephone=userInfo.telephone;
            token=userInfo.password;
        }
        model.getChannels(telephone,token,type).subscribe(new BaseObserver<ChannelsRes>() {

            @Override
            public void onPre(Disposable d) {

            }

            @Override
            public void onSuccess(ChannelsRes t) {
                if (isViewAttached())
                    mView.getChannels(t.channel);
            }

            @Override
            public void onFailure(HttpExceptionRes e) {
                if (isViewAttached())
                    mView.getChannelsFail(e.getMessage());
            }
        });

    }

    public void myConcernChannel(String channelId)
    {
        String telephone="";
        String token="";
        UserInfo userInfo= UserInfoConfig.getUserInfo();
        if (userInfo!=null)
        {
            telephone=userInfo.telephone;
            token=userInfo.password;
        }
        // Uses a plain Observer rather than BaseObserver, so the raw HttpRes reaches
        // onConcernChannel whatever its result; a failed request reaches onConcernChannelFail.
        model.myConcernChannel(telephone,token,channelId)
                .subscribe(new Observer<HttpRes>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpRes value) {
                        if (isViewAttached())
                            mView.onConcernChannel(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached())
                            mView.onConcernChannelFail();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void myUnConcernChannel(String channelId)
    {
        String telephone="";
        String token="";
        UserInfo userInfo= UserInfoConfig.getUserInfo();
        if (userInfo!=null)
        {
            telephone=userInfo.telephone;
            token=userInfo.password;
        }
        // Reports through the same onConcernChannel callback as myConcernChannel, so the view
        // receives the HttpRes without being told whether a follow or an unfollow produced it.
        model.myUnConcernChannel(telephone,token,channelId)
                .subscribe(new Observer<HttpRes>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpRes value) {
                        if (isViewAttached())
                            mView.onConcernChannel(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached())
                            mView.onConcernChannelFail();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
