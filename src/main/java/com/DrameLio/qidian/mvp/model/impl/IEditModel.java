/*
 * Loads and saves the caller's profile, both returning UserRes directly rather than an HttpRes
 * wrapper.
 */
package com.DrameLio.qidian.mvp.model.impl;

import com.DrameLio.qidian.bean.res.UserRes;

import io.reactivex.Observable;

public interface IEditModel {

    Observable<UserRes> getUser(String telephone, String password);

    /**
     * Every editable profile field goes in this one call.
     */
    Observable<UserRes> postUser(String telephone, String password, String nickname, int sex, String birthday, String province, String city, String area, String introduce);

}
