/*
 * Loads lists of posts and sends follow, unfollow, like and dislike requests through
 * PostShowModel, then passes each result to the attached IPostShowView. Every public method
 * follows the same path: it reads the stored UserInfo, uses its telephone and password as
 * credentials (empty strings when no user is stored), calls one model method and subscribes. Every
 * callback first checks isViewAttached, so a response that arrives after the view has gone is
 * dropped. attachModel must have run before any request method, because postShowModel is only
 * assigned there and every method dereferences it.
 */
package com.DrameLio.qidian.mvp.presenter;

import com.DrameLio.qidian.bean.Post;
import com.DrameLio.qidian.bean.UserInfo;
import com.DrameLio.qidian.bean.res.HttpRes;
import com.DrameLio.qidian.bean.res.PostRes;
import com.DrameLio.qidian.config.UserInfoConfig;
import com.DrameLio.qidian.http.HttpExceptionRes;
import com.DrameLio.qidian.mvp.BasePresenter;
import com.DrameLio.qidian.mvp.model.BaseObserver;
import com.DrameLio.qidian.mvp.model.PostShowModel;
import com.DrameLio.qidian.mvp.view.IPostShowView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class PostShowPresenter extends BasePresenter<IPostShowView> {

    /**
     * Null until attachModel runs, and shared by every request method below.
     */
    PostShowModel postShowModel;

    @Override
    public void attachModel() {
        postShowModel = new PostShowModel();
    }

    /**
     * Fetches one page of hot posts. The model wraps the result in a PostRes, so only its list
     * field reaches the view.
     */
    public void getHotPost(int page) {
        // If getUserInfo returns null, these two stay as they are and are passed to the model
        // unchanged.
        String username = "";
        String password = "";
        UserInfo userInfo = UserInfoConfig.getUserInfo();
        if(userInfo!=null) {
            // The telephone number is what gets sent as the username.
            username = userInfo.telephone;
            password = userInfo.password;
        }
        // The Disposable given to onPre is not stored, so this presenter keeps no handle with
        // which to cancel the request.
        postShowModel.getHotPost(username,password,page).subscribe(new BaseObserver<PostRes>() {
            @Override
            public void onPre(Disposable d) {

            }

            @Override
            public void onSuccess(PostRes postRes) {
                // Guards against a view that was detached while the request was in flight.
                if(isViewAttached())
                    mView.showPostList(postRes.list);
            }

            @Override
            public void onFailure(HttpExceptionRes res) {
                // Only the message text of the HttpExceptionRes is passed on to the view.
                if(isViewAttached())
                    mView.showPostListError(res.getMessage());
            }
        });
    }

    /**
     * Fetches one page of recommended posts. It works the same way as getHotPost and uses the same
     * view callbacks, so the view cannot tell from the callback which list it got.
     */
    public void getRecommendPost(int page) {
        String username = "";
        String password = "";
        UserInfo userInfo = UserInfoConfig.getUserInfo();
        if(userInfo!=null) {
            username = userInfo.telephone;
            password = userInfo.password;
        }
        postShowModel.getRecommendPost(username,password,page).subscribe(new BaseObserver<PostRes>() {
            @Override
            public void onPre(Disposable d) {

            }

            @Override
            public void onSuccess(PostRes postRes) {
                if(isViewAttached())
                    mView.showPostList(postRes.list);
            }

            @Override
            public void onFailure(HttpExceptionRes res) {
                if(isViewAttached())
                    mView.showPostListError(res.getMessage());
            }
        });
    }

    /**
     * Fetches one page of posts for the user target_id. The model already yields a List<Post>, so
     * it goes to the view with no unwrapping.
     */
    public void getPresonPost(String target_id,int page) {
        String username = "";
        String password = "";
        UserInfo userInfo = UserInfoConfig.getUserInfo();
        if(userInfo!=null) {
            username = userInfo.telephone;
            password = userInfo.password;
        }
        postShowModel.getPersonPost(username,password,target_id,page).subscribe(new BaseObserver<List<Post>>() {
            @Override
            public void onPre(Disposable d) {

            }

            @Override
            public void onSuccess(List<Post> postList) {
                if(isViewAttached())
                    mView.showPostList(postList);
            }

            @Override
            public void onFailure(HttpExceptionRes res) {
                if(isViewAttached())
                    mView.showPostListError(res.getMessage());
            }
        });
    }

    /**
     * Fetches one page of posts matching word and reports through the same showPostList and
     * showPostListError callbacks as the other list methods.
     */
    public void getSearchPost(String word,int page) {
        String username = "";
        String password = "";
        UserInfo userInfo = UserInfoConfig.getUserInfo();
        if(userInfo!=null) {
            username = userInfo.telephone;
            password = userInfo.password;
        }
        postShowModel.getSearchPost(username,password,word,page).subscribe(new BaseObserver<List<Post>>() {
            @Override
            public void onPre(Disposable d) {

            }

            @Override
            public void onSuccess(List<Post> postList) {
                if(isViewAttached())
                    mView.showPostList(postList);
            }

            @Override
            public void onFailure(HttpExceptionRes res) {
                if(isViewAttached())
                    mView.showPostListError(res.getMessage());
            }
        });
    }

    //点加关注
    public void concernPeople(int postId, String targetId) {
        String username = "";
        String password = "";
        UserInfo userInfo = UserInfoConfig.getUserInfo();
        if(userInfo!=null) {
            username = userInfo.telephone;
            password = userInfo.password;
        }
        // This uses a plain Observer instead of BaseObserver, so failures arrive as a raw
        // Throwable in onError. targetId goes to the model, and postId is only echoed back so the
        // view knows which item to update.
        postShowModel.concernPeopel(username,password,targetId).subscribe(new Observer<HttpRes>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpRes httpRes) {
                // Success is reported only when httpRes.state is true. A response with state false
                // triggers neither concernSuccess nor concernFail.
                if(isViewAttached())
                    if(httpRes.state) {
                        mView.concernSuccess(postId);
                    }
            }

            @Override
            public void onError(Throwable e) {
                if(isViewAttached())
                    mView.concernFail();
            }

            @Override
            public void onComplete() {

            }
        });
    }


    //取消关注
    public void unconcernPeople(int postId, String targetId) {
        String username = "";
        String password = "";
        UserInfo userInfo = UserInfoConfig.getUserInfo();
        if(userInfo!=null) {
            username = userInfo.telephone;
            password = userInfo.password;
        }
        // On success this calls the same concernSuccess(postId) as concernPeople, so the view must
        // track for itself whether it asked to follow or to unfollow.
        postShowModel.unconcernPeopel(username,password,targetId).subscribe(new Observer<HttpRes>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpRes httpRes) {
                if(isViewAttached())
                    if(httpRes.state) {
                        mView.concernSuccess(postId);
                    }
            }

            @Override
            public void onError(Throwable e) {
                if(isViewAttached())
                    mView.concernFail();
            }

            @Override
            public void onComplete() {

            }
        });
    }


    //点赞
    public void likePost(int postId) {
        String username = "";
        String password = "";
        UserInfo userInfo = UserInfoConfig.getUserInfo();
        if(userInfo!=null) {
            username = userInfo.telephone;
            password = userInfo.password;
        }
        // The int id is turned into a string by concatenation, for example 42 becomes "42".
        postShowModel.likePost(username,password,postId+"").subscribe(new Observer<HttpRes>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpRes httpRes) {
                // As with following, a false state produces no view callback at all.
                if(isViewAttached())
                    if(httpRes.state) {
                            mView.likeOrNoSuccess(postId);
                    }
            }

            @Override
            public void onError(Throwable e) {
                if(isViewAttached())
                    mView.likeOrNoFail();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //点灭
    public void dislikePost(int postId) {
        String username = "";
        String password = "";
        UserInfo userInfo = UserInfoConfig.getUserInfo();
        if(userInfo!=null) {
            username = userInfo.telephone;
            password = userInfo.password;
        }
        // The outcome reaches the view through the same likeOrNoSuccess and likeOrNoFail callbacks
        // as likePost.
        postShowModel.dislikePost(username,password,postId+"").subscribe(new Observer<HttpRes>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpRes httpRes) {
                if(isViewAttached())
                    if(httpRes.state) {
                            mView.likeOrNoSuccess(postId);
                    }
            }

            @Override
            public void onError(Throwable e) {
                if(isViewAttached())
                    mView.likeOrNoFail();
            }

            @Override
            public void onComplete() {

            }
        });
    }


}
