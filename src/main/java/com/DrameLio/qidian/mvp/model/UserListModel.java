/*
 * Supplies paged user lists: the users target_userId follows, the users who follow them, and users
 * matching keywords. All three come from the user service as HttpRes lists of User, and follow and
 * unfollow go through the post service. Every call runs on the IO scheduler and delivers on the
 * Android main thread. No state is kept between calls, so the caller must track the paging
 * position.
 */
package com.DrameLio.qidian.mvp.model;

import com.DrameLio.qidian.bean.User;
import com.DrameLio.qidian.bean.res.HttpRes;
import com.DrameLio.qidian.http.HttpManager;
import com.DrameLio.qidian.mvp.model.impl.IUserListModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class UserListModel implements IUserListModel {
    /**
     * getPersonConcern and getPersonFans differ only in the endpoint they call. page is forwarded
     * unchanged, so the first page number is whatever the user service expects.
     */
    @Override
    public Observable<HttpRes<List<User>>> getPersonConcern(String telephone, String password, String target_userId, int page) {
        return HttpManager.instance().getUserService().getPersonConcern(telephone,password,target_userId,page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<HttpRes<List<User>>> getPersonFans(String telephone, String password, String target_userId, int page) {
        return HttpManager.instance().getUserService().getPersonFans(telephone,password,target_userId,page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<HttpRes<List<User>>> getSearchUser(String telephone, String password, String keywords, int page) {
        return HttpManager.instance().getUserService().getSearchUser(telephone,password,keywords,page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Following from a list row uses the post service's concernPeopel, the same as in the other
     * models.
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
}
