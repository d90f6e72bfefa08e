/*
 * Runs the search screen's requests for users, channels and posts, plus follow, unfollow, like and
 * dislike actions taken on search results, and forwards each outcome to the attached
 * ISearchResultView. Every public method reads the stored login from UserInfoConfig and falls back
 * to empty phone and password strings when none is stored. It passes these with its own arguments
 * to the single SearchResultModel and subscribes to the returned stream. The three search calls
 * report both success and failure to the view. The four action calls report only a response whose
 * state flag is true. The view is touched only while isViewAttached() returns true, so a result
 * arriving after detachment is dropped.
 */
package com.DrameLio.qidian.mvp.presenter;

import com.DrameLio.qidian.bean.Channel;
import com.DrameLio.qidian.bean.Post;
import com.DrameLio.qidian.bean.User;
import com.DrameLio.qidian.bean.UserInfo;
import com.DrameLio.qidian.bean.res.HttpRes;
import com.DrameLio.qidian.config.UserInfoConfig;
import com.DrameLio.qidian.http.HttpExceptionRes;
import com.DrameLio.qidian.mvp.BasePresenter;
import com.DrameLio.qidian.mvp.model.BaseObserver;
import com.DrameLio.qidian.mvp.model.SearchResultModel;
import com.DrameLio.qidian.mvp.view.ISearchResultView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class SearchResultPresenter extends BasePresenter<ISearchResultView> {
    /**
     * Assigned only in attachModel. Every request method dereferences it, so attachModel must have
     * run before any of them is called.
     */
    SearchResultModel model;

    @Override
    public void attachModel() {
        model = new SearchResultModel();
    }

    public void getSearchUser(String keyword, int page){
        // Credentials start as empty strings and are replaced only when UserInfoConfig holds a
        // login, so the request is still sent when no user is stored.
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
                    // Each user's id is copied into user_id in place, so every element handed to
                    // the view carries its id in user_id as well. An empty list passes through
                    // unchanged.
                    for (User user: users){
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

            // The Disposable is not kept here, so the presenter never cancels these subscriptions.
            // The isViewAttached() checks are what keep late results away from a detached view.
            @Override
            public void onPre(Disposable d) {

            }
        });
    }

    public void getSearchChannel(String search, int page){
        String phone = "";
        String password = "";
        UserInfo info = UserInfoConfig.getUserInfo();
        if (info != null){
            phone = info.telephone;
            password = info.password;
        }
        model.getSearchChannel(phone, password, search, page).subscribe(new BaseObserver<List<Channel>>() {
            @Override
            public void onSuccess(List<Channel> channels) {
                if (isViewAttached()){
                    // Channels are forwarded unchanged, with none of the field copying done for
                    // users.
                    mView.getChannels(channels);
                }
            }

            @Override
            public void onFailure(HttpExceptionRes res) {
                if (isViewAttached()){
                    mView.getChannelsFail(res.getMessage());
                }
            }

            @Override
            public void onPre(Disposable d) {

            }
        });
    }

    public void getSearchPost(String key, int page){
        String phone = "";
        String password = "";
        UserInfo info = UserInfoConfig.getUserInfo();
        if (info != null){
            phone = info.telephone;
            password = info.password;
        }
        model.getSearchPost(phone, password, key, page).subscribe(new BaseObserver<List<Post>>() {
            @Override
            public void onSuccess(List<Post> t) {
                // Without braces this if guards only the single showPostList call that follows.
                if (isViewAttached())
                mView.showPostList(t);
            }

            @Override
            public void onFailure(HttpExceptionRes res) {
                if (isViewAttached())
                mView.showPostListError(res.getMessage());
            }

            @Override
            public void onPre(Disposable d) {

            }
        });
    }

    /**
     * postId is not sent to the model. It is captured only for the concernSuccess callback, while
     * peopleId alone identifies the person in the request.
     */
    public void concernPeople(final int postId, final String peopleId){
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
                // The view hears only of a response whose state is true. A false state and any
                // error (onError is empty) produce no callback at all.
                if (isViewAttached() && httpRes.state){
                    mView.concernSuccess(postId);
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

    public void unconcernPeople(final int postId, final String peopleId){
        String phone = "";
        String password = "";
        UserInfo userInfo = UserInfoConfig.getUserInfo();
        if (userInfo != null){
            phone = userInfo.telephone;
            password = userInfo.password;
        }
        // Unfollowing reports through the same concernSuccess callback as following, so the view
        // receives only postId and not which of the two actions ran.
        model.unconcernPeopel(phone, password, peopleId).subscribe(new Observer<HttpRes>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpRes httpRes) {
                if (isViewAttached() && httpRes.state){
                    mView.concernSuccess(postId);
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

    public void likePost(final int postId){
        String phone = "";
        String password = "";
        UserInfo info = UserInfoConfig.getUserInfo();
        if (info != null){
            phone = info.telephone;
            password = info.password;
        }
        // The post id is sent as a string built by concatenation: postId 42 becomes "42".
        model.likePost(phone, password, "" + postId).subscribe(new Observer<HttpRes>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpRes httpRes) {
                if (isViewAttached() && httpRes.state){
                    mView.likeOrNoSuccess(postId);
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

    public void dislikePost(final int postId){
        String phone = "";
        String password = "";
        UserInfo info = UserInfoConfig.getUserInfo();
        if (info != null){
            phone = info.telephone;
            password = info.password;
        }
        // As in likePost, success is reported through likeOrNoSuccess with only postId, and errors
        // are dropped.
        model.dislikePost(phone, password, "" + postId).subscribe(new Observer<HttpRes>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpRes httpRes) {
                if (isViewAttached() && httpRes.state){
                    mView.likeOrNoSuccess(postId);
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
