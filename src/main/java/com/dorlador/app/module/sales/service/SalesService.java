/*
 * Declares the app's HTTP endpoints for leave and overtime requests, sales check figures, POS
 * sales totals, leaving and returning to a post, points exchange, expense reimbursement and mail
 * approval, in Retrofit 1 style. Retrofit builds the implementation from these annotations. Every
 * declared response is wrapped in CommonModel, and paged lists are also wrapped in
 * ListCommonModel. Create and update calls send a MultipartTypedOutput that the caller has already
 * built. The leave-post and points calls send form fields, and lookups send query parameters.
 */
package com.dorlador.app.module.sales.service;

import com.dorlador.app.common.CommonModel;
import com.dorlador.app.common.ListCommonModel;
import com.dorlador.app.module.dudaoac.model.SalesReachedBrandCommModel;
import com.dorlador.app.module.dudaoac.model.SalesReachedItemModel;
import com.dorlador.app.module.sales.model.ApplicationModel;
import com.dorlador.app.module.sales.model.ExpenseModel;
import com.dorlador.app.module.sales.model.IntegralCommModel;
import com.dorlador.app.module.sales.model.IntegralExchangeGoodsModel;
import com.dorlador.app.module.sales.model.LeaveBackModel;
import com.dorlador.app.module.sales.model.LeaveReasonModel;
import com.dorlador.app.module.sales.model.OverTimeModel;
import com.dorlador.app.module.sales.model.TypeModel;
import com.dorlador.app.module.sales.model.VacationDetailModel;
import com.dorlador.app.module.sales.model.VacationDurationModel;
import com.dorlador.app.module.sales.model.VacationModel;
import com.dorlador.app.module.salesac.model.SalesPosModel;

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
 * Every method returns void and takes a Callback as its last parameter, which makes Retrofit 1 run
 * the request asynchronously. The parsed result or the failure comes back only through that
 * callback.
 */
public interface SalesService {
    //获取年假时长
    @POST("/Vacation/GetYearHoliday")
    void getYearHoliday(
            Callback<CommonModel<VacationDurationModel>> callback);

    //获取所有可用请假类型
    @POST("/Vacation/GetVacationTypeEnum")
    void GetVacationTypeEnum(
            Callback<CommonModel<List<TypeModel>>> callback);

    /**
     * Has the same shape as GetVacationTypeEnum: a POST with no body whose data is a list of
     * TypeModel. This one lists overtime types instead of leave types.
     */
    @POST("/Vacation/GetOverWorkTypeEnum")
    void GetOverWorkTypeEnum(
            Callback<CommonModel<List<TypeModel>>> callback);

    //新建请假
    @POST("/Vacation/AddVacation")
    void AddVacation(@Body MultipartTypedOutput vacation, Callback<CommonModel> callback);


    //获取我的申请进度
    @GET("/Vacation/GetApplicationList")
    void getApplicationList(
            @Query("PageSize") int size,
            @Query("SkipCount") int count,
            @Query("Status") boolean status,
            Callback<CommonModel<ListCommonModel<List<ApplicationModel>>>> callback);


    /**
     * 获取加班列表
     *
     * @param callback
     */
    @GET("/Vacation/GetOverTimeList")
    void GetOverTimeList(
            @Query("IsPage") boolean isPage,
            @Query("PageSize") int page,
            @Query("SkipCount") int skip,
            Callback<CommonModel<ListCommonModel<List<OverTimeModel>>>> callback);


    /**
     * Loads one leave application by its ApplicationId. The server returns a single
     * VacationDetailModel, not a list.
     */
    @GET("/Vacation/GetVacationDetail")
    void GetVacationDetail(
            @Query("ApplicationId") String applicationId,
            Callback<CommonModel<VacationDetailModel>> callback);

