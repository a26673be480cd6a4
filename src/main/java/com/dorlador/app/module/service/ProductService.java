/*
 * Declares the Retrofit 1 calls behind the store task screens: sub-brand status lists, daily,
 * weekly and POS sales entry, gifts, rows and shelves, unit prices and stock, procurement,
 * out-of-stock reports, retail SKU selection, near-expiry goods, feedback, plan activities and
 * wages. Every method is void with a trailing Callback, so each request runs asynchronously, and
 * the callback's generic type tells the converter what to build inside the CommonModel envelope.
 * Reads are mostly GETs with query parameters. Writes are form posts that carry their list data in
 * one string field, and two uploads send a multipart body built by the caller. Several paths are
 * shared by two methods that differ only in the fields they send.
 */
package com.dorlador.app.module.service;

import com.dorlador.app.common.CommonModel;
import com.dorlador.app.common.ListCommon;
import com.dorlador.app.module.dudaoac.model.FeedbackListModel;
import com.dorlador.app.module.dudaoac.model.PlanFinishModel;
import com.dorlador.app.module.dudaoac.model.PriceSearchSkuModel;
import com.dorlador.app.module.dudaoac.model.StatusTaskModel;
import com.dorlador.app.module.dudaoac.model.WeekDateModel;
import com.dorlador.app.module.sales.model.AdventSkuListModel;
import com.dorlador.app.module.sales.model.WillExpireContentModel;
import com.dorlador.app.module.salesac.model.DetailModel;
import com.dorlador.app.module.salesac.model.GiftUseReportModel;
import com.dorlador.app.module.salesac.model.MsgsalesModel;
import com.dorlador.app.module.salesac.model.PlanModel;
import com.dorlador.app.module.salesac.model.PriceSubBrandStatusModel;
import com.dorlador.app.module.salesac.model.ProcurementListModel;
import com.dorlador.app.module.salesac.model.Productmodel;
import com.dorlador.app.module.salesac.model.PromoterModel;
import com.dorlador.app.module.salesac.model.RetailSelectSkuModel;
import com.dorlador.app.module.salesac.model.RetailSelectSubBrandModel;
import com.dorlador.app.module.salesac.model.RetailSubBrandNetModel;
import com.dorlador.app.module.salesac.model.SalesPosReportModel;
import com.dorlador.app.module.salesac.model.SalesReportListModel;
import com.dorlador.app.module.salesac.model.SalesReportModel;
import com.dorlador.app.module.salesac.model.ShelfContentModel;
import com.dorlador.app.module.salesac.model.StockListModel;
import com.dorlador.app.module.salesac.model.StockProcurementModel;
import com.dorlador.app.module.salesac.model.StockSalesListModel;
import com.dorlador.app.module.salesac.model.StockSubBrandModel;
import com.dorlador.app.module.salesac.model.StocksalesModel;
import com.dorlador.app.module.salesac.model.StoreRowReportModel;
import com.dorlador.app.module.salesac.model.SubBrandDataStatusModel;
import com.dorlador.app.module.salesac.model.SubsalesModel;
import com.dorlador.app.module.salesac.model.WagesDetailModel;
import com.dorlador.app.module.salesac.model.WagesModel;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;
import retrofit.mime.MultipartTypedOutput;

public interface ProductService {

    /**
     * Returns one PlanFinishModel for the given TaskPlanId rather than a list.
     */
    @GET("/TaskPlan/GetFinishedTaskDetail")
    void getFinishedTaskDetail(@Query("TaskPlanId") String TaskPlanId,
                               Callback<CommonModel<PlanFinishModel>> callback);

    /**
     * Uses the same path as LoginService.sastatus but adds a QueryDate field, so the status can be
     * asked for a chosen day. CtrlIds still carries every requested id in a single string.
     */
    @FormUrlEncoded
    @POST("/CtrlMark/Query")
    void getSubBrandStatus(@Field("CtrlIds") String CtrlIds, @Field("QueryDate") String QueryDate,
                           Callback<CommonModel<List<StatusTaskModel>>> callback);

