package com.DrameLio.qidian.mvp.model.impl;

import com.DrameLio.qidian.bean.User;
import com.DrameLio.qidian.bean.res.HttpRes;

import io.reactivex.Observable;

import java.util.List;

/**
 * Model for follow and fan lists plus user search.
 */
public interface IUserListModel {

    /**
     * tId is the person whose follows are listed; userId is the caller.
     */
    Observable<HttpRes<List<User>>> getPersonConcern(String token, String userId, String tId, int pageSize);

    Observable<HttpRes<List<User>>> getPersonFans(String token, String userId, String tId, int pageSize);

    Observable<HttpRes> concernPeopel(String token, String userId, String tId);

    Observable<HttpRes> unconcernPeopel(String token, String userId, String tId);

    Observable<HttpRes<List<User>>> getSearchUser(String token, String userId, String keyWord, int pageSize);

}