    /**
     * Pages through results with PageSize and SkipCount. For example, a third page of 10 rows
     * sends PageSize=10 and SkipCount=20. IsPage is passed to the server as given.
     */
    @GET("/Vacation/GetVacationList")
    void GetVacationList(
            @Query("IsPage") boolean isPage,
            @Query("PageSize") int page,
            @Query("SkipCount") int skip,
            Callback<CommonModel<ListCommonModel<List<VacationModel>>>> callback);


    /**
     * Returns the same OverTimeModel type that GetOverTimeList uses for its rows, here as a single
     * object.
     */
    @GET("/Vacation/GetOverTimeDetail")
    void GetOverTimeDetail(
            @Query("ApplicationId") String applicationId,
            Callback<CommonModel<OverTimeModel>> callback);


    /**
     * 添加加班信息
     *
     * @param entity
     * @param callback
     */
    @POST("/Vacation/AddOverTime")
    void AddOverTime(
            @Body MultipartTypedOutput entity,
            Callback<CommonModel> callback);


    /**
     * 重新申请请假
     *
     * @param entity
     * @param callback
     */
    @POST("/Vacation/AjaxUpdateVacation")
    void AjaxUpdateVacation(
            @Body MultipartTypedOutput entity,
            Callback<CommonModel> callback);

    /**
     * 重新申请加班
     *
     * @param entity
     * @param callback
     */
    @POST("/Vacation/AjaxUpdateOverTime")
    void AjaxUpdateOverTime(
            @Body MultipartTypedOutput entity,
            Callback<CommonModel> callback);


    /**
     * Hits the same /SalesCheck/GetSalesCheck path as getSalesReachedSkuData and gets the same
     * response type. This variant just leaves out CategoryId.
     */
    @GET("/SalesCheck/GetSalesCheck")
    void getSalesReachedData(
            @Query("UserId") String userId,
            @Query("StoreId") String storeId,
            @Query("StaticType") String StaticType,
            @Query("YearMonth") String yearMonth,
            Callback<CommonModel<SalesReachedBrandCommModel>> callback);


    /**
     * The ranking comes back as a plain list, not wrapped in ListCommonModel, so this call takes
     * no paging parameters.
     */
    @GET("/SalesCheck/GetSalesRanking")
    void getSalesReachedCheckData(
            @Query("UserId") String userId,
            @Query("SalesType") String salesType,
            @Query("CheckType") String CheckType,
            @Query("YearMonth") String yearMonth,
            Callback<CommonModel<List<SalesReachedItemModel>>> callback);

    /**
     * Same request as getSalesReachedData plus a CategoryId query parameter. It narrows the check
     * to one category.
     */
    @GET("/SalesCheck/GetSalesCheck")
    void getSalesReachedSkuData(
            @Query("UserId") String userId,
            @Query("StoreId") String storeId,
            @Query("StaticType") String StaticType,
            @Query("YearMonth") String yearMonth,
            @Query("CategoryId") String categoryId,
            Callback<CommonModel<SalesReachedBrandCommModel>> callback);


    //获取pos销售提交
    @GET("/Task/GetPostSaleTotal")
    void getPosSalesData(
            @Query("UserId") String userId,
            @Query("StoreId") String storeId,
            Callback<CommonModel<SalesPosModel>> callback);


    //获取全国上月销售趋势
    @GET("/Task/GetLastMonthPostSaleTotal")
    void getPosSalesAllAmount(
            Callback<CommonModel<String>> callback);


    //提交pos销售
    @POST("/Task/PosSaleTotal")
    void postPosSales(@Body MultipartTypedOutput vacation, Callback<CommonModel> callback);


    @FormUrlEncoded
    @POST("/LeavePost/LeavePost")
    void leavePost(
            @Field("StoreId") String storeId,
            @Field("ReasonCode") String Reason,
            @Field("OtherReason") String OtherReason,
            Callback<CommonModel> mCallBack);


    /**
     * The parameter order differs from leavePost: reason code and other reason come first, the
     * store last. The argument named postId is sent as StoreId. All three parameters are Strings,
     * so a swapped argument still compiles.
     */
    @FormUrlEncoded
    @POST("/LeavePost/ReturnPost")
    void returnPost(
            @Field("ReasonCode") String reasonCode,
            @Field("OtherReason") String otherreason,
            @Field("StoreId") String postId,
            Callback<CommonModel> mCallBack);

