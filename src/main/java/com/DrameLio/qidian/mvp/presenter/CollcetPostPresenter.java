/*
 * Loads the signed-in user's collected posts page by page and sends follow, unfollow, like and
 * dislike requests, reporting results to an IPostShowView. Each request method reads the stored
 * account from UserInfoConfig at call time, so a logout or account switch takes effect on the next
 * call. When no user is stored, it sends empty phone and password instead. A result reaches the
 * view only if a view is still attached when the response arrives. attachModel must run before any
 * request method, since they all use the model it creates.
 */
package com.DrameLio.qidian.mvp.presenter;

import com.DrameLio.qidian.bean.Post;
import com.DrameLio.qidian.bean.UserInfo;
import com.DrameLio.qidian.bean.res.HttpRes;
import com.DrameLio.qidian.config.UserInfoConfig;
import com.DrameLio.qidian.http.HttpExceptionRes;
import com.DrameLio.qidian.mvp.BasePresenter;
import com.DrameLio.qidian.mvp.model.BaseObserver;
import com.DrameLio.qidian.mvp.model.CollectPostModel;
import com.DrameLio.qidian.mvp.view.IPostShowView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class CollcetPostPresenter extends BasePresenter<IPostShowView> {

    /**
     * Created by attachModel; it is null until then, so a request method called earlier throws a
     * NullPointerException.
     */
    CollectPostModel model;


    @Override
    public void attachModel() {
        model = new CollectPostModel();
    }


    public void getCollectPost(int page) {

        // These empty strings are the credentials sent when no user is stored.
        String phone = "";
        String password = "";

        UserInfo userInfo = UserInfoConfig.getUserInfo();
        if (userInfo != null) {
            phone = userInfo.telephone;
            password = userInfo.password;
        }

        // On success the list goes straight to the view; on failure the view gets only the
        // exception's message text.
        model.getCollectionPost(phone, password, page).subscribe(new BaseObserver<List<Post>>() {
            @Override
            public void onPre(Disposable d) { }

            @Override
            public void onSuccess(List<Post> posts) {
                if (isViewAttached()) {
                    mView.showPostList(posts);
                }
            }

            @Override
            public void onFailure(HttpExceptionRes e) {
                if (isViewAttached()) {
                    mView.showPostListError(e.getMessage());
                }
            }
        });
    }


    public void concernPeople(final int postId, String userId) {

        String phone = "";
        String password = "";

        UserInfo userInfo = UserInfoConfig.getUserInfo();
        if (userInfo != null) {
            phone = userInfo.telephone;
            password = userInfo.password;
        }

        // Only a reply whose state is true counts as success. A false state or a transport error
        // ends with no view callback, so the view keeps what it already shows.
        model.concernPeopel(phone, password, userId).subscribe(new Observer<HttpRes>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpRes httpRes) {
                if (isViewAttached() && httpRes.state) {
                    // postId is never sent to the server; it is handed back so the view can find
                    // the row of the followed author.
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


    /**
     * Same flow as concernPeople, reported through the same concernSuccess callback. The view
     * learns which row changed but not whether it was a follow or an unfollow.
     */
    public void unconcernPeople(final int postId, String userId) {

        String phone = "";
        String password = "";

        UserInfo userInfo = UserInfoConfig.getUserInfo();
        if (userInfo != null) {
            phone = userInfo.telephone;
            password = userInfo.password;
        }

        model.unconcernPeopel(phone, password, userId).subscribe(new Observer<HttpRes>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpRes httpRes) {
                if (isViewAttached() && httpRes.state) {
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


    public void likePost(final int postId) {

        String phone = "";
        String password = "";

        UserInfo userInfo = UserInfoConfig.getUserInfo();
        if (userInfo != null) {
            phone = userInfo.telephone;
            password = userInfo.password;
        }

        // The model takes the id as text: postId + "" turns 42 into "42".
        model.likePost(phone, password, postId + "").subscribe(new Observer<HttpRes>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpRes httpRes) {
                if (isViewAttached() && httpRes.state) {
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


    /**
     * Mirrors likePost and shares its likeOrNoSuccess callback; a false state or an error again
     * produces no callback.
     */
    public void dislikePost(final int postId) {

        String phone = "";
        String password = "";

        UserInfo userInfo = UserInfoConfig.getUserInfo();
        if (userInfo != null) {
            phone = userInfo.telephone;
            password = userInfo.password;
        }

        model.dislikePost(phone, password, postId + "").subscribe(new Observer<HttpRes>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpRes httpRes) {
                if (isViewAttached() && httpRes.state) {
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
