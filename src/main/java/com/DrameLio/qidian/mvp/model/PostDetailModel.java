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
    public Observable<HttpRes<PostDetailRes>> getPostDetail(String token, String userId, String postId, int page) {
        return HttpManager.instance().getPostService().getPostDetail(token,userId,postId,page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends content as a reply on postId, with answerId forwarded alongside. Unlike most calls
     * here, the result type is PostAnswerRes, not an HttpRes wrapper.
     */
    @Override
    public Observable<PostAnswerRes> commendPost(String token, String userId, String postId,String answerId, String content) {
        return HttpManager.instance().getPostService().commendPost(token,userId,postId,answerId,content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<HttpRes> concernPeopel(String token, String userId, String target_userId) {
        return HttpManager.instance().getPostService().concernPeopel(token,userId,target_userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<HttpRes> unconcernPeopel(String token, String userId, String target_userId) {
        return HttpManager.instance().getPostService().unConcernPeopel(token,userId,target_userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Liking and unliking are separate requests (likePost and disLikePost). Nothing here tracks
     * the post's current state, so the caller must choose which one to send.
     */
    @Override
    public Observable<HttpRes> likePost(String token, String userId, String postId) {
        return HttpManager.instance().getPostService().likePost(token,userId,postId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<HttpRes> dislikePost(String token, String userId, String postId) {
        return HttpManager.instance().getPostService().disLikePost(token,userId,postId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Answers have their own like and unlike endpoints, which take answerId in place of postId.
     */
    @Override
    public Observable<HttpRes> likeAnswer(String token, String userId, String answerId) {
        return HttpManager.instance().getPostService().likeAnswer(token,userId,answerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<HttpRes> disLikeAnswer(String token, String userId, String answerId) {
        return HttpManager.instance().getPostService().disLikeAnswer(token,userId,answerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns IsCollectionRes directly, not wrapped in HttpRes. Its answer is what a caller needs
     * to choose between collection and collectionNo, since neither of those checks the current
     * state.
     */
    @Override
    public Observable<IsCollectionRes> isCollection(String token, String userId, String postId) {
        return HttpManager.instance().getPostService().isCollection(token,userId,postId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<HttpRes> collection(String token, String userId, String postId) {
        return HttpManager.instance().getPostService().collection(token,userId,postId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<HttpRes> collectionNo(String token, String userId, String postId) {
        return HttpManager.instance().getPostService().collectionNo(token,userId,postId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Reports a post through the common service, sending only the token and the target post id,
     * with no userId.
     */
    @Override
    public Observable<HttpRes> reportPost(String token, String targetPostId) {
        return HttpManager.instance().getCommenService().reportPost(token,targetPostId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