    /**
     * A form POST whose only field is StoreId. The reply is a list of LeaveBackModel entries.
     */
    @FormUrlEncoded
    @POST("/LeavePost/QueryLeavePostList")
    void queryLeavePostList(
            @Field("StoreId") String postId,
           Callback<CommonModel<List<LeaveBackModel>>> mCallBack);

    /**
     * Takes no parameters and returns the list of LeaveReasonModel entries.
     */
    @GET("/LeavePost/GetLeavePostReason")
    void getLeavePostReason(
            Callback<CommonModel<List<LeaveReasonModel>>> mCallBack);

    /**
     * Sends UserId and RuleId as form fields. The reply is an untyped CommonModel, so only its
     * status fields can be read.
     */
    @FormUrlEncoded
    @POST("/Point/ExchangeGoods")
    void exchangeGoods(
            @Field("UserId") String UserId,
            @Field("RuleId") String RuleId,
            Callback<CommonModel> mCallBack);

    /**
     * Returns the exchange rules for one UserId as a list of IntegralExchangeGoodsModel.
     */
    @GET("/Point/GetExchangeRule")
    void getExchangeGoodsData(
            @Query("UserId") String UserId,
            Callback<CommonModel<List<IntegralExchangeGoodsModel>>> mCallBack);

    /**
     * PageSize and SkipCount are Strings here, unlike the int paging parameters elsewhere, so
     * callers must convert numbers themselves. The paged data comes back inside IntegralCommModel.
     */
    @GET("/Point/GetPointDetail")
    void getMyIntegralData(
            @Query("PageSize") String PageSize,
            @Query("SkipCount") String SkipCount,
            @Query("UserId") String UserId,
            @Query("RuleType") String RuleType,
            Callback<CommonModel<IntegralCommModel>> mCallBack);

    //获取报销列表
    @GET("/Reimburse/GetReimburseList")
    void getReimburseList(
        @Query("IsPage") boolean isPage,
        @Query("PageSize") int page,
        @Query("SkipCount") int skip,
        @Query("ReimbursementCategory") String reserved,
        Callback<CommonModel<ListCommonModel<List<ExpenseModel>>>> callback);

    //请求报销类型列表
    @GET("/Reimburse/ApiGetReimburseType")
    void getReimburseType(Callback<CommonModel<List<TypeModel>>> callback);

    // 添加费用报销
    @POST("/Reimburse/ApiAddReimburse")
    void addReimburse(
            @Body MultipartTypedOutput report,
            Callback<CommonModel> callback);

    // 更新费用报销
    @POST("/Reimburse/ApiUpdaetReimburse")
    void updaetReimburse(
            @Body MultipartTypedOutput report,
            Callback<CommonModel> callback);


    // 获取费用报销详情
    @GET("/Reimburse/ApiGetReimburseDetail")
    void getReimburseDetail(
            @Query("ApplicationId") String reimburseId,
            Callback<CommonModel<ExpenseModel>> callback);


    // 邮件审批费用
    @GET("/ApiApprove/ReimburseMailApprove")
    void reimburseMailApprove(
            @Query("Id") String id,
            @Query("status") String status,
            @Query("ApproveReason") String ApproveReason,
            Callback<CommonModel> callback);

    // 邮件审批请假
    @GET("/ApiApprove/VacationMailApprove")
    void vacationMailApprove(
            @Query("Id") String id,
            @Query("status") String status,
            @Query("ApproveReason") String ApproveReason,
            Callback<CommonModel> callback);


    // 邮件审批加班
    @GET("/ApiApprove/OverTimeMailApprove")
    void overtimeMailApprove(
            @Query("Id") String id,
            @Query("status") String status,
            @Query("ApproveReason") String ApproveReason,
            Callback<CommonModel> callback);
}