    /**
     * Builds no page arithmetic: IsPage, PageSize and SkipCount are sent exactly as passed.
     * Booleans are written as "true" or "false", so IsPage true, PageSize 20 and SkipCount 40 put
     * IsPage=true&PageSize=20&SkipCount=40 into the query.
     */
    @GET("/Task/GetAllSubBrandAndStatus")
    void getAllSubBrandAndStatusOfPOS(@Query("SkuType") String SkuType, @Query("CtrType") String CtrType,
                                      @Query("UserId") String UserId, @Query("StoreId") String StoreId, @Query("IsPage") boolean IsPage,
                                      @Query("PageSize") int PageSize, @Query("SkipCount") int SkipCount,
                                      @Query("isAll") boolean isAll,
                                      Callback<CommonModel<ListCommon<List<SubBrandDataStatusModel>>>> callback);

    /**
     * Same endpoint as the POS variant plus QueryDate. Because the method takes many adjacent
     * String parameters, swapping UserId and StoreId at a call site still compiles and silently
     * sends the wrong ids.
     */
    @GET("/Task/GetAllSubBrandAndStatus")
    void getAllSubBrandAndStatusOfSales(@Query("SkuType") String SkuType, @Query("CtrType") String CtrType,
                                        @Query("UserId") String UserId, @Query("StoreId") String StoreId,
                                        @Query("QueryDate") String QueryDate, @Query("IsPage") boolean IsPage,
                                        @Query("PageSize") int PageSize, @Query("SkipCount") int SkipCount,
                                        @Query("isAll") boolean isAll,
                                        Callback<CommonModel<ListCommon<List<SubBrandDataStatusModel>>>> callback);

    /**
     * This weekly variant uses its own path and sends the period as WeekBeginDate and WeekEndDate
     * instead of a single QueryDate.
     */
    @GET("/Task/GetAllSubBrandAndStatusWeek")
    void getAllSubBrandAndStatusOfWeeklySales(@Query("CtrType") String CtrType, @Query("UserId") String UserId,
                                              @Query("StoreId") String StoreId, @Query("WeekBeginDate") String WeekBeginDate,
                                              @Query("WeekEndDate") String WeekEndDate,
                                              @Query("IsPage") boolean IsPage, @Query("PageSize") int PageSize,
                                              @Query("SkipCount") int SkipCount,
                                              @Query("isAll") boolean isAll,
                                              Callback<CommonModel<ListCommon<List<SubBrandDataStatusModel>>>> callback);

    /**
     * Sends the promoter under the PromoterUserId key, as the getSubBrand calls do, and not under
     * UserId as the status calls above do.
     */
    @GET("/Task/GetAllProcurementSubBrand")
    void getProcurementSubBrand(@Query("SkuType") String SkuType, @Query("PromoterUserId") String PromoterUserId,
                                @Query("StoreId") String StoreId, @Query("isAll") boolean isAll,
                                Callback<CommonModel<List<SubsalesModel>>> callback);

    /**
     * Differs from getWeekSalesPromoters only by path. Both take just StoreId and return the same
     * PromoterModel list type.
     */
    @GET("/Task/GetPromoters")
    void getMyPromoters(@Query("StoreId") String StoreId,
                        Callback<CommonModel<List<PromoterModel>>> callback);

    @GET("/Task/GetPromotersWeek")
    void getWeekSalesPromoters(@Query("StoreId") String StoreId,
                               Callback<CommonModel<List<PromoterModel>>> callback);

    /**
     * Overloaded with the next method on the same path. Java picks this version when a QueryDate
     * argument is supplied. The other version has no such parameter, so its request carries no
     * QueryDate key at all.
     */
    @GET("/Task/GetAllSubBrand")
    void getSubBrand(@Query("SkuType") String SkuType, @Query("PromoterUserId") String PromoterUserId,
                     @Query("StoreId") String StoreId, @Query("QueryDate") String QueryDate,
                     @Query("isAll") boolean isAll,
                     Callback<CommonModel<List<SubsalesModel>>> callback);

    @GET("/Task/GetAllSubBrand")
    void getSubBrand(@Query("SkuType") String SkuType, @Query("PromoterUserId") String PromoterUserId,
                     @Query("StoreId") String StoreId, @Query("isAll") boolean isAll,
                     Callback<CommonModel<List<SubsalesModel>>> callback);

    /**
     * Unlike the other sub-brand lookups, it takes no SkuType or isAll.
     */
    @GET("/Task/GetGiftSubBrand")
    void getSubBrandOfGift(@Query("PromoterUserId") String PromoterUserId,
                           @Query("StoreId") String StoreId,
                           Callback<CommonModel<List<SubsalesModel>>> callback);

