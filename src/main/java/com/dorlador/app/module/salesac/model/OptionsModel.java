/*
 * Describes one option of a plan activity, the element type of DetailModel's option list. It holds
 * an id, a name and a type, a presence flag, start, end and arrival times, an arrival count, a
 * comment and a list of photo strings. The only constructor takes all ten values, and plain
 * getters and setters read and replace them afterwards.
 */
package com.dorlador.app.module.salesac.model;

import java.util.List;

public class OptionsModel {

    private int OptionId;
    private String OptionName;
    private String OptionType;
    /**
     * A boxed Boolean, so null is possible besides true and false, and unboxing a null throws.
     */
    private Boolean Has;
    private String StartTime;
    private String EndTime;
    private String ArrivalTime;
    /**
     * The arrival count is a string, so it must be parsed before any numeric check or arithmetic.
     */
    private String ArrivalCount;
    private String Comment;
    /**
     * getPhotos returns the stored list itself, so edits made through it change this model.
     */
    private List<String> Photos;

    /**
     * The ten arguments are stored in field order with no checks. With no other constructor, every
     * field must be supplied, even if as null.
     */
    public OptionsModel(int optionId, String optionName, String optionType, Boolean has, String startTime, String endTime, String arrivalTime, String arrivalCount, String comment, List<String> photos) {
        OptionId = optionId;
        OptionName = optionName;
        OptionType = optionType;
        Has = has;
        StartTime = startTime;
        EndTime = endTime;
        ArrivalTime = arrivalTime;
        ArrivalCount = arrivalCount;
        Comment = comment;
        Photos = photos;
    }

    public int getOptionId() {
        return OptionId;
    }

    public void setOptionId(int optionId) {
        OptionId = optionId;
    }

    public String getOptionName() {
        return OptionName;
    }

    public void setOptionName(String optionName) {
        OptionName = optionName;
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

    public List<String> getPhotos() {
        return Photos;
    }

    public void setPhotos(List<String> photos) {
        Photos = photos;
    }
}
