/*
 * Backs a search results view that shows users, channels and posts matching keywords, along with
 * the actions offered on those results. Each method gets a service from the HttpManager singleton
 * and forwards its arguments unchanged. It subscribes on the IO scheduler and observes on the
 * Android main thread. No state is kept; the caller supplies the page number for each tab.
 */
package com.DrameLio.qidian.mvp.model;

import com.DrameLio.qidian.bean.Channel;
import com.DrameLio.qidian.bean.Post;
import com.DrameLio.qidian.bean.User;
import com.DrameLio.qidian.bean.res.HttpRes;
import com.DrameLio.qidian.http.HttpManager;
import com.DrameLio.qidian.mvp.model.impl.ISearchResultModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SearchResultModel implements ISearchResultModel {
    /**
     * Users and channels are searched through the user service, and posts through the post
     * service. All three take the same telephone, password, keywords and page, and return an HttpRes
     * list.
     */
    @Override
    public Observable<HttpRes<List<User>>> getSearchUser(String telephone, String password, String keywords, int page) {
        return HttpManager.instance().getUserService().getSearchUser(telephone,password,keywords,page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<HttpRes<List<Channel>>> getSearchChannel(String telephone, String password, String keywords, int page) {
        return HttpManager.instance().getUserService().getSearchChannel(telephone,password,keywords,page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<HttpRes<List<Post>>> getSearchPost(String telephone, String password, String keywords, int page) {
        return HttpManager.instance().getPostService().getSearchPost(telephone,password,keywords,page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Follow, unfollow, like and unlike repeat the post-service calls used by the other models, so
     * search results can be acted on from this one class.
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
