/*
 * Declares Retrofit calls that report usage to the server: shares, points, login and exit times,
 * and post reads. Each returns an Observable of raw HttpRes that is sent when subscribed.
 */
package com.DrameLio.qidian.http.service;

import com.DrameLio.qidian.bean.res.HttpRes;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 类名称: StaticsService
 *
 */

public interface StaticsService {
    @POST("qidian/Shareup")
    @FormUrlEncoded
    Observable<HttpRes> shareUp(@Field("telephone") String telephone, @Field("password") String password);


    @POST("qidian/Landok")
    @FormUrlEncoded
    Observable<HttpRes> addPoint(@Field("id") String id, @Field("telephone") String telephone, @Field("password") String password);

    /**
     * landtime and quittime are sent as plain strings exactly as the caller formats them, and
     * nothing here converts them.
     */
    @POST("qidian/Land")
    @FormUrlEncoded
    Observable<HttpRes> landTime(@Field("telephone") String telephone, @Field("password") String password, @Field("id") String id, @Field("landtime") String landtime, @Field("quittime") String quittime);

    /**
     * Uses the fields user_id and tie_id, unlike the userid field in the other services.
     */
    @POST("qidian/Read")
    @FormUrlEncoded
    Observable<HttpRes> readPost(@Field("telephone") String telephone, @Field("password") String password, @Field("user_id") String user_id, @Field("tie_id") String tie_id);
}
