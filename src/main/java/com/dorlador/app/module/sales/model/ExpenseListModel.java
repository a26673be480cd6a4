/*
 * Serializable line item of an expense: id, type code and type text, cost, detail, remark and an
 * attachment, all strings. ExpenseModel keeps a list of them in ReimburseList.
 */
package com.dorlador.app.module.sales.model;

import java.io.Serializable;

/**
 * No toString is declared, so when ExpenseModel.toString prints ReimburseList, each item shows in
 * the default class-name-and-hash form, not its fields.
 */
public class ExpenseListModel implements Serializable {
    private String Id;
    private String TypeCode;
    private String Type;
    private String Cost;
    private String Detail;
    private String Remark;
    private String Attach;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getTypeCode() {
        return TypeCode;
    }

    public void setTypeCode(String typeCode) {
        TypeCode = typeCode;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getCost() {
        return Cost;
    }

    public void setCost(String cost) {
        Cost = cost;
    }

    public String getDetail() {
        return Detail;
    }

    public void setDetail(String detail) {
        Detail = detail;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getAttach() {
        return Attach;
    }

    public void setAttach(String attach) {
        Attach = attach;
    }

}
