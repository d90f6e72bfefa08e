/*
 * Logs in with phone and code, and requests a registration code for a phone.
 */
package com.DrameLio.qidian.mvp.model.impl;

import com.DrameLio.qidian.bean.res.HttpRes;
import com.DrameLio.qidian.bean.res.LoginRes;
import com.DrameLio.qidian.bean.res.RegistCodeRes;

import io.reactivex.Observable;

import retrofit2.http.Field;

public interface ILoginModel {

    Observable<LoginRes> login(String phone, String code);

    Observable<HttpRes<RegistCodeRes>> getRregistCode(@Field("telephone") String phone);

}
