/*
 * Loads paged lists of people for IUserListView: whom a given user follows, that user's fans, or
 * users matching a search keyword. It also follows or unfollows a person from such a list. Each
 * method sends the stored phone and password (empty when no login is stored) through the shared
 * UserListModel and delivers the result while the view is attached. The three list loaders rewrite
 * fields on every returned User in place before handing the list over, each copying different
 * source fields. Failures go to getUsersFail with the error message.
 */
package com.DrameLio.qidian.mvp.presenter;

import com.DrameLio.qidian.bean.User;
import com.DrameLio.qidian.bean.UserInfo;
import com.DrameLio.qidian.bean.res.HttpRes;
import com.DrameLio.qidian.config.UserInfoConfig;
import com.DrameLio.qidian.http.HttpExceptionRes;
import com.DrameLio.qidian.mvp.BasePresenter;
import com.DrameLio.qidian.mvp.model.BaseObserver;
import com.DrameLio.qidian.mvp.model.UserListModel;
import com.DrameLio.qidian.mvp.view.IUserListView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class UserListPresenter extends BasePresenter<IUserListView> {
    /**
     * Assigned only in attachModel. Calling any request method before that fails on a null model.
     */
    UserListModel model;

    @Override
    public void attachModel() {
        model = new UserListModel();
    }

    public void getPersonConcern(String userId, int page){
        String phone = "";
        String password = "";
        UserInfo info = UserInfoConfig.getUserInfo();
        if (info != null){
            phone = info.telephone;
            password = info.password;
        }
        // userId names whose followed people are loaded. It is separate from the logged-in account
        // whose credentials are sent.
        model.getPersonConcern(phone, password, userId, page).subscribe(new BaseObserver<List<User>>() {
            @Override
            public void onSuccess(List<User> users) {
                if (isViewAttached()) {
                    for (User u : users){
                        // follow is filled from isfollow in place. It is the one field this list
                        // rewrites.
                        u.follow = u.isfollow;
                    }
                    mView.getUsersSuccess(users);
                }
            }

            @Override
            public void onFailure(HttpExceptionRes res) {
                if (isViewAttached()) {
                    mView.getUsersFail(res.getMessage());
                }
            }

            @Override
            public void onPre(Disposable d) {

            }
        });
    }

    public void getPersonFans(String userId, int page){
        String phone = "";
        String password = "";
        UserInfo info = UserInfoConfig.getUserInfo();
        if (info != null){
            phone = info.telephone;
            password = info.password;
        }
        model.getPersonFans(phone, password, userId, page).subscribe(new BaseObserver<List<User>>() {
            @Override
            public void onSuccess(List<User> users) {
                if (isViewAttached()) {
                    for (User u : users){
                        // Fan records are rewritten in place: uuid goes to user_id,
                        // getfollowuserheard to headportrait, isfollow to follow and getfollowuser
                        // to base64. Each element therefore carries its values in those four
                        // fields before the view sees it.
                        u.user_id = u.uuid;
                        u.headportrait = u.getfollowuserheard;
                        u.follow = u.isfollow;
                        u.base64 = u.getfollowuser;
                    }
                    mView.getUsersSuccess(users);
                }
            }

            @Override
            public void onFailure(HttpExceptionRes res) {
                if (isViewAttached()) {
                    mView.getUsersFail(res.getMessage());
                }
            }

            @Override
            public void onPre(Disposable d) {

            }
        });
    }

    public void getSearchUser(String keyword, int page){
        String phone = "";
        String password = "";
        UserInfo info = UserInfoConfig.getUserInfo();
        if (info != null){
            phone = info.telephone;
            password = info.password;
        }
        model.getSearchUser(phone, password, keyword, page).subscribe(new BaseObserver<List<User>>() {
            @Override
            public void onSuccess(List<User> users) {
                if (isViewAttached()){
                    for (User user: users){
                        // id is copied into user_id, as in the search presenter. follow is not set
                        // here.
                        user.user_id = user.id;
                    }
                    mView.getUsersSuccess(users);
                }
            }

            @Override
            public void onFailure(HttpExceptionRes res) {
                if (isViewAttached()){
                    mView.getUsersFail(res.getMessage());
                }
            }

            @Override
            public void onPre(Disposable d) {

            }
        });
    }

    public void concernPeople(final String peopleId){
        String phone = "";
        String password = "";
        UserInfo userInfo = UserInfoConfig.getUserInfo();
        if (userInfo != null){
            phone = userInfo.telephone;
            password = userInfo.password;
        }
        model.concernPeopel(phone, password, peopleId).subscribe(new Observer<HttpRes>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpRes httpRes) {
                // The view is told of success on any response, without checking httpRes.state.
                // Only a stream error, which onError ignores, prevents the callback.
                if (isViewAttached()){
                    mView.concernSuccess(peopleId);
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

    public void unconcernPeople(final String peopleId){
        String phone = "";
        String password = "";
        UserInfo userInfo = UserInfoConfig.getUserInfo();
        if (userInfo != null){
            phone = userInfo.telephone;
            password = userInfo.password;
        }
        model.unconcernPeopel(phone, password, peopleId).subscribe(new Observer<HttpRes>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpRes httpRes) {
                if (isViewAttached()){
                    // Unfollowing also reports through concernSuccess with the same peopleId, so
                    // the view gets the same callback for either action.
                    mView.concernSuccess(peopleId);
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
