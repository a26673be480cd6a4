/*
 * Wraps a batch of visit plans: a total, an extra string and the row list, all given at once to
 * the only constructor and changeable later through setters.
 */
package com.dorlador.app.module.dudaoac.model;

import java.util.List;

public class VisitPlanModel {
    private int Total;
    private String Extra;
    private List<VisitPlanObject> Rows;

    /**
     * Stores the list reference as given, so later changes to the caller's list show through
     * getRows.
     */
    public VisitPlanModel(int total, String extra, List<VisitPlanObject> rows) {
        Total = total;
        Extra = extra;
        Rows = rows;
    }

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

    public List<VisitPlanObject> getRows() {
        return Rows;
    }

    public void setRows(List<VisitPlanObject> rows) {
        Rows = rows;
    }
}