    /**
     * Reads the store's out-of-stock list for one sub-brand inside a StocksalesModel wrapper.
     * hostsales below uses a different path with the same wrapper type and has no IsPage flag.
     */
    @GET("/Task/GetStoreOutOfStock")
    void stocksales(
            @Query("IsPage") boolean IsPage,
            @Query("StoreId") String StoreId,
            @Query("SubBrandId") String SubBrandId,
            Callback<CommonModel<StocksalesModel<List<StockSalesListModel>>>> callback);

    @GET("/Task/GetStoreOutOfStockMsg")
    void hostsales(
            @Query("StoreId") String StoreId,
            @Query("SubBrandId") String SubBrandId,
            Callback<CommonModel<StocksalesModel<List<StockSalesListModel>>>> callback);

    /**
     * The Java parameter isload is sent under the IsPage key. Only the annotation's key reaches
     * the server.
     */
    @GET("/Task/SalesVolume")
    void getSalesData(@Query("PromoterUserId") String PromoterUserId, @Query("StoreId") String StoreId
            , @Query("SubBrandId") String SubBrandId, @Query("QueryDate") String QueryDate,
                      @Query("IsPage") boolean isload,
                      Callback<CommonModel<SalesReportModel<List<SalesReportListModel>>>> callback);

    /**
     * Posts to the path that getSalesData reads with GET. Retrofit turns Total into text with
     * toString, so 12.5f goes out as 12.5 and 3f as 3.0. The per-SKU lines travel as one
     * SalesVolumesString that the caller builds.
     */
    @FormUrlEncoded
    @POST("/Task/SalesVolume")
    void updateSalesData(@Field("Total") float Total, @Field("StoreId") String StoreId, @Field("PromoterUserId") String PromoterUserId
            , @Field("SalesVolumesString") String SalesVolumesString, @Field("SubBrandId") String SubBrandId
            , @Field("QueryDate") String QueryDate, Callback<CommonModel> callback);

    /**
     * Takes exactly the same arguments as updateSalesData but posts to PostDailySalesVolume.
     * Choosing between the two methods decides which endpoint receives the figures.
     */
    @FormUrlEncoded
    @POST("/Task/PostDailySalesVolume")
    void updateTotalSalesData(@Field("Total") float Total, @Field("StoreId") String StoreId, @Field("PromoterUserId") String PromoterUserId
            , @Field("SalesVolumesString") String SalesVolumesString, @Field("SubBrandId") String SubBrandId
            , @Field("QueryDate") String QueryDate, Callback<CommonModel> callback);

    /**
     * Sends no parameters and receives a list of WeekDateModel.
     */
    @GET("/Task/GetLast8Weeks")
    void getWeeklyDateData(
            Callback<CommonModel<List<WeekDateModel>>> callback);

    /**
     * Weekly form of getSubBrandStatus, with the week bounds in place of QueryDate.
     */
    @FormUrlEncoded
    @POST("/CtrlMark/QueryWeek")
    void getWeekSubBrandStatus(@Field("CtrlIds") String CtrlIds,
                               @Field("WeekBeginDate") String WeekBeginDate,
                               @Field("WeekEndDate") String WeekEndDate,
                               Callback<CommonModel<List<StatusTaskModel>>> callback);

    /**
     * Read half of the weekly pair. updateWeekSalesData writes to this same path by POST. As in
     * getSalesData, isload is sent under the IsPage key.
     */
    @GET("/Task/WeekSalesVolume")
    void getWeeklySalesData(@Query("PromoterUserId") String PromoterUserId, @Query("StoreId") String StoreId
            , @Query("SubBrandId") String SubBrandId, @Query("WeekBeginDate") String WeekBeginDate
            , @Query("WeekEndDate") String WeekEndDate,
                            @Query("IsPage") boolean isload,
                            Callback<CommonModel<SalesReportModel<List<SalesReportListModel>>>> callback);

    /**
     * Sends the same fields as updateSalesData except that QueryDate is replaced by the two week
     * bounds. Total is formatted the same way.
     */
    @FormUrlEncoded
    @POST("/Task/WeekSalesVolume")
    void updateWeekSalesData(@Field("Total") float Total, @Field("StoreId") String StoreId, @Field("PromoterUserId") String PromoterUserId
            , @Field("SalesVolumesString") String SalesVolumesString, @Field("SubBrandId") String SubBrandId
            , @Field("WeekBeginDate") String WeekBeginDate, @Field("WeekEndDate") String WeekEndDate, Callback<CommonModel> callback);

