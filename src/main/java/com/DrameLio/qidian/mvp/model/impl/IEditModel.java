package com.DrameLio.qidian.mvp.model.impl;

import com.DrameLio.qidian.bean.res.UserRes;

import io.reactivex.Observable;

/**
 * Model for reading and saving the caller's profile.
 */
public interface IEditModel {

    Observable<UserRes> getUser(String token, String userId);

    /**
     * Sends every profile field in one call; sex is an int.
     */
    Observable<UserRes> postUser(String token, String userId, String nickname, int sex, String birthday, String profession, String city, String signature, String self_intro);

}
