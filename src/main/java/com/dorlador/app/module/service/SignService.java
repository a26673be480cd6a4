package com.dorlador.app.module.service;

import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.sales.model.AttendanceRecordListModel;
import com.dorlador.app.module.sales.model.DayExerciseModel;
import com.dorlador.app.module.sales.model.SignallModel;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;
import retrofit.mime.MultipartTypedOutput;

public interface SignService {
    /**
     * 考勤签到
     *
     * @param multipartTypedOutput TaskPlanId=xx&StoreId=xx&Location=xx&ImagePath=xx
     * @param cb
     */
    @POST("/Attendance/OnDuty")
    void signOnDuty(@Body MultipartTypedOutput multipartTypedOutput, Callback<CommonModel> cb);

    /**
     * 考勤签退
     *
     * @param multipartTypedOutput TaskPlanId=xx&StoreId=xx&Location=xx&ImagePath=xx
     * @param cb
     */
    @POST("/Attendance/OffDuty")
    void signoffDuty(@Body MultipartTypedOutput multipartTypedOutput, Callback<CommonModel> cb);

    /**
     * 考勤签到数据
     *
     * @param StoreId 门店ID
     * @param cb
     */
    @GET("/Attendance/Today")
    void signallDuty(@Query("StoreId") String StoreId, Callback<CommonModel<SignallModel>> cb);

    /**
     * 是否需要人脸识别
     *
     * @param cb
     */
    @GET("/UserVerify/IsNeedFaceVerify")
    void getIsNeedFaceVerify(Callback<CommonModel<String>> cb);

    /**
     * 获取证照总路径
     *
     * @param cb
     */
    @GET("/UserVerify/GetIdCardPhoto")
    void getIdCardPhoto(Callback<CommonModel<String>> cb);

    /**
     * 判断在哪家门店
     *
     * @param multipartTypedOutput
     * @param cb
     */
    @POST("/Attendance/IsCorrectArea")
    void isInArea(@Body MultipartTypedOutput multipartTypedOutput, Callback<CommonModel> cb);

    /**
     * 每日一练是否显示
     *
     * @param cb
     */
    @GET("/DailyPractice/GetExerciseStatus")
    void isShowDayExercise(Callback<CommonModel<String>> cb);

    /**
     * 每日一练
     *
     * @param UserId
     * @param StoreId
     * @param cb
     */
    @GET("/DailyPractice/GetDailyPracticeList")
    void getDayExerciseData(@Query(value = "UserId") String UserId, @Query(value = "StoreId") String StoreId, Callback<CommonModel<DayExerciseModel>> cb);

    /**
     * 提交，每日一练
     * @param UserId
     * @param StoreId
     * @param Exercise
     * @param cb
     */
    @FormUrlEncoded
    @POST("/DailyPractice/UpdateDailyPracticeList")
    void commitExerciseData(@Field("UserId") String UserId, @Field("StoreId") String StoreId, @Field("Exercise") String Exercise, Callback<CommonModel> cb);


    /**
     * 考勤记录
     *
     * @param StoreId
     * @param AttendanceMonth    2017-07
     * @param cb
     */
    @GET("/Attendance/QueryAttendanceByStore")
    void getAttendanceRecord(@Query(value = "StoreId") String StoreId, @Query(value = "AttendanceMonth") String AttendanceMonth, Callback<CommonModel<AttendanceRecordListModel>> cb);
}
