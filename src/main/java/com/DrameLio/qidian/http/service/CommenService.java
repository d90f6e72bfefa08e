/*
 * Declares the Retrofit endpoints for app-wide data: device registration, feedback upload, channel
 * types and lists, banners, hot words, search, notices, recommendations and reports. Each method
 * maps to a POST path relative to the Retrofit base URL. Each returns an Observable that sends
 * nothing until it is subscribed, and sends the request again on every subscription. Most calls
 * carry telephone and password as form fields, while page numbers go in the URL query, so page 2
 * posts the fields to a path ending in ?page=2. Replies arrive in the HttpRes wrapper, except for
 * getSearch.
 */
package com.DrameLio.qidian.http.service;

import com.DrameLio.qidian.bean.ChannelType;
import com.DrameLio.qidian.bean.HotWord;
import com.DrameLio.qidian.bean.Message;
import com.DrameLio.qidian.bean.Post;
import com.DrameLio.qidian.bean.Report;
import com.DrameLio.qidian.bean.res.BannerRes;
import com.DrameLio.qidian.bean.res.ChannelsRes;
import com.DrameLio.qidian.bean.res.FindRes;
import com.DrameLio.qidian.bean.res.HotChannelRes;
import com.DrameLio.qidian.bean.res.HttpRes;
import com.DrameLio.qidian.bean.res.RecommendRes;
import com.DrameLio.qidian.bean.res.SearchRes;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * 类名称: CommenService
 *
 */

public interface CommenService {

    /**
     * A multipart request: telephone and feedback become named text parts, and each prebuilt
     * MultipartBody.Part in parts is added unchanged, so the caller must set file names and media
     * types.
     */
    @POST("qidian/feedbackajax")
    @Multipart
    Observable<HttpRes> feedBack(@Part("telephone") String telephone, @Part("feedback") String feedback, @Part List<MultipartBody.Part> parts);

    @POST("qidian/registerdevice")
    @FormUrlEncoded
    Observable<HttpRes> registDevice(@Field("UID") String uid);

    @POST("qidian/Bigtype")
    Observable<HttpRes<List<ChannelType>>> bigTypes();

    @POST("qidian/Phototype")
    @FormUrlEncoded
    Observable<HttpRes<ChannelsRes>> getChannels(@Field("telephone") String telephone, @Field("password") String password, @Field("bigtypeid") String bigtypeid);

    @POST("qidian/Find")
    @FormUrlEncoded
    Observable<HttpRes<FindRes>> getFind(@Field("telephone") String telephone, @Field("password") String password);

    /**
     * typearr is one String form field, so the server receives it exactly as the caller built it,
     * while page goes into the query string.
     */
    @POST("qidian/Phototypemypost")
    @FormUrlEncoded
    Observable<HttpRes<List<Post>>> getFindPost(@Field("telephone") String telephone, @Field("password") String password, @Field("typearr") String typearr, @Query("page") int page);

    @POST("qidian/findhot")
    @FormUrlEncoded
    Observable<HttpRes<HotChannelRes>> getHot(@Field("telephone") String telephone, @Field("password") String password);

    @POST("qidian/Findhotall")
    @FormUrlEncoded
    Observable<HttpRes<HotChannelRes>> getAllHot(@Field("telephone") String telephone, @Field("password") String password);

    @POST("qidian/banner")
    Observable<HttpRes<BannerRes>> getBanner();

    @POST("qidian/hotword")
    Observable<HttpRes<List<HotWord>>> getHotWord();

    /**
     * The reply is parsed straight into SearchRes rather than an HttpRes wrapper, and only the
     * search text is sent, without credentials.
     */
    @POST("qidian/Ajax1")
    @FormUrlEncoded
    Observable<SearchRes> getSearch(@Field("text") String key);

    @POST("qidian/Bigmessage")
    @FormUrlEncoded
    Observable<HttpRes<List<Message>>> getNotice(@Field("telephone") String telephone, @Field("password") String password, @Query("page") int page);

    @POST("qidian/Message")
    @FormUrlEncoded
    Observable<HttpRes<List<Message>>> getRemind(@Field("telephone") String telephone, @Field("password") String password, @Query("page") int page);

    @POST("qidian/Phototypehot")
    @FormUrlEncoded
    Observable<HttpRes<RecommendRes>> recommendHot(@Field("telephone") String telephone, @Field("password") String password);

    @POST("qidian/Phototypenew")
    @FormUrlEncoded
    Observable<HttpRes<RecommendRes>> recommendNew(@Field("telephone") String telephone, @Field("password") String password);

    @POST("qidian/Reportuserlist")
    Observable<HttpRes<List<Report>>> getUserReportList();

    @POST("qidian/Reporttielist")
    Observable<HttpRes<List<Report>>> getPostReportList();

    /**
     * A raw HttpRes with no type argument, so only the envelope is declared and no payload type is
     * given for parsing.
     */
    @POST("qidian/Reportuserpost")
    @FormUrlEncoded
    Observable<HttpRes> reportUser(@Field("userid") String userid, @Field("report") String report);

    @POST("qidian/Reporttiepost")
    @FormUrlEncoded
    Observable<HttpRes> reportPost(@Field("tie_id") String tie_id, @Field("report") String report);

    @POST("qidian/type")
    @FormUrlEncoded
    Observable<HttpRes<HotChannelRes>> getChannelDetail(@Field("id") String id);

}
