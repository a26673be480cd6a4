/*
 * Declares two Retrofit 1 GET calls: one pages through notices with PageSize and PageIndex, the
 * other links a mobile number to a registration id. Both return their results asynchronously
 * through the trailing Callback.
 */
package com.dorlador.app.module.service;

import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.model.NotifyModel;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface NotifyService {
    @GET("/AttendanceNotice/GetMyNotice")
    void getNoticeMessages(@Query("PageSize")int PageSize,
                           @Query("PageIndex")int PageIndex,
                           Callback<CommonModel<NotifyModel>> callback);
    @GET("/AttendanceNoticeManage/ChangeDeviceRegistration")
    void changeDeviceRegistration(@Query("Mobile")String Mobile,
                                  @Query("RegistrationId")String RegistrationId,
                                  Callback<CommonModel<Boolean>> callback);
}
