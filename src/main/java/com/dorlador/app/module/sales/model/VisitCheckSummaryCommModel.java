/*
 * A summary wrapper holding two String totals and a list of per-person VisitCheckSummaryModel
 * rows, with plain accessors.
 */
package com.dorlador.app.module.sales.model;

import java.util.List;

public class VisitCheckSummaryCommModel {

    private String HasDoneAll;
    private String HasDonePert;
    private List<VisitCheckSummaryModel> QueryPersionTaskPlanSumOutputList;

    public String getHasDoneAll() {
        return HasDoneAll;
    }

    public void setHasDoneAll(String hasDoneAll) {
        HasDoneAll = hasDoneAll;
    }

    public String getHasDonePert() {
        return HasDonePert;
    }

    public void setHasDonePert(String hasDonePert) {
        HasDonePert = hasDonePert;
    }

    /**
     * The accessor name differs from the field: this getter and setVisitCheckSummaryList read and
     * write QueryPersionTaskPlanSumOutputList. As a result, the bean property is
     * visitCheckSummaryList while the field keeps its own name.
     */
    public List<VisitCheckSummaryModel> getVisitCheckSummaryList() {
        return QueryPersionTaskPlanSumOutputList;
    }

    public void setVisitCheckSummaryList(List<VisitCheckSummaryModel> visitCheckSummaryList) {
        QueryPersionTaskPlanSumOutputList = visitCheckSummaryList;
    }
}
