/*
 * Declares the store-side endpoints of a Retrofit 1 REST client as one interface, so a caller gets
 * a working implementation from a RestAdapter and never builds HTTP requests itself. Each method
 * pairs an HTTP verb and path with its parameters, which travel as URL query values (@Query), as
 * url-encoded form fields (@Field, only inside methods marked @FormUrlEncoded), or as a whole
 * multipart body the caller assembles beforehand (@Body MultipartTypedOutput). Every method
 * returns void and takes a Callback as its last argument, so the call runs asynchronously and its
 * result or error arrives through that callback. Replies are parsed into CommonModel, with a type
 * argument where the payload has a known shape. Several list queries share the IsPage, PageSize
 * and SkipCount trio, and commitOtherTaskData and commitTaskData both post to
 * /TaskPlan/AddNewTask, differing only in the fields they send.
 */
package com.dorlador.app.module.service;

import com.dorlador.app.common.CommonModel;
import com.dorlador.app.common.ListCommon;
import com.dorlador.app.module.dudaoac.model.AddTaskStoreNetModel;
import com.dorlador.app.module.dudaoac.model.AddhostModel;
import com.dorlador.app.module.dudaoac.model.AnnounModel;
import com.dorlador.app.module.dudaoac.model.AnnoundetailModel;
import com.dorlador.app.module.dudaoac.model.FeedbackListModel;
import com.dorlador.app.module.dudaoac.model.PlanTaskMonthInfoModel;
import com.dorlador.app.module.dudaoac.model.PlanTaskNetModel;
import com.dorlador.app.module.dudaoac.model.SalesSearchStoreModel;
import com.dorlador.app.module.dudaoac.model.SalesdataModel;
import com.dorlador.app.module.dudaoac.model.ShopSellInfoModel;
import com.dorlador.app.module.dudaoac.model.ShopSellListModel;
import com.dorlador.app.module.dudaoac.model.StoreMainModel;
import com.dorlador.app.module.dudaoac.model.StoreMenuModel;
import com.dorlador.app.module.dudaoac.model.StoreallModel;
import com.dorlador.app.module.dudaoac.model.UserPostModel;
import com.dorlador.app.module.dudaoac.model.VerificationAttendanceContentModel;
import com.dorlador.app.module.dudaoac.model.VerificationLeaveContentModel;
import com.dorlador.app.module.dudaoac.model.VerificationScheduleContentModel;
import com.dorlador.app.module.dudaoac.model.VisitPlanModel;
import com.dorlador.app.module.sales.model.QuestionnaireTaskModel;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;
import retrofit.mime.MultipartTypedOutput;

/**
 * 门店相关数据操作
 */
public interface StoreService {

    /**
     * 获取门店简单信息
     * @param StoreId
     * @param cb
     */
    @GET("/Store/GetStoreDetail")
    void getstoreall(@Query(value = "StoreId") String StoreId,Callback<CommonModel<StoreallModel>> cb);

    /**
     * 获取达成率数据
     * @param cb
     */
    @GET("/Task/GetSalesTarget")
    void getpercent(Callback<CommonModel<SalesdataModel>> cb);

    /**
     * stocks
     * @param cb
     */
    @GET("/Task/OutOfStockStore")
    void getstocks(Callback<CommonModel<StoreMainModel>> cb);

    /**
     * 公告列表
     * @param cb
     */
    @GET("/Announcement/GetAnnouncementTitle")
    void getannoun(Callback<CommonModel<List<AnnounModel>>> cb);

    /**
     * 公告数据
     * @param AnnouncementId 123
     * @param cb
     */
    @GET("/Announcement/GetAnnouncement")
    void getannoundetail(@Query("AnnouncementId") int AnnouncementId, Callback<CommonModel<AnnoundetailModel>> cb);

    @POST("/Task/UpdateWorkTaskQuestion")
    void commitDailyTaskQuestionnaire(@Body MultipartTypedOutput multipartTypedOutput, Callback<CommonModel> cb);

    /**
     * 获取任务列表
     * @param TaskPlanTypeCode   010401
     * @param StoreName  门店
     * @param cb
     */
    @GET("/TaskPlan/GetQueryAllStoreList")
    void gettaskall(@Query("TaskPlanTypeCode") String TaskPlanTypeCode, @Query("StoreName") String StoreName, Callback<CommonModel<AddhostModel>> cb);

    /**
     * 驻店-销户-已销户
     * @param isPage
     * @param PageSize
     * @param SkipCount
     * @param StoreNmae
     * @param IsDone
     * @param callback
     */
    @FormUrlEncoded
    @POST("/StoreSell/QueryStoreSellList")
    void getShopSellList(@Field("IsPage")boolean isPage,
                         @Field("PageSize")int PageSize,
                         @Field("SkipCount")int SkipCount,
                         @Field("StoreNmae")String StoreNmae,
                         @Field("IsDone")boolean IsDone,
                         Callback<CommonModel<ShopSellListModel>> callback);

