/*
 * Commission list wrapper holding its records under the Rows key; the list is null when the key is
 * absent.
 */
package com.dorlador.app.module.home.model;

import java.util.List;

/**
 * 佣金明细列表
 */
public class CommissionRowsModel {

    private List<CommissionModel> Rows;

    public List<CommissionModel> getRows() {
        return Rows;
    }

    public void setRows(List<CommissionModel> rows) {
        Rows = rows;
    }
}
