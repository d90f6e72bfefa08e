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
     * Paged by pageSize; targetId is passed alongside the caller's own userId.
     */
    Observable<HttpRes<List<User>>> getBlacklist(String token, String userId, String targetId, int pageSize);

    Observable<HttpRes> removeBlacklist(String token, String userId, String blackId);


}