    /**
     * Reads the POS sales list for one store and sub-brand. The write that matches it is
     * addUpdateSalesPosSku.
     */
    @GET("/Task/PosSalesVolume")
    void getSalesPosListData(@Query("StoreId") String StoreId, @Query("SubBrandId") String SubBrandId,
                             Callback<CommonModel<SalesPosReportModel<List<SalesReportListModel>>>> callback);

    /**
     * Has the same arguments and response type as getSalesPosListData but a different path. The
     * HG-prefixed read and write methods belong together and should not be mixed with the plain
     * ones.
     */
    @GET("/Task/HenkelPosSalesVolume")
    void getHGSalesPosListData(@Query("StoreId") String StoreId, @Query("SubBrandId") String SubBrandId,
                               Callback<CommonModel<SalesPosReportModel<List<SalesReportListModel>>>> callback);

    /**
     * Reads the gift detail for one user, store and sub-brand as a single GiftUseReportModel.
     */
    @GET("/Task/GetGiftDetaiList")
    void getGiftUseListData(@Query("UserId") String UserId,@Query("StoreId") String StoreId,@Query("SubBrandId")String SubBrandId,
                            Callback<CommonModel<GiftUseReportModel>> callback);

    /**
     * StroeGiftId is a primitive int, so it can never be null and is always sent. The misspelled
     * key has to stay exactly as written. GiftSku carries the SKU data as one string.
     */
    @FormUrlEncoded
    @POST("/Task/SubMintGiftDetail")
    void addUpdateGiftUseSkuData(@Field("StoreId") String StoreId,
                                 @Field("SubBrandId") String SubBrandId,
                                 @Field("UserId") String UserId,
                                 @Field("StroeGiftId") int StroeGiftId,
                                 @Field("GiftSku") String GiftSku,
                                 Callback<CommonModel> callback);

    /**
     * StoreSalesVolumeId is a String, unlike the int ids in the gift, row and shelf posts, so it
     * can be passed as null. The SKU lines go in SalesVolumesString.
     */
    @FormUrlEncoded
    @POST("/Task/UpdatePosSalesVolume")
    void addUpdateSalesPosSku(@Field("StoreId") String StoreId,
                              @Field("SubBrandId") String SubBrandId,
                              @Field("PromoterUserId") String PromoterUserId,
                              @Field("StoreSalesVolumeId") String StoreSalesVolumeId,
                              @Field("SalesVolumesString") String SalesVolumesString,
                              Callback<CommonModel> callback);

    /**
     * Sends the same fields as addUpdateSalesPosSku to the HG path, pairing with
     * getHGSalesPosListData.
     */
    @FormUrlEncoded
    @POST("/Task/HenkelUpdatePosSalesVolume")
    void addUpdateHGSalesPosSku(@Field("StoreId") String StoreId,
                                 @Field("SubBrandId") String SubBrandId,
                                 @Field("PromoterUserId") String PromoterUserId,
                                 @Field("StoreSalesVolumeId") String StoreSalesVolumeId,
                                 @Field("SalesVolumesString") String SalesVolumesString,
                                 Callback<CommonModel> callback);

    /**
     * Reads the row detail for one user, store and sub-brand as a single StoreRowReportModel.
     */
    @GET("/Task/GetStoreRowDetaiList")
    void getRowListData(@Query("UserId") String UserId,@Query("StoreId") String StoreId,@Query("SubBrandId")String SubBrandId,
                        Callback<CommonModel<StoreRowReportModel>> callback);

    /**
     * Takes no SubBrandId: shelves are requested per user and store only.
     */
    @GET("/Task/GetShelvesList")
    void getShelvesListData(
                @Query("UserId") String UserId,@Query("StoreId") String StoreId,
                Callback<CommonModel<ShelfContentModel>> callback);

    /**
     * Like the gift post: StroeRowId is a primitive int that is always sent, and RowSku carries
     * the row's SKU data as one string.
     */
    @FormUrlEncoded
    @POST("/Task/SubMintStoreRowDetail")
    void addUpdateRowSkuData(@Field("StoreId") String StoreId,
                                 @Field("SubBrandId") String SubBrandId,
                                 @Field("UserId") String UserId,
                                 @Field("StroeRowId") int StroeRowId,
                                 @Field("RowSku") String RowSku,
                                 Callback<CommonModel> callback);

