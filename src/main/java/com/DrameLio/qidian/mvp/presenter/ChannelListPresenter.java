/*
 * Lists channels one page at a time through ChannelListModel, reporting to an IChannelsView. It
 * shows either the channels a given user follows or those matching a search keyword, and it also
 * follows or unfollows a channel. Credentials come from UserInfoConfig when each call is made;
 * they are empty when no user is stored, and the stored password is sent as the token. Both list
 * paths end in getChannels, so the view receives either kind of list through one callback.
 * attachModel must run first so that model is set.
 */
package com.DrameLio.qidian.mvp.presenter;

import com.DrameLio.qidian.bean.Channel;
import com.DrameLio.qidian.bean.UserInfo;
import com.DrameLio.qidian.bean.res.HttpRes;
import com.DrameLio.qidian.bean.res.PersonChannelRes;
import com.DrameLio.qidian.config.UserInfoConfig;
import com.DrameLio.qidian.http.HttpExceptionRes;
import com.DrameLio.qidian.mvp.BasePresenter;
import com.DrameLio.qidian.mvp.model.BaseObserver;
import com.DrameLio.qidian.mvp.model.ChannelListModel;
import com.DrameLio.qidian.mvp.view.IChannelsView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class ChannelListPresenter extends BasePresenter<IChannelsView> {


    ChannelListModel model;
    @Override
    public void attachModel() {
        model=new ChannelListModel();
    }

    /**
     * userId names whose followed channels are fetched and is sent alongside the stored user's
     * credentials, so it can differ from the stored user.
     */
    public void getConcernChannel(String userId,final int page)
    {
        String telephone="";
        String token="";
        UserInfo userInfo= UserInfoConfig.getUserInfo();
        if (userInfo!=null)
        {
            telephone=userInfo.telephone;
            token=userInfo.password;
        }

        model.getPersonChannel(telephone,token,userId,page)
                .subscribe(new BaseObserver<PersonChannelRes>() {
                    @Override
                    public void onPre(Disposable d) {

                    }

                    @Override
                    public void onSuccess(PersonChannelRes t) {
                        if (isViewAttached()){
                            // Copies each channel's isfollow into follow before the list reaches
                            // the view, so the view reads the follow state from follow. For
                            // example, a channel arriving with isfollow true is handed over with
                            // follow true. The copy runs only when the view is attached, and it
                            // changes the Channel objects of the response itself.
                            for (Channel channel:t.follow)
                            {
                                channel.follow=channel.isfollow;
                            }
                        mView.getChannels(t.follow);}

                    }

                    @Override
                    public void onFailure(HttpExceptionRes e) {
                        if (isViewAttached())
                        mView.getChannelsFail(e.getMessage());
                    }
                });
    }

    /**
     * The search result arrives as a bare List<Channel> and goes to getChannels without the
     * isfollow-to-follow copy done in getConcernChannel.
     */
    public void getSearchChannel(String keyword, final int page)
    {

        String telephone="";
        String token="";
        UserInfo userInfo= UserInfoConfig.getUserInfo();
        if (userInfo!=null)
        {
            telephone=userInfo.telephone;
            token=userInfo.password;
        }

        model.getSearchChannel(telephone,token,keyword,page)
                .subscribe(new BaseObserver<List<Channel>>() {
                    @Override

                    public void onPre(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<Channel> t) {
                        if (isViewAttached())
                        mView.getChannels(t);
                    }

                    @Override
                    public void onFailure(HttpExceptionRes e) {
                        if (isViewAttached())
                        mView.getChannelsFail(e.getMessage());
                    }
                });
    }

    /**
     * Any HttpRes goes to onConcernChannel regardless of its state, and errors call nothing on the
     * view.
     */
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

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Uses the same flow as myConcernChannel and the same onConcernChannel callback, so the
     * callback alone does not say which of the two actions ran.
     */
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

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
