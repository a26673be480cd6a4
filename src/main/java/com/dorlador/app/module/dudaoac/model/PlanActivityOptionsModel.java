/*
 * Describes one activity option by an int id, a type string, a has flag, and text fields for
 * start, end and arrival times, an arrival count and a comment. It can be built empty and filled
 * through setters. It can also be filled in one call through the eight-argument constructor, whose
 * parameter order is id, type, has, start, end, arrival time, arrival count, comment.
 */
package com.dorlador.app.module.dudaoac.model;

public class PlanActivityOptionsModel {
    private int OptionId;
    private String OptionType;
    /**
     * Boxed Boolean, so it can be null as well as true or false. Unboxing a null into a boolean
     * throws NullPointerException.
     */
    private Boolean Has;
    private String StartTime;
    private String EndTime;
    private String ArrivalTime;
    /**
     * The count is held as text, so any numeric use needs parsing first; a null or empty value
     * fails that parse.
     */
    private String ArrivalCount;
    private String Comment;

    public int getOptionId() {
        return OptionId;
    }

    public void setOptionId(int optionId) {
        OptionId = optionId;
    }

    public String getOptionType() {
        return OptionType;
    }

    public void setOptionType(String optionType) {
        OptionType = optionType;
    }

    public Boolean getHas() {
        return Has;
    }

    public void setHas(Boolean has) {
        Has = has;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getArrivalTime() {
        return ArrivalTime;
    }

    public void setArrivalTime(String arrivalTime) {
        ArrivalTime = arrivalTime;
    }

    public String getArrivalCount() {
        return ArrivalCount;
    }

    public void setArrivalCount(String arrivalCount) {
        ArrivalCount = arrivalCount;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }

    public PlanActivityOptionsModel(int optionId,String optionType,Boolean has,String startTime,String endTime,String arrivalTime,
                                    String arrivalCount,String comment){
        this.OptionId=optionId;
        this.OptionType=optionType;
        this.Has=has;
        this.StartTime=startTime;
        this.EndTime=endTime;
        this.ArrivalTime=arrivalTime;
        this.ArrivalCount=arrivalCount;
        this.Comment=comment;
    }
    public PlanActivityOptionsModel() {
    }
}
