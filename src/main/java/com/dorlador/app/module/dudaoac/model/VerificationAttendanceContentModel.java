/*
 * Wraps one batch of attendance results: a total count, an extra string and a list of per-user
 * attendance rows, each set independently with no validation.
 */
package com.dorlador.app.module.dudaoac.model;

import java.util.List;

public class VerificationAttendanceContentModel {
    /**
     * Set separately from the list, so it need not equal the list's size.
     */
    private int TotalCount;
    private String Extra;
    private List<VerificationAttendanceUserModel> list;

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }

    public String getExtra() {
        return Extra;
    }

    public void setExtra(String extra) {
        Extra = extra;
    }

    /**
     * Returns the stored list reference itself, so a caller's changes show up here; it is null
     * until setList runs.
     */
    public List<VerificationAttendanceUserModel> getList() {
        return list;
    }

    public void setList(List<VerificationAttendanceUserModel> list) {
        this.list = list;
    }
}