    /**
     * 驻店-销户-查询详情
     * @param StoreSellId
     * @param callback
     */
    @GET("/StoreSell/QuerySellDetail")
    void getShopSellInfo(@Query("storeSellId")int StoreSellId, Callback<CommonModel<ShopSellInfoModel>> callback);

    /**
     * 驻店-销户-增加或变更销户人员
     * @param StoreSellId
     * @param strStoreSellUser
     * @param callback
     */
    @FormUrlEncoded
    @POST("/StoreSell/AddStoreSellUser")
    void addOrUpdateSellInfo(@Field("StoreSellId")int StoreSellId,
                             @Field("StrStoreSellUser")String strStoreSellUser,
                             Callback<CommonModel> callback);
    /**
     * 驻店-销户-确认离职
     * @param GUID
     * @param StoreSellId
     * @param callback
     */
    @FormUrlEncoded
    @POST("/StoreSell/LeaveSellUser")
    void firedUser(@Field("SellUserGuid")String GUID,
                   @Field("StoreSellId")int StoreSellId,
                             Callback<CommonModel> callback);

    /**
     * 驻店-销户-投诉解绑
     * @param UserId
     * @param StoreId
     * @param StoreSellId
     * @param callback
     */
    @FormUrlEncoded
    @POST("/StoreSell/Unbundling")
    void unbindUser(@Field("UserId")String UserId,
                    @Field("StoreId")String StoreId,
                    @Field("StoreSellId")int StoreSellId,
                    Callback<CommonModel> callback);

    /**
     * 驻店-销户-确认替班
     * @param StoreSellId
     * @param ReplaceUserGuid 被替换人的GUID
     * @param PositionId
     * @param PositionName
     * @param UserName
     * @param UserPhone
     * @param TrainingBegin
     * @param TrainingEnd
     * @param callback
     */
    @FormUrlEncoded
    @POST("/StoreSell/ReplaceSellUser")
    void replaceSellUser(@Field("StoreSellId")int StoreSellId,
                         @Field("OldlUserGuid")String ReplaceUserGuid,
                         @Field("PositionId")String PositionId,
                         @Field("PositionName")String PositionName,
                         @Field("UserName")String UserName,
                         @Field("UserMobile")String UserPhone,
                         @Field("TrainingBegin")String TrainingBegin,
                         @Field("TrainingEnd")String TrainingEnd,
                         Callback<CommonModel> callback);

    /**
     * 驻店-销户-获取岗位列表
     * @param callback
     */
    @GET("/Common/QueryPositionList")
    void getShopUserPostData(Callback<CommonModel<List<UserPostModel>>> callback);

    /**
     * 获取门店菜单列表
     * @param callback
     */
    @GET("/SysMenu/GetStoreSysMenuList")
    void getStoreMenuList(Callback<CommonModel<List<StoreMenuModel>>> callback);

    /**
     * Sends the paging trio and the filters as query parameters. Retrofit turns the boolean into
     * "true" or "false" and the ints into decimal text, so for example isPage true, PageSize 20
     * and SkipCount 40 go out as IsPage=true&PageSize=20&SkipCount=40. In Retrofit 1 a null
     * StoreName or QueryDate drops that parameter from the URL rather than sending an empty value.
     * The reply nests a ListCommon around the list of stores, so the callback unwraps two layers
     * to reach them.
     */
    @GET("/Task/GetAllStoreInSupervisor")
    void getAllStoreOfSupervisor(  @Query("IsPage")boolean isPage,
                                   @Query("PageSize")int PageSize,
                                   @Query("SkipCount")int SkipCount,
                                   @Query("StoreName")String StoreName,
                                   @Query("QueryDate")String QueryDate,
                                   Callback<CommonModel<ListCommon<List<SalesSearchStoreModel>>>> callback);

    /**
     * Works like getAllStoreOfSupervisor, but the single QueryDate is replaced by a WeekBeginDate
     * and WeekEndDate pair and the request goes to a separate path. The callback type is
     * identical, so code that shows the day query's results can take this reply without change.
     * The server receives both dates as plain strings, and this interface applies no format or
     * ordering check to them.
     */
    @GET("/Task/GetAllStoreInSupervisorWeek")
    void getAllStoreOfSupervisorWeek( @Query("IsPage")boolean isPage,
                                  @Query("PageSize")int PageSize,
                                  @Query("SkipCount")int SkipCount,
                                  @Query("StoreName")String StoreName,
                                  @Query("WeekBeginDate") String WeekBeginDate,
                                  @Query("WeekEndDate") String WeekEndDate,
                                  Callback<CommonModel<ListCommon<List<SalesSearchStoreModel>>>> callback);

