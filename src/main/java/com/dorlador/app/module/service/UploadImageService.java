package com.dorlador.app.module.service;

import com.google.gson.JsonElement;
import com.dorlador.app.common.CommonModel;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.Query;
import retrofit.http.QueryMap;
import retrofit.mime.MultipartTypedOutput;
import retrofit.mime.TypedFile;

/**
 * 上传相关操作
 */
public interface UploadImageService {

    /**
     * 上传签退图片
     *
     * @param multipartTypedOutput StoreId=xx&Location=xx&ImagePath=xx
     * @param cb
     */
    @POST("/TaskPlan/UpdateDSRStoreStatus")
    void signOut2(@Body MultipartTypedOutput multipartTypedOutput, Callback<CommonModel> cb);

    /**
     * 上传签到信息
     *
     * @param multipartTypedOutput TaskPlanId=xx&StoreId=xx&Location=xx&ImagePath=xx
     * @param cb
     */
    @POST("/TaskPlan/CheckInForApp")
    void signIn2(@Body MultipartTypedOutput multipartTypedOutput, Callback<CommonModel> cb);

    /**
     * 上传开始任务信息
     *
     * @param multipartTypedOutput TaskPlanId=xx&StoreId=xx&Comment=xx&ImagePath=xx&Location=xx
     * @param cb
     */
    @POST("/Task/StartPlanActivity")
    void startPlanActivity(@Body MultipartTypedOutput multipartTypedOutput, Callback<CommonModel> cb);

    /**
     * 上传结束任务信息
     *
     * @param multipartTypedOutput
     * @param callback
     */
    @POST("/TaskPlan/PostfinishPlan")
    void PostfinishPlan(@Body MultipartTypedOutput multipartTypedOutput, Callback<CommonModel> callback);

    /**
     * 判断是否在门店区域内
     *
     * @param Location
     * @param StoreId
     * @param cb
     */
    @GET("/Store/InCorrectArea")
    void isInCorrectArea(@Query(value = "Location") String Location, @Query("StoreId") String StoreId, Callback<CommonModel> cb);

    /**
     * 调用是否在指定的巡店
     *
     * @param multipartTypedOutput
     * @param callback
     */
    @POST("/TaskPlan/IsVisitCorrectArea")
    void isInValidArea(@Body MultipartTypedOutput multipartTypedOutput, Callback<CommonModel> callback);

    /**
     * 上传签到信息
     */
    @Multipart
    @POST("/VisitPlan/CheckInForApp")
    void signIn(@QueryMap Map<String, Object> queryMap, @Part("Photos") TypedFile file, Callback<JsonElement> callback);
}
