/*
 * A page of IntegralDataModel entries with an int total count that is not tied to the list's size.
 */
package com.dorlador.app.module.sales.model;

import java.util.List;

public class IntegralListModel {

    private int TotalCount;
    /**
     * In expressions in this class, such as List.of(...), the name List means this field rather
     * than the imported type; in type positions it still means java.util.List.
     */
    private List<IntegralDataModel> List;

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }

    public List<IntegralDataModel> getList() {
        return List;
    }

    public void setList(List<IntegralDataModel> list) {
        List = list;
    }
}
