/*
 * Declares the Retrofit endpoints for accounts and the social graph: code-based login, profile
 * fetch and edit, icon and post uploads, followed channels, other users' profiles and followers,
 * daily sign-in and blacklists. Requests are form-encoded except for the two multipart uploads,
 * and most carry telephone and password to identify the caller. Paged lists put page in the URL
 * query. The Observables are cold, so nothing is sent until subscription. getUser, login, postUser
 * and isConcernChannel parse their replies straight into their own response types instead of
 * HttpRes.
 */
package com.DrameLio.qidian.http.service;

import com.DrameLio.qidian.bean.Channel;
import com.DrameLio.qidian.bean.Rule;
import com.DrameLio.qidian.bean.SignBean;
import com.DrameLio.qidian.bean.User;
import com.DrameLio.qidian.bean.res.ChannelsRes;
import com.DrameLio.qidian.bean.res.HttpRes;
import com.DrameLio.qidian.bean.res.IsFollowRes;
import com.DrameLio.qidian.bean.res.LoginRes;
import com.DrameLio.qidian.bean.res.PersonChannelRes;
import com.DrameLio.qidian.bean.res.PersonRes;
import com.DrameLio.qidian.bean.res.RegistCodeRes;
import com.DrameLio.qidian.bean.res.UserRes;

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
 * 类名称: UserService
 *
 */

public interface UserService {

    @FormUrlEncoded
    @POST("qidian/Users")
    Observable<UserRes> getUser(@Field("telephone") String telephone, @Field("password") String password);

    /**
     * Sends only telephone, and the RegistCodeRes payload comes back inside HttpRes.
     */
    @POST("qidian/Code")
    @FormUrlEncoded
    Observable<HttpRes<RegistCodeRes>> getRregistCode(@Field("telephone") String telephone);

    /**
     * Takes num in place of password and parses the reply as LoginRes, not HttpRes.
     */
    @POST("qidian/Codeland")
    @FormUrlEncoded
    Observable<LoginRes> login(@Field("telephone") String telephone, @Field("num") String num);

    /**
     * sex is an int field and is sent as its decimal text, so 1 becomes sex=1; all the other
     * profile fields go as strings.
     */
    @POST("qidian/Userschange")
    @FormUrlEncoded
    Observable<UserRes> postUser(@Field("telephone") String telephone, @Field("password") String password, @Field("names") String names,
                                 @Field("sex") int sex, @Field("birthday") String birthday, @Field("province") String province, @Field("city") String city,
                                 @Field("area") String area, @Field("introduce") String introduce);

    /**
     * telephone and password travel as named parts, and each element of parts is appended
     * unchanged, so the caller builds the file parts with their names and media types.
     */
    @POST("qidian/Userschangimage")
    @Multipart
    Observable<HttpRes> uploadIcon(@Part("telephone") String telephone, @Part("password") String password, @Part List<MultipartBody.Part> parts);

    /**
     * Uses the same multipart layout as uploadIcon, with text and type_id added as extra named
     * parts after the file list.
     */
    @POST("qidian/Tiepost")
    @Multipart
    Observable<HttpRes> uploadPost(@Part("telephone") String telephone, @Part("password") String password, @Part List<MultipartBody.Part> parts, @Part("text") String text, @Part("type_id") String typeId);

    /**
     * Takes no parameters, so the POST has an empty body.
     */
    @POST("qidian/Rulelevel")
    Observable<HttpRes<List<Rule>>> getGradeRules();

    @POST("qidian/Phototypemyfollow")
    @FormUrlEncoded
    Observable<HttpRes<ChannelsRes>> getMyConcern(@Field("telephone") String telephone, @Field("password") String password);

    @POST("qidian/Followtype")
    @FormUrlEncoded
    Observable<HttpRes> myConcernChannel(@Field("telephone") String telephone, @Field("password") String password, @Field("typeid") String typeid);

    @POST("qidian/followtypeno")
    @FormUrlEncoded
    Observable<HttpRes> myUnConcernChannel(@Field("telephone") String telephone, @Field("password") String password, @Field("typeid") String typeid);

    /**
     * Returns IsFollowRes directly; the channel is named by id here, whereas the follow and
     * unfollow calls use typeid.
     */
    @POST("qidian/Isfollow")
    @FormUrlEncoded
    Observable<IsFollowRes> isConcernChannel(@Field("telephone") String telephone, @Field("password") String password, @Field("id") String id);

    @POST("qidian/Otheruser")
    @FormUrlEncoded
    Observable<HttpRes<PersonRes>> getPersonUser(@Field("telephone") String telephone, @Field("password") String password, @Field("userid") String userid);

    @POST("qidian/Otherfollowme")
    @FormUrlEncoded
    Observable<HttpRes<List<User>>> getPersonFans(@Field("telephone") String telephone, @Field("password") String password, @Field("userid") String userid, @Query("page") int page);

    @POST("qidian/Otherfollow")
    @FormUrlEncoded
    Observable<HttpRes<List<User>>> getPersonConcern(@Field("telephone") String telephone, @Field("password") String password, @Field("userid") String userid, @Query("page") int page);

    @POST("qidian/Othertype")
    @FormUrlEncoded
    Observable<HttpRes<PersonChannelRes>> getPersonChannel(@Field("telephone") String telephone, @Field("password") String password, @Field("userid") String userid, @Query("page") int page);

    /**
     * The sign-in calls use the field user_id, unlike the userid field of the follow and blacklist
     * calls.
     */
    @POST("qidian/Landtime")
    @FormUrlEncoded
    Observable<HttpRes> todaySign(@Field("telephone") String telephone, @Field("password") String password, @Field("user_id") String userid);

    /**
     * The payload is a single Integer inside HttpRes.
     */
    @POST("qidian/Signnum")
    @FormUrlEncoded
    Observable<HttpRes<Integer>> getSignNum(@Field("telephone") String telephone, @Field("password") String password, @Field("user_id") String userid);

    @POST("qidian/Landtimedown")
    @FormUrlEncoded
    Observable<HttpRes<List<SignBean>>> getSigns(@Field("telephone") String telephone, @Field("password") String password, @Field("user_id") String userid);


    /**
     * addToBlacklist below takes the same three fields and posts them to the black path.
     */
    @POST("qidian/blackno")
    @FormUrlEncoded
    Observable<HttpRes> removeBlacklist(@Field("telephone") String telephone, @Field("password") String password, @Field("userid") String userid);

    @POST("qidian/black")
    @FormUrlEncoded
    Observable<HttpRes> addToBlacklist(@Field("telephone") String telephone, @Field("password") String password, @Field("userid") String userid);

    /**
     * Searches by text with paging; getSearchUser below takes identical fields but posts to
     * Userback and yields a List of User.
     */
    @POST("qidian/Typeback")
    @FormUrlEncoded
    Observable<HttpRes<List<Channel>>> getSearchChannel(@Field("telephone") String telephone, @Field("password") String password, @Field("text") String text, @Query("page") int page);

    @POST("qidian/Userback")
    @FormUrlEncoded
    Observable<HttpRes<List<User>>> getSearchUser(@Field("telephone") String telephone, @Field("password") String password, @Field("text") String text, @Query("page") int page);

    /**
     * Takes userid along with the caller's credentials and pages through the query string like the
     * other list calls.
     */
    @POST("qidian/Otherblacklist")
    @FormUrlEncoded
    Observable<HttpRes<List<User>>> getBlacklist(@Field("telephone") String telephone, @Field("password") String password, @Field("userid") String userid, @Query("page") int page);
}
