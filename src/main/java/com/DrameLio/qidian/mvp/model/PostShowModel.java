/*
 * Supplies the post feeds and the actions taken on feed items. It covers the hot and recommended
 * feeds, one user's posts, keyword search, following authors, and liking or unliking posts. Every
 * method gets a service from the HttpManager singleton and forwards its arguments unchanged. The
 * request is subscribed on the IO scheduler and the result is observed on the Android main thread.
 * Calls share no state; paging is tracked by the caller through the page argument.
 */
package com.DrameLio.qidian.mvp.model;

import com.DrameLio.qidian.bean.Post;
import com.DrameLio.qidian.bean.res.HttpRes;
import com.DrameLio.qidian.bean.res.PostRes;
import com.DrameLio.qidian.http.HttpManager;
import com.DrameLio.qidian.mvp.model.impl.IPostShowModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class PostShowModel implements IPostShowModel {

    /**
     * The hot and recommended feeds have the same shape: telephone, password and a page number in, and
     * an HttpRes holding a PostRes out.
     */
    @Override
    public Observable<HttpRes<PostRes>> getHotPost(String telephone, String password, int page) {
        return HttpManager.instance().getPostService().getHotPost(telephone,password,page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<HttpRes<PostRes>> getRecommendPost(String telephone, String password, int page) {
        return HttpManager.instance().getPostService().getRecommendPost(telephone,password,page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Lists posts written by target_userId, one page at a time, as a plain List of Post rather
     * than a PostRes.
     */
    @Override
    public Observable<HttpRes<List<Post>>> getPersonPost(String telephone, String password, String target_userId, int page) {
        return HttpManager.instance().getPostService().getPersonPost(telephone,password,target_userId,page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends keywords to the post service exactly as given; there is no trimming or empty check
     * here.
     */
    @Override
    public Observable<HttpRes<List<Post>>> getSearchPost(String telephone, String password, String keywords, int page) {
        return HttpManager.instance().getPostService().getSearchPost(telephone,password,keywords,page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Following and unfollowing a post's author go through the post service's concernPeopel and
     * unConcernPeopel.
     */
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

    @Override
    public Observable<HttpRes> likePost(String telephone, String password, String postId) {
        return HttpManager.instance().getPostService().likePost(telephone,password,postId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<HttpRes> dislikePost(String telephone,String password, String postId) {
        return HttpManager.instance().getPostService().disLikePost(telephone,password,postId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
