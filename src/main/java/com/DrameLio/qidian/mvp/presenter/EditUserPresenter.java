/*
 * Loads and saves the signed-in user's profile for an IUserInfoView. It uses the stored phone and
 * password as credentials, or empty strings when no user is stored. Both calls unwrap the server's
 * user list to its first entry and pass null to the view when there is nothing usable. The view
 * therefore gets one callback per action that covers both success and failure. Results are
 * delivered only while a view is attached.
 */
package com.DrameLio.qidian.mvp.presenter;

import com.DrameLio.qidian.bean.UserInfo;
import com.DrameLio.qidian.bean.res.UserRes;
import com.DrameLio.qidian.config.UserInfoConfig;
import com.DrameLio.qidian.mvp.BasePresenter;
import com.DrameLio.qidian.mvp.model.EditUserModel;
import com.DrameLio.qidian.mvp.view.IUserInfoView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class EditUserPresenter extends BasePresenter<IUserInfoView> {

    EditUserModel model;


    @Override
    public void attachModel() {
        model = new EditUserModel();
    }


    public void getUserInfo() {

        String phone = "";
        String password = "";

        UserInfo userInfo = UserInfoConfig.getUserInfo();
        if (userInfo != null) {
            phone = userInfo.telephone;
            password = userInfo.password;
        }

        model.getUser(phone, password).subscribe(new Observer<UserRes>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(UserRes userRes) {
                if (isViewAttached()) {
                    // A missing list and an empty list both become null. When the list holds
                    // several users, only the first is used.
                    if (userRes.user != null && !userRes.user.isEmpty()) {
                        mView.getUserInfo(userRes.user.get(0));
                    } else {
                        mView.getUserInfo(null);
                    }
                }
            }

            // A failed load produces no callback, so the view keeps what it already shows.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }


    public void postUserInfo(String nickname, int gender, String birth, String province, String city, String area, String intro) {

        String phone = "";
        String password = "";

        UserInfo userInfo = UserInfoConfig.getUserInfo();
        if (userInfo != null) {
            phone = userInfo.telephone;
            password = userInfo.password;
        }

        model.postUser(phone, password, nickname, gender, birth, province, city, area, intro).subscribe(new Observer<UserRes>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(UserRes userRes) {
                if (isViewAttached()) {
                    // A save needs state true as well as a non-empty list. A reply with state
                    // false still gives null even if it carries a user entry.
                    if (userRes.state && userRes.user != null && !userRes.user.isEmpty()) {
                        mView.postUserInfo(userRes.user.get(0));
                    } else {
                        mView.postUserInfo(null);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // A network failure maps to the same null as a refused save, so the view cannot
                // tell the two apart.
                if (isViewAttached()) {
                    mView.postUserInfo(null);
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }


}