    /**
     * 获取访店任务状态
     * @param UserId
     * @param StoreId
     * @param TaskPlanId
     * @param Location
     * @param callback
     */
    @GET("/TaskPlan/StoreVisitPlan")
    void getVisitTaskStatus(@Query("UserId")String UserId,
                      @Query("StoreId")String StoreId,
                      @Query("TaskPlanId")String TaskPlanId,
                      @Query("Location")String Location,
                      Callback<CommonModel> callback);

    /**
     *新建驻店计划，提交
     * @param PlanDate
     * @param TaskDetailTypeCode
     * @param TaskTypeCode
     * @param PlanStartHHSS
     * @param PlanEndHHSS
     * @param Remark
     * @param callback
     */
    @FormUrlEncoded
    @POST("/TaskPlan/AddNewTask")
    void commitOtherTaskData(@Field("PlanDate") String PlanDate,
                        @Field("TaskDetailTypeCode") String TaskDetailTypeCode,
                        @Field("TaskTypeCode") String TaskTypeCode,
                        @Field("PlanStartHHSS") String PlanStartHHSS,
                        @Field("PlanEndHHSS") String PlanEndHHSS,
                        @Field("Remark") String Remark,
                        Callback<CommonModel> callback);

    /**
     * 提交任务计划
     * @param PlanDate
     * @param StoreIdsString
     * @param TaskTypeCode
     * @param callback
     */
    @FormUrlEncoded
    @POST("/TaskPlan/AddNewTask")
    void commitTaskData(@Field("PlanDate") String PlanDate,
                        @Field("StoreIdsString") String StoreIdsString,
                        @Field("TaskTypeCode") String TaskTypeCode,
                        Callback<CommonModel> callback);

    /**
     * 驻店-巡店-新建访店计划-提交执行
     * @param TaskDetailTypeCode
     * @param TaskTypeCode
     * @param PlanStartHHSS
     * @param PlanEndHHSS
     * @param Remark
     * @param callback
     */
    @FormUrlEncoded
    @POST("/TaskPlan/AddVisitPlan")
    void commitTaskOfOutPlan(@Field("TaskDetailTypeCode") String TaskDetailTypeCode,
                             @Field("TaskTypeCode") String TaskTypeCode,
                             @Field("PlanStartHHSS") String PlanStartHHSS,
                             @Field("PlanEndHHSS") String PlanEndHHSS,
                             @Field("Remark") String Remark,
                             Callback<CommonModel> callback);

    /**
     * 驻店-巡店-新建访店计划-获取门店列表
     * @param TaskPlanTypeCode
     * @param StoreNoOrName
     * @param TaskDate
     * @param callback
     */
    @GET("/TaskPlan/GetAllStoreListByAddVisit")
    void getTaskStoreList(@Query("TaskPlanTypeCode") String TaskPlanTypeCode,
                          @Query("StoreNoOrName") String StoreNoOrName,
                          @Query("TaskDate") String TaskDate,
                          Callback<CommonModel<AddTaskStoreNetModel>> callback);

    /**
     * 驻店-巡店-新建访店计划-提交
     * @param StoreId
     * @param TaskDetailTypeCode
     * @param TaskTypeCode
     * @param PlanStartHHSS
     * @param PlanEndHHSS
     * @param callback
     */
    @FormUrlEncoded
    @POST("/TaskPlan/AddVisitPlan")
    void committask(@Field("StoreId") List<String> StoreId,
                    @Field("TaskDetailTypeCode") String TaskDetailTypeCode,
                    @Field("TaskTypeCode") String TaskTypeCode,
                    @Field("PlanStartHHSS") String PlanStartHHSS,
                    @Field("PlanEndHHSS") String PlanEndHHSS,
                    Callback<CommonModel> callback);

    /**
     * 驻店-巡店-计划列表-获取计划列表
     * @param isPage
     * @param PageSize
     * @param SkipCount
     * @param PlanDate
     * @param callback
     */
    @GET("/TaskPlan/QueryAllVisitPlan")
    void getAllVisitPlanByDate( @Query("IsPage")boolean isPage,
                                @Query("PageSize")int PageSize,
                                @Query("SkipCount")int SkipCount,
                                @Query("DateTime")String PlanDate,
                                Callback<CommonModel<PlanTaskNetModel>> callback);
    /**
     * 驻店-巡店-计划列表-获取计划时间状态
     * @param callback
     */
    @GET("/TaskPlan/GetNeedTimeStatus")
    void getNeedTimeStatus( Callback<CommonModel> callback);
    /**
     * 驻店-巡店-增加计划时间管控-获取下个月有计划的日期列表
     * @param Month
     * @param callback
     */
    @GET("/TaskPlan/QueryPlanDateInMonth")
    void getHasPlanDaysList( @Query("Month")String Month,
                             Callback<CommonModel<List<String>>> callback);
    /**
     * 驻店-巡店-访店计划-根据日期获取产量百分比和计划条件
     * @param SelectDateTime
     * @param UserId
     * @param callback
     */
    @GET("/NewTask/GetDataOfVisitPlan")
    void getDataCountByDate(  @Query("SelectDateTime")String SelectDateTime,
                              @Query("UserId") String UserId,
                              Callback<CommonModel<PlanTaskMonthInfoModel>> callback);

