/*
 * Fetches paged notice and remind lists of Message for an IMsgView, sending the stored telephone
 * and password with each page request. Both routes end in the same view callbacks,
 * getMessageSuccess and getMessageFail, so the view cannot tell which list a result came from.
 * messageModel is created in attachModel and is null until it runs.
 */
package com.DrameLio.qidian.mvp.presenter;

import com.DrameLio.qidian.bean.Message;
import com.DrameLio.qidian.bean.UserInfo;
import com.DrameLio.qidian.bean.res.HttpRes;
import com.DrameLio.qidian.config.UserInfoConfig;
import com.DrameLio.qidian.http.HttpExceptionRes;
import com.DrameLio.qidian.mvp.BasePresenter;
import com.DrameLio.qidian.mvp.model.BaseObserver;
import com.DrameLio.qidian.mvp.model.MessageModel;
import com.DrameLio.qidian.mvp.view.IMsgView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class MessagePrsenter extends BasePresenter<IMsgView> {
    MessageModel messageModel;
    @Override
    public void attachModel() {
        messageModel=new MessageModel();
    }

    public void getNotice(int page){
        String userName="";
        String password="";
        // Without stored UserInfo, the request is sent with empty credentials rather than skipped.
        UserInfo userInfo= UserInfoConfig.getUserInfo();
        if (userInfo!=null){
            userName=userInfo.telephone;
            password=userInfo.password;
        }

        messageModel.getNotice(userName,password,page).subscribe(new BaseObserver<List<Message>>() {
            @Override
            public void onSuccess(List<Message> response) {
                if (isViewAttached())
                    mView.getMessageSuccess(response);
            }

            @Override
            public void onFailure(HttpExceptionRes res) {
                if (isViewAttached())
                    mView.getMessageFail(res.getMessage());
            }

            @Override
            public void onPre(Disposable disposable) {

            }
        });
    }

    public void getRemind(int page){
        String userName="";
        String password="";
        UserInfo userInfo= UserInfoConfig.getUserInfo();
        if (userInfo!=null){
            userName=userInfo.telephone;
            password=userInfo.password;
        }

        // Subscribes with a plain Observer to see the raw HttpRes envelope, whose code and data
        // are both inspected below.
        messageModel.getRemind(userName,password,page).subscribe(new Observer<HttpRes<List<Message>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpRes<List<Message>> listHttpRes) {

                if (isViewAttached()) {
                    // Null data with code 3 becomes a fixed failure message. Every other case is
                    // passed to getMessageSuccess as is, including null data with another code, so
                    // the view may receive null.
                    if (listHttpRes.data == null && listHttpRes.code == 3)
                        mView.getMessageFail("请重新登陆");
                    else
                        mView.getMessageSuccess(listHttpRes.data);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached())
                    mView.getMessageFail("网络请求出错");
            }

            @Override
            public void onComplete() {

            }
        });

    }

}
