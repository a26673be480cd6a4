package com.dorlador.app.module.service;

import com.dorlador.app.common.CommonModel;
import com.dorlador.app.common.StorevisitModel;
import com.dorlador.app.common.VisitPlanResultModel;
import com.dorlador.app.module.dudaoac.model.OtherTaskDetaiModel;
import com.dorlador.app.module.dudaoac.model.StoreModel;
import com.dorlador.app.module.sales.model.VisitCheckDetailsUserModel;
import com.dorlador.app.module.sales.model.VisitCheckSummaryCommModel;
import com.dorlador.app.module.sales.model.WorkModeListModel;
import com.dorlador.app.module.sales.model.WorkModeTypeModel;
import com.dorlador.app.module.salesac.model.SchedualsModel;
import com.dorlador.app.module.salesac.model.ScheduleMealTimeModel;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

/**
 * 访店计划相关操作
 */

public interface VisitorPlanService {
    /**
     * 获取已额外签到门店列表
     *
     * @param cb
     */
    @GET("/VisitPlan/Today")
    void visitPlan_Today(@Query("PageSize") int PageSize, @Query("SkipCount") int SkipCount, Callback<VisitPlanResultModel> cb);

    /**
     * 获取额外门店列表
     *
     * @param cb
     */
    @GET("/VisitPlan/All")
    void visitorAll(@Query("PageSize") int PageSize, @Query("SkipCount") int SkipCount, Callback<VisitPlanResultModel> cb);

    /**
     * 新增额外计划
     *
     * @param StoreIds
     * @param cb
     */
    @FormUrlEncoded
    @POST("/VisitPlan/New")
    void addVisitPlan_Out(@Field("StoreIds") List<String> StoreIds, @Field("VisitDate") String date, Callback<CommonModel> cb);

    /**
     * 获取其他任务状态，是否开始
     * @param cb
     */
    @GET("/VisitPlan/IsHasInTask")
    void isHasInTask(Callback<CommonModel> cb);


    /**
     * 开始访店任务
     * @param TaskPalnId
     * @param cb
     */
    @FormUrlEncoded
    @POST("/VisitPlan/OtherBegin")
    void beginOtherTask(@Field("TaskPalnId") String TaskPalnId, Callback<CommonModel> cb);

    /**
     * 获取当月有计划的日期
     * @param date
     * @param cb
     */
    @GET("/TaskPlan/InMonth")
    void getHasPlanDays( @Query("Month")String date,Callback<CommonModel<List<String>>> cb);

    /**
     * 获取其他任务，详情
     * @param TaskPlanId
     * @param cb
     */
    @GET("/VisitPlan/Other")
    void getOtherTaskDetail(@Query("TaskPlanId") String TaskPlanId, Callback<CommonModel<OtherTaskDetaiModel>> cb);

    /**
     * 获取未拜访门店
     * @param cb
     */
    @GET("/VisitPlan/UnVisit")
    void getUnvisitTask(Callback<CommonModel<List<StoreModel>>> cb);

    /**
     * 结束访店状态
     * @param TaskPalnId
     * @param Comment
     * @param cb
     */
    @FormUrlEncoded
    @POST("/VisitPlan/FinishOther")
    void finishOther( @Field("TaskPalnId") String TaskPalnId,
                      @Field("RealTaskDetailTypeCode") String RealTaskDetailTypeCode,
                      @Field("Comment") String Comment,
                      Callback<CommonModel> cb);

    /**
     * 获取工作方式类型
     * @param cb
     */
    @GET("/Schedual/GetRecentWorkType")
    void getRecentWorkModeData( Callback<CommonModel<WorkModeTypeModel>> cb);

    /**
     * 是否显示工作方式
     * @param CompanyBrandCode
     * @param cb
     */
    @GET("/Schedual/IsWorkTypeVisible")
    void getShowWorkModeData( @Query("CompanyBrandCode")String CompanyBrandCode, Callback<CommonModel<WorkModeListModel>> cb);

    /**
     * 是否显示就餐时间
     * @param cb
     */
    @GET("/Schedual/IsLunchTimeVisible")
    void getIsShowMealTime( Callback<CommonModel<String>> cb);

    /**
     * 提交下个月班次
     * @param cb
     */
    @FormUrlEncoded
    @POST("/Schedual/PostSchedualNextMonth")
    void commitSchedules( @Field("YearMonth")String YearMonth, @Field("WorkTypeId")String YearMonth1,@Field("SchedualMonthString") String Schedualnum, Callback<CommonModel> cb);

    /**
     * 获取就餐时间列表
     * @param cb
     */
    @GET("/Schedual/GetLunchTimeList")
    void getScheduleMealTime( Callback<CommonModel<List<ScheduleMealTimeModel>>> cb);

    /**
     * 获取班次列表
     * @param cb
     */
    @GET("/Schedual/GetSchedualInMonth")
    void getScheduleInMonth( @Query("Date")String isPage, Callback<CommonModel<SchedualsModel>> cb);

    /**
     * 查询数据
     * @param TaskDate
     * @param UserName
     * @param PositionID
     * @param TaskType
     * @param isPage
     * @param PageSize
     * @param SkipCount
     * @param cb
     */
    @FormUrlEncoded
    @POST("/TaskPlan/QueryPersonTaskPlanDeltais")
    void getUserVisitCheckDetails(  @Field("Date")String TaskDate,
                                    @Field("UserName")String UserName,
                                    @Field("PositionID")String PositionID,
                                    @Field("TaskType")String TaskType,
                                    @Field("IsPage")boolean isPage,
                                    @Field("PageSize")int PageSize,
                                    @Field("SkipCount")int SkipCount,
                                    Callback<CommonModel<List<VisitCheckDetailsUserModel>>> cb);

    /**
     * 检查计划明细总览
     * @param date
     * @param UserName
     * @param PositionID
     * @param isPage
     * @param PageSize
     * @param skipCount
     * @param cb
     */
    @FormUrlEncoded
    @POST("/TaskPlan/QueryPersionTaskSumAll")
    void getUserVisitCheckSummary(  @Field("Date")String date,
                                    @Field("UserName")String UserName,
                                    @Field("PositionID")String PositionID,
                                    @Field("IsPage")boolean isPage,
                                    @Field("PageSize")int PageSize,
                                    @Field("SkipCount")int skipCount,
                                    Callback<CommonModel<VisitCheckSummaryCommModel>> cb
    );

    /**
     * 获取计划列表
     * @param isPage
     * @param ttaskplan
     * @param DateSelect
     * @param Storename
     * @param cb
     */
    @GET("/TaskPlan/GetQueryVisitPlan")
    void getvisitplan( @Query("NotPage")boolean isPage,
                       @Query("PageSize")int ttaskplan,
                       @Query("SkipCount") int DateSelect,
                       @Query("DateTime")String Storename,
                       Callback<CommonModel<List<StorevisitModel>>> cb);
}