    /**
     * Shares its path with VisitorPlanService.getvisitplan, yet the two build different requests
     * and decode different replies. This method sends the IsPage flag together with a TaskPlanType
     * filter and parses the reply as a VisitPlanModel. The other method sends a NotPage flag, has
     * no type filter, and parses the reply as a list of StorevisitModel. When editing either
     * method, check that its parameters and reply type still match what the caller expects, since
     * the other method's parameters and reply type differ.
     */
    @GET("/TaskPlan/GetQueryVisitPlan")
    void getVisitPlanInAndOut( @Query("IsPage")boolean isPage,
                               @Query("PageSize")int PageSize,
                               @Query("SkipCount")int SkipCount,
                               @Query("TaskPlanType") String TaskPlanType,
                               @Query("DateTime")String DateTime,
                               Callback<CommonModel<VisitPlanModel>> callback);

    /**
     * 获取销量问题反馈列表
     * @param StoreId
     * @param callback
     */
    @FormUrlEncoded
    @POST("/CtrlMark/QueryTaskCtrlMarks")
    void getWorkTaskQuestionnaires(@Field("StoreId") String StoreId,
                                   Callback<CommonModel<List<QuestionnaireTaskModel>>> callback);

    /**
     * The query key comes from the annotation, not from the Java parameter name, so the second
     * argument, CtrlValDate, goes out as QuestionId. Renaming the parameter changes nothing on the
     * wire, while editing the annotation string changes the request the server receives. Null
     * values are left out of the query, so a null StoreId sends only the other two keys.
     */
    @GET("/Task/QueryWorkTaskQuestion")
    void getWorkTaskQuestionDetails( @Query("CtrlCode")String CtrlCode,
                                     @Query("QuestionId")String CtrlValDate,
                                     @Query("StoreId")String StoreId,
                                     Callback<CommonModel<FeedbackListModel>> callback);

    @POST("/Task/PriceAnomaly")
    void commit(@Body MultipartTypedOutput multipartTypedOutput, Callback<CommonModel> cb);

    /**
     * Pages through the attendance check records with the same IsPage, PageSize and SkipCount
     * query trio used elsewhere in this interface. The single AttendanceData string acts as the
     * filter and is passed to the server unchanged, so any date or text format is set by the
     * caller.
     */
    @GET("/DataCheck/GetAttendanceCheck")
    void getVerificationAttendanceList(@Query("IsPage")boolean isPage,
                                       @Query("PageSize")int PageSize,
                                       @Query("SkipCount")int SkipCount,
                                       @Query("AttendanceData")String AttendanceData,
                                       Callback<CommonModel<VerificationAttendanceContentModel>> callback);

    /**
     * Mirrors getVerificationAttendanceList for leave records, swapping only the path, the filter
     * key (LeaveData) and the reply model. Keeping the two methods' paging parameters aligned lets
     * one paging helper drive both lists.
     */
    @GET("/DataCheck/GetLeaveCheck")
    void getVerificationLeaveList(@Query("IsPage")boolean isPage,
                                  @Query("PageSize")int PageSize,
                                  @Query("SkipCount")int SkipCount,
                                  @Query("LeaveData")String LeaveData,
                                  Callback<CommonModel<VerificationLeaveContentModel>> callback);

    /**
     * Unlike the two check lists above, this one has no paging parameters and asks for one store
     * over a date range given by StartDate and EndDate. The whole result therefore comes back in a
     * single VerificationScheduleContentModel. The path string is sent exactly as written, so it
     * must match the server's route character for character.
     */
    @GET("/DataCheck/GetSchedualCkeck")
    void getVerificationScheduleList(@Query("StoreId")String StoreId,
                                     @Query("StartDate")String StartDate,
                                     @Query("EndDate")String EndDate,
                                     Callback<CommonModel<VerificationScheduleContentModel>> callback);

    /**
     * 撤销计划任务
     */
    @FormUrlEncoded
    @POST("/TaskPlan/CancelTask")
    void cancelTask(@Field("TaskPlanId") String TaskPlanId, Callback<CommonModel> cb);
}
