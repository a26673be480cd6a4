/*
 * Wraps one page of work-order list data: a total, an extra string and a list of
 * PlanTaskDetailsModel rows.
 */
package com.dorlador.app.module.dudaoac.model;

import java.util.List;

public class PlanTaskNetModel {
    /**
     * Total : 1
     * Extra : 1155
     * Rows : [{"TaskPlanId":"6cb82be1-e59e-e711-aa89-388345259e9c","StoreId":"d549e32f-14f0-48f2-926a-bb6060cbe637","StoreNo":"0b76500e-e89f-4a81-b0bf-1d9f4ba67eac","StoreName":"0B76500E-E89F-4A81-B0BF-1D9F4BA67EAC","Address":"","Latitude":"","EffectRange":"","TaskStatus":"进行中","AuditStatus":"","TaskType":"手工创建","TaskPlanType":"产品铺货","PlanStartTime":"","PlanEndTime":"","StartTime":"","EndTime":"","ApproveReason":""}]
     */

    private int Total;
    /**
     * Extra is text, even though the sample shows a number.
     */
    private String Extra;
    /**
     * Total is held apart from this list, and nothing here ties it to Rows.size(). Rows stays null
     * until setRows runs.
     */
    private List<PlanTaskDetailsModel> Rows;

    public int getTotal() {
        return Total;
    }

    public void setTotal(int total) {
        Total = total;
    }

    public String getExtra() {
        return Extra;
    }

    public void setExtra(String extra) {
        Extra = extra;
    }

    public List<PlanTaskDetailsModel> getRows() {
        return Rows;
    }

    public void setRows(List<PlanTaskDetailsModel> rows) {
        Rows = rows;
    }
}
