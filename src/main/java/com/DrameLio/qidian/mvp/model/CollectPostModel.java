/*
 * Backs a list of collected posts: it loads them and offers the follow and like toggles shown on
 * each post. All calls go to the post service from HttpManager.instance() with their arguments
 * passed through unchanged. Each returned Observable is subscribed on Schedulers.io() and observed
 * on the Android main thread.
 */
package com.DrameLio.qidian.mvp.model;

import com.DrameLio.qidian.bean.Post;
import com.DrameLio.qidian.bean.res.HttpRes;
import com.DrameLio.qidian.http.HttpManager;
import com.DrameLio.qidian.mvp.model.impl.ICollectPostModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CollectPostModel implements ICollectPostModel{

    /**
     * The list comes as HttpRes<List<Post>>. Through BaseObserver, a state-true reply with null
     * data reaches onSuccess as null, not as an empty list.
     */
    @Override
    public Observable<HttpRes<List<Post>>> getCollectionPost(String telephone, String password, int page) {
        return HttpManager.instance().getPostService().getCollectionPost(telephone,password,page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<HttpRes> concernPeopel(String telephone, String password, String peopelId) {
        return HttpManager.instance().getPostService().concernPeopel(telephone,password,peopelId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * unconcernPeopel and dislikePost forward to unConcernPeopel and disLikePost, which are the
     * service's differently cased names.
     */
    @Override
    public Observable<HttpRes> unconcernPeopel(String telephone, String password, String peopelId) {
        return HttpManager.instance().getPostService().unConcernPeopel(telephone,password,peopelId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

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

}