    /**
     * Sends no sub-brand. The int StoreShelvesId is always present, and the whole shelf list
     * travels as the single ShelvesList string.
     */
    @FormUrlEncoded
    @POST("/Task/SubMintShelvesDetail")
    void addUpdateShelvesData(
            @Field("StoreId") String StoreId,
            @Field("UserId") String UserId,
            @Field("StoreShelvesId") int StoreShelvesId,
            @Field("ShelvesList") String ShelvesList,
            Callback<CommonModel> callback);

    /**
     * Writes unit price and inventory data for one sub-brand. The entries travel as one
     * UnitPriceInventList string.
     */
    @FormUrlEncoded
    @POST("/UnitPriceInvent/SalesVolume")
    void addOrUpdateSkuData(@Field("StoreId") String StoreId,
                            @Field("UserId") String UserId,
                            @Field("SubBrandId") String SubBrandId,
                            @Field("UnitPriceInventList") String UnitPriceInventList,
                            Callback<CommonModel> callback);

    /**
     * Lists the price sub-brands for a store together with their status.
     */
    @GET("/UnitPriceInvent/GetPriceSubBrandList")
    void getSubBrands(@Query("StoreId") String StoreId,
                      Callback<CommonModel<List<
                              PriceSubBrandStatusModel>>> callback);

    /**
     * Has the same path, parameters and response type as getStockPriceRowSkuData below, so both
     * methods produce the identical request.
     */
    @GET("/UnitPriceInvent/GetUnitPriceInventDetail")
    void getPriceSearchSkuData(@Query("StoreId") String StoreId,
                               @Query("SubBrandId") String SubBrandId,
                               Callback<CommonModel<List<
                                       PriceSearchSkuModel>>> callback);

    @GET("/UnitPriceInvent/GetUnitPriceInventDetail")
    void getStockPriceRowSkuData(@Query("StoreId") String StoreId,
                                 @Query("SubBrandId") String SubBrandId,
                                 Callback<CommonModel<List<
                                         PriceSearchSkuModel>>> callback);

    /**
     * Reads the store's stock list filtered by sub-brand.
     */
    @GET("/Stock/QueryStoreStockList")
    void getStockList(@Query("StoreId") String StoreId, @Query("SubBrandId") String SubBrandId,
                      Callback<CommonModel<List<StockListModel>>> callback);

    /**
     * Reads the SKUs available for a new procurement in one store and sub-brand.
     */
    @GET("/Procurement/QuerySkuList")
    void getProcurementSkuList(@Query("StoreId") String StoreId, @Query("SubBrandId") String SubBrandId,
                               Callback<CommonModel<List<StockProcurementModel>>> callback);

    /**
     * Paged the same way as the status lists, but StoreId comes after the paging arguments in the
     * signature.
     */
    @GET("/Procurement/QueryProcurementList")
    void getProcurementList(@Query("IsPage") boolean IsPage,
                            @Query("PageSize") int PageSize, @Query("SkipCount") int SkipCount,
                            @Query("StoreId") String StoreId, Callback<CommonModel<List<ProcurementListModel>>> callback);

    /**
     * ProcurementListId picks which earlier procurement's SKUs to return.
     */
    @GET("/Procurement/QueryProcurementDetail")
    void getProcurementSkuDetails(@Query("StoreId") String StoreId, @Query("SubBrandId") String SubBrandId,
                                  @Query("ProcurementListId") String ProcurementListId, Callback<CommonModel<List<StockProcurementModel>>> callback);

    /**
     * Sends no SubBrandId: every edited stock row for the store travels together in
     * StockDetailListString.
     */
    @FormUrlEncoded
    @POST("/Stock/EditStoreStock")
    void addUpdateStockSku(@Field("UserId") String UserId, @Field("StoreId") String StoreId,
                           @Field("StockDetailListString") String StockDetailListString, Callback<CommonModel> callback);

    /**
     * Unlike most writes in this interface, it sends no UserId.
     */
    @FormUrlEncoded
    @POST("/Procurement/CreateProcurement")
    void addProcurementSku(@Field("SubBrandId") String SubBrandId, @Field("StoreId") String StoreId,
                           @Field("ProcurementDetailStr") String ProcurementDetailStr, Callback<CommonModel> callback);

