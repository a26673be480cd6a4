/*
 * Declares the Retrofit 1 HTTP calls for signing in, resetting and changing passwords, reading
 * account info, querying control-mark status, leaving a store and checking the app version. Each
 * method returns void and takes a trailing Callback, so Retrofit runs the request asynchronously
 * and passes either the converted CommonModel response or the error to that callback.
 * Form-annotated methods send their arguments as URL-encoded body fields under the quoted keys,
 * while GET methods put them in the query string. A RestAdapter creates the implementation and
 * supplies the base URL these relative paths are joined to.
 */
package com.dorlador.app.module.service;

import com.dorlador.app.Util.VersionModel;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.common.PositionModel;
import com.dorlador.app.module.dudaoac.model.QuestionnaireModel;
import com.dorlador.app.module.dudaoac.model.StatusTaskModel;
import com.dorlador.app.module.model.UserinfoModel;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public interface LoginService {
    /**
     * Sends only the four basic sign-in fields. LoginAccount below posts to the same path and adds
     * MobeilType and IMEI, so a change to the sign-in form has to be made in both methods.
     */
    @FormUrlEncoded
    @POST("/Authorize/SignIn")
    void LoginAAA(@Field("Account") String Account,
                  @Field("Password") String Password,
                  @Field("LoginFromType") String LoginFromType,
                  @Field("APPVersion") String APPVersion,
                  Callback<CommonModel<PositionModel>> callback);
    /**
     * The server sees only the quoted keys, spelling included, as in MobeilType. Renaming a Java
     * parameter changes nothing on the wire, but editing a quoted key changes what the server
     * receives.
     */
    @FormUrlEncoded
    @POST("/Authorize/SignIn")
    void LoginAccount(@Field("Account") String Account,
                     @Field("Password") String Password,
                     @Field("LoginFromType") String LoginFromType,
                     @Field("APPVersion") String APPVersion,
            @Field("MobeilType") String MobeilType,
            @Field("IMEI") String IMEI,
                     Callback<CommonModel<PositionModel>> callback);

    /**
     * The callback uses CommonModel with no type argument, so only the response envelope is read
     * and no payload type is declared.
     */
    @FormUrlEncoded
    @POST("/Authorize/SendMsg")
    void sendMsg(@Field("Mobile")String Mobile,
                 Callback<CommonModel> callback);

    /**
     * NewPwd and RepeatPwd are sent as two separate fields. Nothing here compares them or checks
     * IdentifyingCode.
     */
    @FormUrlEncoded
    @POST("/Authorize/ChangePwd")
    void changePwd(@Field("Mobile")String Mobile ,
            @Field("IdentifyingCode")String IdentifyingCode ,
            @Field("NewPwd")String NewPwd,
            @Field("RepeatPwd")String RepeatPwd,
            Callback<CommonModel> callback);

    @FormUrlEncoded
    @POST("/CtrlMark/QueryQuestionCtrlMarks")
    void getQuestionnaireList(@Field("StoreId")String StoreId,
                              @Field("TaskPlanId") String TaskPlanId,
                              Callback<CommonModel<List<QuestionnaireModel>>> callback);
    /**
     * CtrlIds is a single string field, so a caller asking about several ids has to join them into
     * one value. ProductService.getSubBrandStatus posts to the same path and adds a QueryDate.
     */
    @FormUrlEncoded
    @POST("/CtrlMark/Query")
    void sastatus(@Field("CtrlIds")String CtrlIds,
                  Callback<CommonModel<List<StatusTaskModel>>> callback);

    /**
     * Sends no parameters at all, so the request itself names no user.
     */
    @GET("/Personal/Info")
    void personinfo(
            Callback<CommonModel<UserinfoModel>> callback);
    /**
     * Uses a lower-case mobile key, unlike sendMsg's Mobile. Each endpoint needs its own casing
     * kept as written.
     */
    @FormUrlEncoded
    @POST("/Personal/SendMobileMsg")
    void sendMobileMsg(@Field("mobile")String mobile,
                       Callback<CommonModel> callback);

    /**
     * Location is one opaque string whose format is decided by the caller.
     */
    @FormUrlEncoded
    @POST("/TaskPlan/UpdateStoreStatus")
    void leavestore(@Field("TaskPlanId")String TaskPlanId,
                    @Field("Location")String Location,
                    Callback<CommonModel> callback);

    /**
     * SystemType goes into the URL: passing "x" requests /Authorize/GetVersion?SystemType=x.
     */
    @GET("/Authorize/GetVersion")
    void checkVersion(@Query("SystemType") String SystemType,
                      Callback<CommonModel<VersionModel>> callback);

    /**
     * The old and new passwords travel as two form fields in a single post.
     */
    @FormUrlEncoded
    @POST("/Personal/ResetPassword")
    void modify(@Field("OldPassword")String OldPassword,
                @Field("NewPassword")String NewPassword,
                Callback<CommonModel> callback);
}
