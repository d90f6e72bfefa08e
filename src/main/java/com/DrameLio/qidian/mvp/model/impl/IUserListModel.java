/*
 * Declares the calls behind user lists: a person's follows or fans, or users matching a keyword,
 * each paged, plus follow and unfollow of a listed user.
 */
package com.DrameLio.qidian.mvp.model.impl;

import com.DrameLio.qidian.bean.User;
import com.DrameLio.qidian.bean.res.HttpRes;

import io.reactivex.Observable;

import java.util.List;

public interface IUserListModel {

    /**
     * tId is the person whose follows are listed; telephone and password identify the caller.
     */
    Observable<HttpRes<List<User>>> getPersonConcern(String telephone, String password, String tId, int page);

    /**
     * Fans are listed by the same tId and page pattern as follows.
     */
    Observable<HttpRes<List<User>>> getPersonFans(String telephone, String password, String tId, int page);

    Observable<HttpRes> concernPeopel(String telephone, String password, String tId);

    Observable<HttpRes> unconcernPeopel(String telephone, String password, String tId);

    Observable<HttpRes<List<User>>> getSearchUser(String telephone, String password, String keyWord, int page);

}
