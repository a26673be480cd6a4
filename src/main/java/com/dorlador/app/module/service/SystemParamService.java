package com.dorlador.app.module.service;

import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.model.TaskTypeModel;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

/**
 * 系统参数 (任务类型) 与其他任务
 */
public interface SystemParamService {

    /**
     * 获取任务分类下的任务类型
     * @param TaskTypeCode 任务分类编码, 如 910/950
     * @param cb
     */
    @GET("/SystemParam/GetTaskType")
    void getTaskType(@Query("TaskTypeCode") String TaskTypeCode, Callback<CommonModel<List<TaskTypeModel>>> cb);

    /**
     * 新建其他任务 (会议/培训等)
     * @param StartTime
     * @param EndTime
     * @param TaskTypeCode
     * @param TaskDetailTypeCode
     * @param Remark
     * @param cb
     */
    @FormUrlEncoded
    @POST("/VisitPlan/AddOther")
    void commitOtherNew(@Field("StartTime") String StartTime,
                        @Field("EndTime") String EndTime,
                        @Field("TaskTypeCode") String TaskTypeCode,
                        @Field("TaskDetailTypeCode") String TaskDetailTypeCode,
                        @Field("Remark") String Remark,
                        Callback<CommonModel> cb);
}
