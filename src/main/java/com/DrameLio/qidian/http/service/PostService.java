/*
 * Declares the Retrofit endpoints for posts and their answers: feeds, search, detail, collections,
 * likes, follows and comments. Every method posts form-encoded fields, always starting with
 * telephone and password. Each returns a cold Observable that issues the request when it is
 * subscribed. Paged calls put page in the URL query while the other values stay in the form body.
 * Several replies skip the HttpRes wrapper and are parsed directly into AnswerRes, PostAnswerRes
 * or IsCollectionRes.
 */
package com.DrameLio.qidian.http.service;

import com.DrameLio.qidian.bean.Answer;
import com.DrameLio.qidian.bean.Post;
import com.DrameLio.qidian.bean.res.AnswerRes;
import com.DrameLio.qidian.bean.res.HttpRes;
import com.DrameLio.qidian.bean.res.IsCollectionRes;
import com.DrameLio.qidian.bean.res.PostAnswerRes;
import com.DrameLio.qidian.bean.res.PostDetailRes;
import com.DrameLio.qidian.bean.res.PostRes;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 类名称: PostService
 *
 */

public interface PostService {
    /**
     * page travels as a URL query parameter, so page 3 turns the path into
     * qidian/Lookindeximage?page=3 while telephone and password stay in the form body.
     */
    @POST("qidian/Lookindeximage")
    @FormUrlEncoded
    Observable<HttpRes<PostRes>> getHotPost(@Field("telephone") String telephone, @Field("password") String password, @Query("page") int page);

    @POST("qidian/Lookindeximagenew")
    @FormUrlEncoded
    Observable<HttpRes<PostRes>> getRecommendPost(@Field("telephone") String telephone, @Field("password") String password, @Query("page") int page);

    @POST("qidian/Tieback")
    @FormUrlEncoded
    Observable<HttpRes<List<Post>>> getSearchPost(@Field("telephone") String telephone, @Field("password") String password, @Field("text") String text, @Query("page") int page);


    /**
     * The post is named by the form field id here, whereas the like and collection calls use
     * tie_id.
     */
    @POST("qidian/tie")
    @FormUrlEncoded
    Observable<HttpRes<PostDetailRes>> getPostDetail(@Field("telephone") String telephone, @Field("password") String password, @Field("id") String postId, @Query("page") int page);



    @POST("qidian/Collectionpost")
    @FormUrlEncoded
    Observable<HttpRes<List<Post>>> getCollectionPost(@Field("telephone") String telephone, @Field("password") String password, @Query("page") int page);

    /**
     * Shares the qidian/Otherpost path with getMyPost; this method adds userid and parses the
     * payload as a List of Post.
     */
    @POST("qidian/Otherpost")
    @FormUrlEncoded
    Observable<HttpRes<List<Post>>> getPersonPost(@Field("telephone") String telephone, @Field("password") String password, @Field("userid") String userid, @Query("page") int page);

    /**
     * Uses the same path as getPersonPost, but sends no userid field and reads the payload as
     * PostRes instead of a List of Post.
     */
    @POST("qidian/Otherpost")
    @FormUrlEncoded
    Observable<HttpRes<PostRes>> getMyPost(@Field("telephone") String telephone, @Field("password") String password, @Query("page") int page);

    /**
     * 回复评论
     */
    @POST("qidian/Tieanswerpost1")
    @FormUrlEncoded
    Observable<AnswerRes> answerComment(@Field("telephone") String telephone, @Field("password") String password, @Field("userid") String userid, @Field("answer_id") String answer_id, @Field("id") String tie_id, @Field("text") String text);

    /**
     * 关注个人
     *
     * @param telephone
     * @param password
     * @param userid
     * @return
     */
    @POST("qidian/Follow")
    @FormUrlEncoded
    Observable<HttpRes> concernPeopel(@Field("telephone") String telephone, @Field("password") String password, @Field("userid") String userid);

    /**
     * Sends the same three fields as concernPeopel to the followno path; both return a raw
     * HttpRes, so only the envelope is described.
     */
    @POST("qidian/followno")
    @FormUrlEncoded
    Observable<HttpRes> unConcernPeopel(@Field("telephone") String telephone, @Field("password") String password, @Field("userid") String userid);

    @POST("qidian/Tieup")
    @FormUrlEncoded
    Observable<HttpRes> likePost(@Field("telephone") String telephone, @Field("password") String password, @Field("tie_id") String tie_id);

    @POST("qidian/Tieanswerup")
    @FormUrlEncoded
    Observable<HttpRes> likeAnswer(@Field("telephone") String telephone, @Field("password") String password, @Field("answer_id") String answer_id);

    /**
     * Posts the same path and fields as likePost, so either method produces an identical request.
     */
    @POST("qidian/Tieup")
    @FormUrlEncoded
    Observable<HttpRes> postLike(@Field("telephone") String telephone, @Field("password") String password, @Field("tie_id") String tie_id);

    @POST("qidian/Tieupno")
    @FormUrlEncoded
    Observable<HttpRes> unpostLike(@Field("telephone") String telephone, @Field("password") String password, @Field("tie_id") String tie_id);

    /**
     * Posts the same path and fields as unpostLike.
     */
    @POST("qidian/Tieupno")
    @FormUrlEncoded
    Observable<HttpRes> disLikePost(@Field("telephone") String telephone, @Field("password") String password, @Field("tie_id") String tie_id);

    @POST("qidian/Tieanswerupno")
    @FormUrlEncoded
    Observable<HttpRes> disLikeAnswer(@Field("telephone") String telephone, @Field("password") String password, @Field("answer_id") String answer_id);

    /**
     * Lists the answers for the post given by id, one page per call, parsed as a List of Answer.
     */
    @POST("qidian/Tieanswer")
    @FormUrlEncoded
    Observable<HttpRes<List<Answer>>> commentAnswer(@Field("telephone") String telephone, @Field("password") String password, @Field("id") String id, @Query("page") int page);

    /**
     * Posts to Tieanswerpost with userid, id and text; answerComment posts to Tieanswerpost1 and
     * also sends answer_id.
     */
    @POST("qidian/Tieanswerpost")
    @FormUrlEncoded
    Observable<PostAnswerRes> commendPost(@Field("telephone") String telephone, @Field("password") String password, @Field("userid") String userid, @Field("id") String id, @Field("text") String text);

    @POST("qidian/Collection")
    @FormUrlEncoded
    Observable<HttpRes> collection(@Field("telephone") String telephone, @Field("password") String password, @Field("tie_id") String tie_id);

    @POST("qidian/Collectionno")
    @FormUrlEncoded
    Observable<HttpRes> collectionNo(@Field("telephone") String telephone, @Field("password") String password, @Field("tie_id") String tie_id);

    /**
     * Sends the post as id and reads the reply directly as IsCollectionRes, without the HttpRes
     * wrapper.
     */
    @POST("qidian/Iscollection")
    @FormUrlEncoded
    Observable<IsCollectionRes> isCollection(@Field("telephone") String telephone, @Field("password") String password, @Field("id") String id);

    /**
     * Fetches the feed for the channel given by id, paged through the query string and parsed as
     * PostRes.
     */
    @POST("qidian/Phototypelist")
    @FormUrlEncoded
    Observable<HttpRes<PostRes>> getChannelPost(@Field("telephone") String telephone, @Field("password") String password, @Field("id") String id , @Query("page") int page);

}
