package com.dorlador.app.common;

/**
 * 访店计划门店 (getvisitplan 的列表项; 调用方不读取字段)
 */
public class StorevisitModel {
}