    /**
     * The only field sent is the procurement list id.
     */
    @FormUrlEncoded
    @POST("/Procurement/DeleteCurrentRecord")
    void deleteProcurement(@Field("ProcurementListId") String ProcurementListId, Callback<CommonModel> callback);

    /**
     * Same query keys as getProcurementSubBrand, but a different path and the StockSubBrandModel
     * response type.
     */
    @GET("/Task/GetAllStockSubBrand")
    void getStockSubBrand(@Query("SkuType") String SkuType, @Query("PromoterUserId") String PromoterUserId,
                          @Query("StoreId") String StoreId, @Query("isAll") boolean isAll,
                          Callback<CommonModel<List<StockSubBrandModel>>> callback);

    /**
     * Sends no store or user parameters and receives a list of MsgsalesModel.
     */
    @GET("/Task/GetPromoterOutOfStockList")
    void getsalesstock(Callback<CommonModel<List<MsgsalesModel>>> callback);

    /**
     * Has no form annotation: the caller builds the MultipartTypedOutput, adding the text and file
     * parts, and Retrofit sends it unchanged as the request body.
     */
    @POST("/FeedBack/PostFeedBack")
    void commitFeedbacky(@Body MultipartTypedOutput multipartTypedOutput,
                         Callback<CommonModel> callback);

    /**
     * The feedback is picked by TaskPlanId, QuestionId and StoreId together.
     */
    @GET("/FeedBack/GetFeedBack")
    void getFeedbackData(@Query("TaskPlanId") String TaskPlanId, @Query("QuestionId") String QuestionId,
                         @Query("StoreId") String StoreId, Callback<CommonModel<FeedbackListModel>> callback);

    /**
     * Multipart upload to the path that plandetail reads by GET. The caller builds the body parts
     * the same way as for commitFeedbacky.
     */
    @POST("/Task/PlanActivityDetail")
    void updatePlanActivityDetail(@Body MultipartTypedOutput multipartTypedOutput,
                                  Callback<CommonModel> callback);

    /**
     * Pages with PageSize and SkipCount but has no IsPage flag. ActivityName is sent as a plain
     * query value.
     */
    @GET("/Task/PlanActivity")
    void plan(@Query("ActivityName") String ActivityName ,
              @Query("StoreId") String StoreId,
              @Query("PageSize")int PageSize ,
              @Query("SkipCount") int SkipCount,
              Callback<CommonModel<List<PlanModel>>> callback);

    /**
     * Sends nothing and receives a single Integer.
     */
    @GET("/Task/GetTotalSalesAmountByDay")
    void getTotalSalesAmountMax(Callback<CommonModel<Integer>> callback);

    /**
     * Reads today's out-of-stock items. The two-argument updateOutofStock posts to this same path.
     */
    @GET("/Task/OutOfStockToday")
    void produ(@Query("SubBrandId") String SubBrandId ,
               @Query("StoreId") String StoreId,
               Callback<CommonModel<List<Productmodel>>> callback);

    /**
     * PlanActivityId is an int, so passing 42 adds PlanActivityId=42 to the query.
     */
    @GET("/Task/PlanActivityDetail")
    void plandetail(@Query("PlanActivityId") int PlanActivityId ,
                    @Query("StoreId") String StoreId,
                    Callback<CommonModel<DetailModel>> callback);

    /**
     * Overloaded by arity. This three-String form posts one sub-brand to UpdateOutOfStock. The
     * two-String form below posts to OutOfStockToday without a SubBrandId, so dropping the
     * sub-brand argument changes the endpoint as well.
     */
    @FormUrlEncoded
    @POST("/Task/UpdateOutOfStock")
    void updateOutofStock(@Field("StoreId") String StoreId,
                          @Field("SubBrandId") String SubBrandId,
                          @Field("StoreOutOfStocksString") String StoreOutOfStocksString,
                          Callback<CommonModel> callback);

    @FormUrlEncoded
    @POST("/Task/OutOfStockToday")
    void updateOutofStock(@Field("StoreId") String StoreId,
                          @Field("StoreOutOfStocksString") String StoreOutOfStocksString,
                          Callback<CommonModel> callback);

