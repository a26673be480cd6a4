/*
 * Two remaining-balance values held as Strings with plain accessors. Unlike the two vacation
 * record classes, it does not implement Serializable, and it applies no numeric parsing or range
 * check.
 */
package com.dorlador.app.module.sales.model;

public class VacationDurationModel {
    private String RemainedAnnual;
    private String ReaminedTakeOff;

    public String getRemainedAnnual() {
        return RemainedAnnual;
    }

    public void setRemainedAnnual(String remainedAnnual) {
        RemainedAnnual = remainedAnnual;
    }

    public String getReaminedTakeOff() {
        return ReaminedTakeOff;
    }

    public void setReaminedTakeOff(String reaminedTakeOff) {
        ReaminedTakeOff = reaminedTakeOff;
    }
}
