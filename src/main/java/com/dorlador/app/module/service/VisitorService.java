package com.dorlador.app.module.service;

import com.dorlador.app.common.CommonModel;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

/**
 * 访店相关操作
 */
public interface VisitorService {

    /**
     * 离店, 记录离店时间
     * @param VisitPlanId
     * @param cb
     */
    @FormUrlEncoded
    @POST("/VisitPlan/LeaveStore")
    void leaveStore(@Field("VisitPlanId") String VisitPlanId, Callback<CommonModel> cb);
}
