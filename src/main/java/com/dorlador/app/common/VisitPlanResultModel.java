package com.dorlador.app.common;

/**
 * 额外访店计划列表结果 (VisitPlan/Today, VisitPlan/All; 调用方不读取字段)
 */
public class VisitPlanResultModel {
}
