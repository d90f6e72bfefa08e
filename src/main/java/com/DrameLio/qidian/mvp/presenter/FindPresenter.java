/*
 * Serves the discovery screen: banners, hot channels, discovery channels, the user's followed
 * channels, and channel follow and unfollow. It also serves a post list with like and follow
 * actions for an older page. Most requests read the stored phone and password at call time and use
 * empty strings when no user is stored; getBanner sends no account. Several callbacks cast mView
 * to IChannelsView, IPostListView, ILikeView or IConcernView. The attached view must implement the
 * interface the called method uses, or a ClassCastException follows. Every callback first checks
 * that a view is still attached.
 */
package com.DrameLio.qidian.mvp.presenter;

import com.DrameLio.qidian.bean.Post;
import com.DrameLio.qidian.bean.UserInfo;
import com.DrameLio.qidian.bean.res.BannerRes;
import com.DrameLio.qidian.bean.res.ChannelsRes;
import com.DrameLio.qidian.bean.res.FindRes;
import com.DrameLio.qidian.bean.res.HotChannelRes;
import com.DrameLio.qidian.bean.res.HttpRes;
import com.DrameLio.qidian.config.UserInfoConfig;
import com.DrameLio.qidian.http.HttpExceptionRes;
import com.DrameLio.qidian.mvp.BasePresenter;
import com.DrameLio.qidian.mvp.model.BaseObserver;
import com.DrameLio.qidian.mvp.model.FindModel;
import com.DrameLio.qidian.mvp.view.IChannelsView;
import com.DrameLio.qidian.mvp.view.IConcernView;
import com.DrameLio.qidian.mvp.view.IFindV2View;
import com.DrameLio.qidian.mvp.view.ILikeView;
import com.DrameLio.qidian.mvp.view.IPostListView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class FindPresenter extends BasePresenter<IFindV2View> {

    /**
     * Created in attachModel; every request method dereferences it, so attachModel has to run
     * first.
     */
    FindModel model;

    @Override
    public void attachModel() {
        model = new FindModel();
    }


    public void getBanner() {
        // Banners need no account. Only the list field of the reply reaches the view, and a
        // failure passes just the exception message.
        model.getBanner().subscribe(new BaseObserver<BannerRes>() {
            @Override
            public void onPre(Disposable d) { }

            @Override
            public void onSuccess(BannerRes bannerRes) {
                if (isViewAttached()) {
                    mView.getBanner(bannerRes.list);
                }
            }

            @Override
            public void onFailure(HttpExceptionRes e) {
                if (isViewAttached()) {
                    mView.getBannerFail(e.getMessage());
                }
            }
        });
    }


    public void getHot() {
        String phone = "";
        String password = "";

        UserInfo userInfo = UserInfoConfig.getUserInfo();
        if (userInfo != null) {
            phone = userInfo.telephone;
            password = userInfo.password;
        }

        // Only the reply's list field reaches the view; failure passes the exception message to
        // getHotChannelFail.
        model.getHot(phone, password).subscribe(new BaseObserver<HotChannelRes>() {
            @Override
            public void onPre(Disposable d) { }

            @Override
            public void onSuccess(HotChannelRes hotChannelRes) {
                if (isViewAttached()) {
                    mView.getHotChannel(hotChannelRes.list);
                }
            }

            @Override
            public void onFailure(HttpExceptionRes e) {
                if (isViewAttached()) {
                    mView.getHotChannelFail(e.getMessage());
                }
            }
        });
    }


    public void getFind() {
        String phone = "";
        String password = "";

        UserInfo userInfo = UserInfoConfig.getUserInfo();
        if (userInfo != null) {
            phone = userInfo.telephone;
            password = userInfo.password;
        }

        // Same shape as getHot, with the list sent to getFindChannel.
        model.getFind(phone, password).subscribe(new BaseObserver<FindRes>() {
            @Override
            public void onPre(Disposable d) { }

            @Override
            public void onSuccess(FindRes findRes) {
                if (isViewAttached()) {
                    mView.getFindChannel(findRes.list);
                }
            }

            @Override
            public void onFailure(HttpExceptionRes e) {
                if (isViewAttached()) {
                    mView.getFindChannelFail(e.getMessage());
                }
            }
        });
    }


    public void getMyConcern() {
        String phone = "";
        String password = "";

        UserInfo userInfo = UserInfoConfig.getUserInfo();
        if (userInfo != null) {
            phone = userInfo.telephone;
            password = userInfo.password;
        }

        model.getMyConcern(phone, password).subscribe(new BaseObserver<ChannelsRes>() {
            @Override
            public void onPre(Disposable d) { }

            @Override
            public void onSuccess(ChannelsRes channelsRes) {
                // The cast comes after the attachment check, so a detached view is never cast. An
                // attached view that does not implement IChannelsView throws here.
                if (isViewAttached()) {
                    ((IChannelsView) mView).getChannels(channelsRes.channel);
                }
            }

            @Override
            public void onFailure(HttpExceptionRes e) {
                if (isViewAttached()) {
                    ((IChannelsView) mView).getChannelsFail(e.getMessage());
                }
            }
        });
    }


    public void myConcernChannel(String channelId) {
        String phone = "";
        String password = "";

        UserInfo userInfo = UserInfoConfig.getUserInfo();
        if (userInfo != null) {
            phone = userInfo.telephone;
            password = userInfo.password;
        }

        // The whole HttpRes goes to onConcernChannel whatever its state, so the view must read
        // state to know whether the follow worked. Errors produce no callback.
        model.myConcernChannel(phone, password, channelId).subscribe(new Observer<HttpRes>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpRes httpRes) {

                if (isViewAttached()) {
                    mView.onConcernChannel(httpRes);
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


    public void myUnConcernChannel(String channelId) {
        String phone = "";
        String password = "";

        UserInfo userInfo = UserInfoConfig.getUserInfo();
        if (userInfo != null) {
            phone = userInfo.telephone;
            password = userInfo.password;
        }

        // Reports through the same onConcernChannel as a follow, so the view has to remember which
        // action it requested.
        model.myUnConcernChannel(phone, password, channelId).subscribe(new Observer<HttpRes>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpRes httpRes) {

                if (isViewAttached()) {
                    mView.onConcernChannel(httpRes);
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

    /*
     * Used by the older discovery page (Find2Fragment), whose view is not an IFindV2View: the
     * results go to the view interfaces that page implements. A like or follow counts when the
     * reply's state is true; the post id aid is handed back so the page can update that row.
     */

    public void getFindPost(int page, String typearr) {
        // account() gives [phone, password]; for a logged-out user both are "".
        String[] account = account();
        // The model takes typearr before page, the reverse of this method's parameter order.
        model.getFindPost(account[0], account[1], typearr, page).subscribe(new BaseObserver<List<Post>>() {
            @Override
            public void onPre(Disposable d) { }

            @Override
            public void onSuccess(List<Post> posts) {
                if (isViewAttached()) {
                    ((IPostListView) mView).showPostList(posts);
                }
            }

            @Override
            public void onFailure(HttpExceptionRes e) {
                if (isViewAttached()) {
                    ((IPostListView) mView).showPostListError(e.getMessage());
                }
            }
        });
    }

    public void likePost(int aid, String uid) {
        String[] account = account();
        // aid is sent as text ("" + 42 gives "42") and is also handed back to likeOrNoSuccess so
        // the page can update that row.
        onState(model.likePost(account[0], account[1], "" + aid), () -> ((ILikeView) mView).likeOrNoSuccess(aid));
    }

    public void dislikePost(int aid, String uid) {
        String[] account = account();
        // Dislike reports through the same likeOrNoSuccess as like, so the page learns which post
        // changed but not in which direction.
        onState(model.dislikePost(account[0], account[1], "" + aid), () -> ((ILikeView) mView).likeOrNoSuccess(aid));
    }

    public void concernPeople(int aid, String uid) {
        String[] account = account();
        // Here uid names the person to follow, while aid only picks the row to refresh. The cast
        // to IConcernView runs inside the lambda, after onState has checked attachment.
        onState(model.concernPeople(account[0], account[1], uid), () -> ((IConcernView) mView).concernSuccess(aid));
    }

    public void unconcernPeople(int aid, String uid) {
        String[] account = account();
        // Shares concernSuccess with concernPeople, just as like and dislike share their callback.
        onState(model.unconcernPeople(account[0], account[1], uid), () -> ((IConcernView) mView).concernSuccess(aid));
    }

    /**
     * Always returns a two-element array, so callers can read index 0 and 1 without checks.
     */
    private String[] account() {
        UserInfo userInfo = UserInfoConfig.getUserInfo();
        return userInfo == null ? new String[]{"", ""} : new String[]{userInfo.telephone, userInfo.password};
    }

    /**
     * Runs success only for a reply with state true while a view is attached. A false state, an
     * error or completion does nothing, so callers get no failure signal.
     */
    private void onState(Observable<HttpRes> request, Runnable success) {
        request.subscribe(new Observer<HttpRes>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpRes httpRes) {
                // The attachment check also guards the cast inside each success lambda, which is
                // never reached once the view has been detached.
                if (isViewAttached() && httpRes.state) {
                    success.run();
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