    /**
     * The Java parameter is named StoreId, but it is sent under the form key Id.
     */
    @FormUrlEncoded
    @POST("/Sku/QuerySkuCountByStore")
    void getRetailSkuCount(@Field("Id") String StoreId,
                           Callback<CommonModel<Integer>> callback);

    /**
     * Paging and the SubBrandName filter are sent as form fields rather than query values, because
     * this read is a POST.
     */
    @FormUrlEncoded
    @POST("/Sku/QuerySubBrandList")
    void getRetailAllSubBrand(@Field("IsPage") boolean IsPage,
                              @Field("PageSize") int PageSize, @Field("SkipCount") int SkipCount,
                              @Field("StoreId") String StoreId, @Field("SubBrandName") String SubBrandName,
                              Callback<CommonModel<ListCommon<List<RetailSelectSubBrandModel>>>> callback);

    /**
     * Also sends its id under the bare Id key, with the paging fields posted as form data.
     */
    @FormUrlEncoded
    @POST("/Sku/QuerySkuListByStore")
    void getRetailSubBrandSku(@Field("IsPage") boolean IsPage,
                              @Field("PageSize") int PageSize, @Field("SkipCount") int SkipCount,
                              @Field("Id") String Id,
                              Callback<CommonModel<ListCommon<List<RetailSubBrandNetModel>>>> callback);

    /**
     * SkuName is sent as a form field next to the sub-brand and store ids.
     */
    @FormUrlEncoded
    @POST("/Sku/QuerySubBrandWithSkuByStoreId")
    void getRetailAllSkuByBrandId(@Field("SubBrandId") String SubBrandId,
                                  @Field("StoreId") String StoreId, @Field("SkuName") String SkuName,
                                  Callback<CommonModel<RetailSelectSkuModel>> callback);

    /**
     * Every changed SKU entry travels in the single SimpleStoreSkuItemListString field.
     */
    @FormUrlEncoded
    @POST("/Sku/BatchUpdateStoreSku")
    void updateRetailSkuData(@Field("StoreId") String StoreId,
                             @Field("UserId") String UserId, @Field("SimpleStoreSkuItemListString") String SimpleStoreSkuItemListString,
                             Callback<CommonModel> callback);

    /**
     * Pages the store's near-expiry list. StoreId comes last among the arguments.
     */
    @GET("/Task/GetAllAdventByStore")
    void getWillExpireList(@Query("IsPage") boolean IsPage,
                           @Query("PageSize") int PageSize, @Query("SkipCount") int SkipCount,
                           @Query("StoreId") String StoreId, Callback<CommonModel<WillExpireContentModel>> callback);

    /**
     * StoreAdventId picks which near-expiry record's SKUs are returned.
     */
    @GET("/Task/GetAllAdventSkuDetailByStore")
    void getWillExpireSubBrandSkus(@Query("StoreId") String StoreId,
                                   @Query("SubBrandId") String SubBrandId, @Query("StoreAdventId") String StoreAdventId,
                                   Callback<CommonModel<AdventSkuListModel>> callback);

    /**
     * One post carries both the entries to store and, in a separate field,
     * DeleteStoreAdventSkuList, the entries to delete.
     */
    @FormUrlEncoded
    @POST("/Task/SubmitAllAdventSkuDetailByStore")
    void addUpdateWillExpireSkus(@Field("UserId") String UserId,
                                 @Field("StoreId") String StoreId, @Field("SubBrandId") String SubBrandId,
                                 @Field("StoreAdventId") String StoreAdventId, @Field("StoreAdventSkuList") String StoreAdventSkuList,
                                 @Field("DeleteStoreAdventSkuList") String DeleteStoreAdventSkuList,
                                 Callback<CommonModel> callback);

    /**
     * The Java parameter year is sent under the YearTime key.
     */
    @GET("/Salary/GetSalaryMonth")
    void getWages(@Query("YearTime") String year,
                  Callback<CommonModel<List<WagesModel>>> callback);

    /**
     * YearMonth is passed through unchanged as a query string.
     */
    @GET("/Salary/GetSalary")
    void getWagesDetail(@Query("YearMonth")String YearMonth ,
                        Callback<CommonModel<List<WagesDetailModel>>> callback);

    /**
     * Sends nothing and receives a CommonModel<String>. The path asks for the current date and
     * time.
     */
    @GET("/FeedBack/QueryDateTimeNow")
    void queryDateTimeNow(Callback<CommonModel<String>> callback);

}
