/*
 * Commission record read by Gson from the Message, CreateTime and Reward keys. All three are kept
 * as strings exactly as received; the amount and time are not parsed into numbers or dates.
 */
package com.dorlador.app.module.home.model;

/**
 * 佣金明细: 说明, 时间, 金额
 */
public class CommissionModel {

    private String Message;
    private String CreateTime;
    private String Reward;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getReward() {
        return Reward;
    }

    public void setReward(String reward) {
        Reward = reward;
    }
}
