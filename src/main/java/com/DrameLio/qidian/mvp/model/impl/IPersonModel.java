/*
 * Declares the actions on another person's profile: fetching it, following or unfollowing,
 * reporting, and blacklisting, each identified by tId or targetUserId.
 */
package com.DrameLio.qidian.mvp.model.impl;

import com.DrameLio.qidian.bean.res.HttpRes;
import com.DrameLio.qidian.bean.res.PersonRes;

import io.reactivex.Observable;

public interface IPersonModel {

    Observable<HttpRes<PersonRes>> getPersonUser(String telephone, String password, String tId);

    Observable<HttpRes> concernPeopel(String telephone, String password, String tId);

    Observable<HttpRes> unconcernPeopel(String telephone, String password, String tId);

    /**
     * Takes no credentials, only the target and a reason.
     */
    Observable<HttpRes> reportUser(String targetUserId, String reason);

    /**
     * Blacklisting, like following, sends the caller's credentials with the target's tId.
     */
    Observable<HttpRes> addToBlacklist(String telephone, String password, String tId);

}
