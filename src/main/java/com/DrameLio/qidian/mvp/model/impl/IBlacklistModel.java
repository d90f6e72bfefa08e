package com.DrameLio.qidian.mvp.model.impl;

import com.DrameLio.qidian.bean.User;
import com.DrameLio.qidian.bean.res.HttpRes;

import io.reactivex.Observable;

import java.util.List;

/**
 * Model for the blacklist screen.
 */
public interface IBlacklistModel {

    /**
     * Paged by page; the caller's own userId is passed alongside the credentials.
     */
    Observable<HttpRes<List<User>>> getBlacklist(String telephone, String password, String userId, int page);

    Observable<HttpRes> removeBlacklist(String telephone, String password, String blackId);


}
