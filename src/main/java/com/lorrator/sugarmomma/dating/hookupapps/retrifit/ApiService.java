/*
 * Retrofit turns each method into an HTTP call. The annotation gives the method and a path
 * relative to the base URL, @Path fills a {name} segment, @Body sends the given RequestBody,
 * @Query goes into the URL query and @Header sets a request header. Every method returns a cold
 * RxJava Observable, so nothing is sent until it is subscribed, and each subscription sends the
 * request again. Most replies come back as the raw BaseJson envelope; getUserInfo and getQiNiu
 * instead let Gson parse straight into their own beans.
 */
package com.lorrator.sugarmomma.dating.hookupapps.retrifit;

import com.lorrator.sugarmomma.dating.hookupapps.activity.userinfo.QiniuBean;
import com.lorrator.sugarmomma.dating.hookupapps.bean.user.UserDataBean;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The server's API, relative to Constant.BaseUrl. Request bodies are JSON. A token argument goes
 * into the "token" header; calls without one get the stored token from RetrofitFactory's client.
 */
public interface ApiService {

    /*---------------- account ----------------*/

    @POST("fate/api/account/user/login")
    Observable<BaseJson> getLogin(@Body RequestBody body);

    @POST("fate/api/account/user/emailRegister")
    Observable<BaseJson> getemailRegister(@Body RequestBody body);

    /**
     * Parsed straight into UserDataBean rather than into BaseJson, so that bean must itself match
     * the whole reply envelope.
     */
    @GET("fate/api/account/user/info/{userId}")
    Observable<UserDataBean> getUserInfo(@Header("token") String token, @Path("userId") String userId);

    /**
     * A null token makes Retrofit omit the header, and RetrofitFactory's interceptor then adds the
     * stored one.
     */
    @GET("fate/api/account/user/other/{targetId}")
    Observable<BaseJson> getOtherUserInfo(@Header("token") String token, @Path("targetId") String targetId);

    @POST("fate/api/account/user/update")
    Observable<BaseJson> upUserData(@Header("token") String token, @Body RequestBody body);

    /**
     * Same endpoint as upUserData but without a token argument, so the token comes only from the
     * interceptor's stored value.
     */
    @POST("fate/api/account/user/update")
    Observable<BaseJson> getupdateinfo(@Body RequestBody body);

    @POST("fate/api/account/user/updateSign")
    Observable<BaseJson> updateSign(@Header("token") String token, @Body RequestBody body);

    @POST("fate/api/account/user/changePassword")
    Observable<BaseJson> changePassword(@Header("token") String token, @Body RequestBody body);

    @POST("fate/api/account/user/gmUpdate")
    Observable<BaseJson> changeUserData(@Header("token") String token, @Body RequestBody body);

    @POST("fate/api/account/user/search")
    Observable<BaseJson> getMainFmTwoData(@Body RequestBody body);

    /*---------------- base ----------------*/

    @GET("fate/api/base/clientInfo")
    Observable<BaseJson> getClientInfo();

    @GET("fate/api/base/upToken")
    Observable<BaseJson> getupToken();

    @GET("fate/api/base/qiniuToken")
    Observable<QiniuBean> getQiNiu(@Header("token") String token);

    @POST("fate/api/base/feedback")
    Observable<BaseJson> getfeedback(@Body RequestBody body);

    /*---------------- album ----------------*/

    @POST("fate/api/album/upload")
    Observable<BaseJson> upAlbum(@Header("token") String token, @Body RequestBody body);

    @POST("fate/api/album/delete")
    Observable<BaseJson> deleteAlbum(@Header("token") String token, @Body RequestBody body);

    @POST("fate/api/album/gmDelete")
    Observable<BaseJson> deleteImgFromGm(@Header("token") String token, @Body RequestBody body);

    /*---------------- likes / visitors ----------------*/

    @POST("fate/api/relation/upvote")
    Observable<BaseJson> likeOrUnLike(@Header("token") String token, @Body RequestBody body);

    @GET("fate/api/relation/upvote/count")
    Observable<BaseJson> getLikeMeCount(@Header("token") String token);

    /**
     * No token parameter: requests like this carry a token only if one is stored when the
     * interceptor runs.
     */
    @POST("fate/api/relation/upvote/list")
    Observable<BaseJson> getLikeMeList(@Body RequestBody body);

    @POST("fate/api/relation/visitor/list/{pageNum}")
    Observable<BaseJson> getVisitorList(@Path("pageNum") int pageNum, @Body RequestBody body);

    /*---------------- dynamics ----------------*/

    @POST("fate/api/dynamic/getDynamicList/{page}")
    Observable<BaseJson> getDynamicList(@Path("page") int page, @Body RequestBody body);

    @POST("fate/api/dynamic/publish")
    Observable<BaseJson> publishDynamic(@Body RequestBody body);

    /*---------------- questions ----------------*/

    @GET("fate/api/question/toMe/{pageNum}")
    Observable<BaseJson> getQuestions(@Path("pageNum") int pageNum, @Header("token") String token);

    @GET("fate/api/question/mine/{pageNum}")
    Observable<BaseJson> getMyQuestion(@Path("pageNum") int pageNum, @Header("token") String token);

    @GET("fate/api/question/answerToMe/{pageNum}")
    Observable<BaseJson> getAnswerToMe(@Path("pageNum") int pageNum, @Header("token") String token);

    @GET("fate/api/question/answerToOther/{pageNum}")
    Observable<BaseJson> getAnswerToOther(@Path("pageNum") int pageNum, @Header("token") String token);

    @POST("fate/api/question/answer")
    Observable<BaseJson> answer(@Body RequestBody body);

    /*---------------- orders ----------------*/

    @POST("fate/api/order/add")
    Observable<BaseJson> addOrderRecord(@Header("token") String token, @Body RequestBody body);

    /*---------------- messages / IM ----------------*/

    @POST("fate/api/message/newCount")
    Observable<BaseJson> getnewMessageCount(@Body RequestBody body);

    /**
     * A POST with no body: all three values travel as URL-encoded query parameters, and a null
     * value leaves its parameter out.
     */
    @POST("fate/api/message/sendSingleTextByAdmin")
    Observable<BaseJson> getsendSingleTextByAdmin(@Query("message") String message, @Query("targetId") String targetId, @Query("text") String text);

    @POST("fate/api/message/sendToSingleUser")
    Observable<BaseJson> sendMessageToSingleUser(@Query("message") String message, @Query("targetId") String targetId, @Query("text") String text);

    @POST("fate/api/im/registerUsers")
    Observable<BaseJson> getregisterUsers(@Body RequestBody body);
}
