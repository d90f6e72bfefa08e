/*
 * Gathers every request a post detail view makes: loading the post, replying, following its
 * author, liking posts and answers, collecting, and reporting. Each method fetches a service from
 * the HttpManager singleton and forwards its arguments unchanged. It returns that Observable with
 * the request subscribed on the IO scheduler and results delivered on the Android main thread. No
 * state is shared between methods, so each call is independent of the others.
 */
package com.DrameLio.qidian.mvp.model;

import com.DrameLio.qidian.bean.res.HttpRes;
import com.DrameLio.qidian.bean.res.IsCollectionRes;
import com.DrameLio.qidian.bean.res.PostAnswerRes;
import com.DrameLio.qidian.bean.res.PostDetailRes;
import com.DrameLio.qidian.http.HttpManager;
import com.DrameLio.qidian.mvp.model.impl.IPostDetailModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PostDetailModel implements IPostDetailModel{

    /**
     * Loads a post and one page of its content. page is passed through as given, so its first
     * value is whatever the post service expects.
     */
    @Override
    public Observable<HttpRes<PostDetailRes>> getPostDetail(String telephone, String password, String postId, int page) {
        return HttpManager.instance().getPostService().getPostDetail(telephone,password,postId,page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends content as a reply on postId, with userId forwarded alongside. Unlike most calls
     * here, the result type is PostAnswerRes, not an HttpRes wrapper.
     */
    @Override
    public Observable<PostAnswerRes> commendPost(String telephone, String password, String userId,String postId, String content) {
        return HttpManager.instance().getPostService().commendPost(telephone,password,userId,postId,content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<HttpRes> concernPeopel(String telephone, String password, String target_userId) {
        return HttpManager.instance().getPostService().concernPeopel(telephone,password,target_userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<HttpRes> unconcernPeopel(String telephone, String password, String target_userId) {
        return HttpManager.instance().getPostService().unConcernPeopel(telephone,password,target_userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Liking and unliking are separate requests (likePost and disLikePost). Nothing here tracks
     * the post's current state, so the caller must choose which one to send.
     */
    @Override
    public Observable<HttpRes> likePost(String telephone, String password, String postId) {
        return HttpManager.instance().getPostService().likePost(telephone,password,postId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<HttpRes> dislikePost(String telephone, String password, String postId) {
        return HttpManager.instance().getPostService().disLikePost(telephone,password,postId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Answers have their own like and unlike endpoints, which take answerId in place of postId.
     */
    @Override
    public Observable<HttpRes> likeAnswer(String telephone, String password, String answerId) {
        return HttpManager.instance().getPostService().likeAnswer(telephone,password,answerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<HttpRes> disLikeAnswer(String telephone, String password, String answerId) {
        return HttpManager.instance().getPostService().disLikeAnswer(telephone,password,answerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns IsCollectionRes directly, not wrapped in HttpRes. Its answer is what a caller needs
     * to choose between collection and collectionNo, since neither of those checks the current
     * state.
     */
    @Override
    public Observable<IsCollectionRes> isCollection(String telephone, String password, String postId) {
        return HttpManager.instance().getPostService().isCollection(telephone,password,postId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<HttpRes> collection(String telephone, String password, String postId) {
        return HttpManager.instance().getPostService().collection(telephone,password,postId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<HttpRes> collectionNo(String telephone, String password, String postId) {
        return HttpManager.instance().getPostService().collectionNo(telephone,password,postId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Reports a post through the common service, sending only the post id and the reason, with no
     * credentials.
     */
    @Override
    public Observable<HttpRes> reportPost(String postId, String reason) {
        return HttpManager.instance().getCommenService().reportPost(postId,reason)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
