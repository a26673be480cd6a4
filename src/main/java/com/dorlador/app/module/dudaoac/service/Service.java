/*
 * Declares the asynchronous HTTP endpoints this module calls: SKU and sales-volume records,
 * black-point photos and goods, type lists, questionnaire queries and a store query. Each method
 * returns void and hands its parsed response to a Retrofit Callback, always wrapped in
 * CommonModel. Paged list results are further wrapped in ListCommon. Methods marked FormUrlEncoded
 * send their Field parameters as a form body. The two photo uploads send a multipart Body, and the
 * black-point submit sends a model object as its body.
 */
package com.dorlador.app.module.dudaoac.service;

import com.dorlador.app.common.CommonModel;
import com.dorlador.app.common.ListCommon;
import com.dorlador.app.module.dudaoac.model.BlackGoodsNetModel;
import com.dorlador.app.module.dudaoac.model.CommTypeModel;
import com.dorlador.app.module.dudaoac.model.PhotoModel;
import com.dorlador.app.module.dudaoac.model.QuestionnaireQueryDetailsModel;
import com.dorlador.app.module.dudaoac.model.QuestionnaireQueryListModel;
import com.dorlador.app.module.dudaoac.model.QuestionnaireQueryModel;
import com.dorlador.app.module.dudaoac.model.QuestionnaireQueryStoreModel;
import com.dorlador.app.module.dudaoac.model.QuestionnaireQueryUserModel;
import com.dorlador.app.module.dudaoac.model.SalesModel;
import com.dorlador.app.module.dudaoac.model.SkuModel;
import com.dorlador.app.module.home.model.StoreModel;
import com.dorlador.app.module.model.BlackPointAllocateModel;
import com.dorlador.app.module.model.UserPositionModel;

import java.util.HashMap;
import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;
import retrofit.http.QueryMap;
import retrofit.mime.MultipartTypedOutput;

/**
 * Paths begin with "/", so each one is resolved against the server root of whatever RestAdapter
 * builds this interface.
 */
public interface Service {

    //加载Sku数据
    @GET("/Common/QuerySkuList")
    void querySkuList(Callback<CommonModel<List<SkuModel>>> callback);

    //修改实销数据，上传对应的门店Sku和销售量数据等信息
    @FormUrlEncoded
    @POST("/Task/UpdateSingleSaleVolume")
    void updateSingleSaleVolume(@Field("Id") String uuidId,@Field("SkuGuid") String skuId,@Field("Price") String price,@Field("Producet_Code") String productcode, @Field("Remark") String remark, Callback<CommonModel> callback);

    //获取当前门店的实销数据列表
    @FormUrlEncoded
    @POST("/Task/QuerySingleVolumeList")
    void querySingleVolumeList(@Field("PageSize") int pageSize, @Field("SkipCount") int skipCount, @Field("StoreGuid") String storeId, Callback<CommonModel<ListCommon<List<SalesModel>>>>  callback);

    //加载门店对应的Sku数据
    @GET("/Common/QuerySingleSkuList")
    void querySingleSkuList(@Query("StoreId") String storeId,Callback<CommonModel<List<SkuModel>>> callback);

    //新增实销数据信息
    @FormUrlEncoded
    @POST("/Task/AddSingleSaleVolume")
    void addSingleSaleVolume(@Field("UserId") String userId,@Field("StoreId") String storeId,@Field("StrSingleSaleList") String strSingleSaleList,Callback<CommonModel> callback);

    /**
     * Sends the caller-built multipart body as-is; the server's reply arrives as a PhotoModel
     * inside CommonModel.
     */
    @POST("/BlackPoint/SubmitFtpRecordPhoto")
    void postBlackPointPic(@Body MultipartTypedOutput file, Callback<CommonModel<PhotoModel>> callback);

    //黑点区域获取当前用户的任务区域
    @GET("/Common/QueryTaskPlanPositionList")
    void queryUserPositionData(Callback<CommonModel<List<UserPositionModel>>> callback);

    //黑点商品提交
    @POST("/BlackPoint/SubmitFtpRecord")
    void postBlackPointAllocate(@Body BlackPointAllocateModel model, Callback<CommonModel> callback);

    //黑点商品列表导出接口
    @FormUrlEncoded
    @POST("/BlackPoint/GetStoreExportList")
    void getBlackPointStoreExportData(@Field("PageSize") int PageSize, @Field("SkipCount") int SkipCount, @Field("QueryString") String QueryString, Callback<CommonModel<ListCommon<List<BlackGoodsNetModel>>>> callback);

    /**
     * Both codes go out as URL query parameters, and the result is a plain list, not a paged
     * ListCommon.
     */
    @GET("/Common/QuerySubTypeList")
    void queryCommTypeList(@Query("TypeCode") String TypeCode, @Query("SubTypeCode") String SubTypeCode, Callback<CommonModel<List<CommTypeModel>>> callback);

    /**
     * Same multipart upload shape as postBlackPointPic, only to a different path.
     */
    @POST("/salereport/Photos")
    void postPic(@Body MultipartTypedOutput file, Callback<CommonModel<PhotoModel>>  callback);

    //生动化检查单-问卷列表
    @GET("/Questionnaire/GetQuestionnaireList")
    void getQuestionnaireLists(@Query("QuestionnaireName") String questionnaireName, Callback<CommonModel<ListCommon<List<QuestionnaireQueryModel>>>> callback);

    //生动化检查单-问卷明细
    @GET("/Questionnaire/GetQuestionnaireDetail")
    void getQuestionnaireDetails(@Query("DetailId") String DetailId, Callback<CommonModel<ListCommon<List<QuestionnaireQueryDetailsModel>>>> callback);
    //生动化检查单-问卷子集分页（门店）
    @GET("/Questionnaire/GetStoreList")
    void getQuestionnaireStores(@Query("IsPage") boolean IsPage, @Query("PageSize") int PageSize, @Query("SkipCount") int SkipCount,
                                @Query("StoreNameOrNo")String StoreNameOrNo,
                                Callback<CommonModel<ListCommon<List<QuestionnaireQueryStoreModel>>>> callback);
    //生动化检查单-问卷子集分页（人员）
    @GET("/Questionnaire/GetUserList")
    void getQuestionnaireUsers(@Query("IsPage") boolean IsPage, @Query("PageSize") int PageSize, @Query("SkipCount") int SkipCount,
                               @Query("NameOrMobile")String StoreNameOrNo,
                               Callback<CommonModel<ListCommon<List<QuestionnaireQueryUserModel>>>> callback);

    //生动化检查单-问卷子集分页（已提交问卷）
    @FormUrlEncoded
    @POST("/Questionnaire/GetCommitList")
    void getQuestionnaireListsByParams(@Field("IsPage") boolean IsPage, @Field("PageSize") int PageSize, @Field("SkipCount") int SkipCount,
                                       @Field("QuestionListId")String QuestionListId,
                                       @Field("StoreIds")String StoreIds,
                                       @Field("UserIds")String UserIds,
                                       @Field("StartTime")String StartTime,
                                       @Field("EndTime")String EndTime,
            Callback<CommonModel<ListCommon<List<QuestionnaireQueryListModel>>>> callback);

    /**
     * Every entry in the map becomes one query parameter, so the caller decides which filters and
     * paging keys are sent.
     */
    @GET("/Store/Query")
    void GetStoreExportList(@QueryMap HashMap<String, Object> param, Callback<CommonModel<ListCommon<List<StoreModel>>>> callback);
}
