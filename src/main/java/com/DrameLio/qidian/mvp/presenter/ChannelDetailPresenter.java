/*
 * Drives a channel detail screen through ChannelDetailModel, reporting to an IChannelDetailView.
 * It loads the channel itself, whether the user follows it and a page of its posts. It also sends
 * follow and unfollow requests for the channel and for a post's author, and like and dislike
 * requests for a post. Each request with credentials reads UserInfoConfig when called, sends empty
 * telephone and token when no user is stored, and sends the stored password as the token. The load
 * calls report failures with a message. The action calls use plain Observers whose onError does
 * nothing, so only a delivered response ever reaches the view. attachModel must run before any of
 * them.
 */
package com.DrameLio.qidian.mvp.presenter;

import com.DrameLio.qidian.bean.UserInfo;
import com.DrameLio.qidian.bean.res.HotChannelRes;
import com.DrameLio.qidian.bean.res.HttpRes;
import com.DrameLio.qidian.bean.res.IsFollowRes;
import com.DrameLio.qidian.bean.res.PostRes;
import com.DrameLio.qidian.config.UserInfoConfig;
import com.DrameLio.qidian.http.HttpExceptionRes;
import com.DrameLio.qidian.mvp.BasePresenter;
import com.DrameLio.qidian.mvp.model.BaseObserver;
import com.DrameLio.qidian.mvp.model.ChannelDetailModel;
import com.DrameLio.qidian.mvp.view.IChannelDetailView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ChannelDetailPresenter extends BasePresenter<IChannelDetailView> {


    /**
     * Set by attachModel; every method below dereferences it.
     */
    ChannelDetailModel model;
    @Override
    public void attachModel() {
        model=new ChannelDetailModel();
    }

    /**
     * The detail request carries only the channel id and no credentials.
     */
    public void getChannelDetail(String channelId)
    {
        model.getChannelDetail(channelId)
                .subscribe(new BaseObserver<HotChannelRes>() {
                    @Override
                    public void onPre(Disposable d) {

                    }

                    @Override
                    public void onSuccess(HotChannelRes t) {
                        // Shows only the first element of the returned list, so the response must
                        // hold at least one channel. An empty list makes get(0) throw
                        // IndexOutOfBoundsException inside onSuccess.
                        if (isViewAttached())
                            mView.getChannelDetail(t.list.get(0));
                    }

                    @Override
                    public void onFailure(HttpExceptionRes e) {
                        // The exception message is the only failure detail passed on to the view.
                        if (isViewAttached())
                        mView.getChannelDetailFail(e.getMessage());
                    }
                });
    }

    /**
     * The IsFollowRes is handed to the view's isConcern as it arrives. This method does not read
     * the result itself.
     */
    public void isChannelConcern(String channelId)
    {
        String telephone="";
        String token="";
        UserInfo userInfo= UserInfoConfig.getUserInfo();
        if (userInfo!=null)
        {
            telephone=userInfo.telephone;
            token=userInfo.password;
        }
        model.isConcernChannel(telephone,token,channelId)
                .subscribe(new Observer<IsFollowRes>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(IsFollowRes value) {
                        if (isViewAttached())
                        mView.isConcern(value);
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
     * page is passed through unchanged. PostRes.list goes to showPostList, and failures go to
     * showPostListError with the exception message.
     */
    public void getChannelPost(String channelId,final int page)
    {
        String telephone="";
        String token="";
        UserInfo userInfo= UserInfoConfig.getUserInfo();
        if (userInfo!=null)
        {
            telephone=userInfo.telephone;
            token=userInfo.password;
        }
        model.getChannelPost(telephone,token,channelId,page)
                .subscribe(new BaseObserver<PostRes>() {

                    @Override
                    public void onPre(Disposable d) {

                    }

                    @Override
                    public void onSuccess(PostRes t) {
                        if (isViewAttached())
                            mView.showPostList(t.list);
                    }

                    @Override
                    public void onFailure(HttpExceptionRes e) {
                        if (isViewAttached())
                        mView.showPostListError(e.getMessage());
                    }
                });
    }

    /**
     * Any HttpRes, successful or not, goes to onConcernChannel, and the view reads its result from
     * there.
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
     * Shares onConcernChannel with myConcernChannel, so the callback alone does not say whether
     * the channel was followed or unfollowed.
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

    /**
     * The request sends only userId. postId is carried through to concernSuccess so the view knows
     * which post's author the action was for, and it is final so the anonymous Observer can
     * capture it.
     */
    public void concernPeople(final int postId,String userId)
    {
        String telephone="";
        String token="";
        UserInfo userInfo= UserInfoConfig.getUserInfo();
        if (userInfo!=null)
        {
            telephone=userInfo.telephone;
            token=userInfo.password;
        }

        model.concernPeopel(telephone,token,userId)
                .subscribe(new Observer<HttpRes>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpRes value) {
                        // Unlike the channel actions, the view hears only about responses whose
                        // state is true. For example, a response with state false makes no call at
                        // all.
                        if (isViewAttached()&&value.state)
                        mView.concernSuccess(postId);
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
     * Mirrors concernPeople and calls the same concernSuccess, so the view gets the post id but
     * not whether the author was followed or unfollowed.
     */
    public void unconcernPeople(final int postId,String userId)
    {
        String telephone="";
        String token="";
        UserInfo userInfo= UserInfoConfig.getUserInfo();
        if (userInfo!=null)
        {
            telephone=userInfo.telephone;
            token=userInfo.password;
        }
        model.unconcernPeopel(telephone,token,userId)
                .subscribe(new Observer<HttpRes>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpRes value) {
                        if (isViewAttached()&&value.state)
                            mView.concernSuccess(postId);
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
     * postKey identifies the post to the server. postId is the caller's own value, which comes
     * back through likeOrNoSuccess once a response with state true arrives.
     */
    public void likePost(final int postId, String postKey)
    {
        String telephone="";
        String token="";
        UserInfo userInfo= UserInfoConfig.getUserInfo();
        if (userInfo!=null)
        {
            telephone=userInfo.telephone;
            token=userInfo.password;
        }
        model.likePost(telephone,token,postKey)
                .subscribe(new Observer<HttpRes>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpRes value) {
                        if (isViewAttached()&&value.state)
                            mView.likeOrNoSuccess(postId);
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
     * Has the same shape as likePost and reports through the same likeOrNoSuccess callback, so the
     * callback does not tell a like from a dislike.
     */
    public void dislikePost(final int postId, String postKey)
    {
        String telephone="";
        String token="";
        UserInfo userInfo= UserInfoConfig.getUserInfo();
        if (userInfo!=null)
        {
            telephone=userInfo.telephone;
            token=userInfo.password;
        }
        model.dislikePost(telephone,token,postKey)
                .subscribe(new Observer<HttpRes>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpRes value) {
                        if (isViewAttached()&&value.state)
                            mView.likeOrNoSuccess(postId);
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
