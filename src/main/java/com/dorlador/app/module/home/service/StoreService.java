package com.dorlador.app.module.home.service;

import com.dorlador.app.common.CommonModel;
import com.dorlador.app.common.ListCommon;
import com.dorlador.app.module.dudaoac.model.SalesdataModel;
import com.dorlador.app.module.home.model.MenuContentModel;
import com.dorlador.app.module.home.model.MenuListModel;
import com.dorlador.app.module.home.model.StoreModel;
import com.dorlador.app.module.home.model.StoreStatusModel;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

/**
 * 门店选择与首页菜单
 */
public interface StoreService {

    /**
     * 当前用户的门店列表
     * @param StoreName 搜索关键字
     * @param PageSize
     * @param SkipCount
     * @param cb
     */
    @GET("/Store/QueryMyStoreList")
    void getStores(@Query("StoreName") String StoreName,
                   @Query("PageSize") int PageSize,
                   @Query("SkipCount") int SkipCount,
                   Callback<CommonModel<ListCommon<List<StoreModel>>>> cb);

    /**
     * 设置当前门店 (门店取请求头 StoreId)
     * @param cb
     */
    @POST("/Store/SetCurrentStore")
    void setStore(Callback<CommonModel> cb);

    /**
     * 库存查询的门店列表
     * @param StoreName 搜索关键字
     * @param PageSize
     * @param SkipCount
     * @param cb
     */
    @GET("/Stock/QueryStockStoreList")
    void getStockStores(@Query("StoreName") String StoreName,
                        @Query("PageSize") int PageSize,
                        @Query("SkipCount") int SkipCount,
                        Callback<CommonModel<ListCommon<List<StoreStatusModel>>>> cb);

    /**
     * 价格查询的门店列表
     * @param StoreName 搜索关键字
     * @param UserId
     * @param IsPage
     * @param PageSize
     * @param SkipCount
     * @param cb
     */
    @GET("/UnitPriceInvent/GetPriceStoreList")
    void getPriceStoreLists(@Query("StoreName") String StoreName,
                            @Query("UserId") String UserId,
                            @Query("IsPage") boolean IsPage,
                            @Query("PageSize") int PageSize,
                            @Query("SkipCount") int SkipCount,
                            Callback<CommonModel<ListCommon<List<StoreStatusModel>>>> cb);

    /**
     * 获取达成率数据
     * @param cb
     */
    @GET("/Task/GetSalesTarget")
    void getSalesTarget(Callback<CommonModel<SalesdataModel>> cb);

    /**
     * 办公菜单
     * @param cb
     */
    @GET("/SysMenu/GetMenuList")
    void getMenuList(Callback<CommonModel<MenuListModel>> cb);

    /**
     * 品牌菜单分组
     * @param cb
     */
    @GET("/SysMenu/GetBrandMenuList")
    void getBrandMenuList(Callback<CommonModel<List<MenuContentModel>>> cb);

    /**
     * H5 页面根地址, Content 为地址字符串
     * @param cb
     */
    @GET("/Common/GetWebBaseUrl")
    void getWebBaseUrl(Callback<CommonModel> cb);
}
