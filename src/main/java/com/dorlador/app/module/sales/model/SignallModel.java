/*
 * Serializable record of one day's sign-in and sign-out. Each side has an int id, a time, a photo,
 * an address, a correct-area value and a comment; the record adds the class, the scheduled time
 * and the store location as text, plus an int IsCanSign flag. The on-duty and off-duty groups are
 * independent, so a record may have one side filled and the other left at its defaults.
 */
package com.dorlador.app.module.sales.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the members; adding, removing or
 * retyping any field, IsCanSign included, changes it.
 */
public class SignallModel  implements Serializable{
    /**
     * The int ids read 0 until set, so 0 is what an unset side's id looks like; the String fields
     * read null.
     */
    private int OnDutyId;
    private int OffDutyId;
    private String OnDutyTime;
    private String OnDutyPhoto;
    private String OnDutyAddress;
    private String OnDutyCorrectArea;
    private String OnDutyComment;
    private String OffDutyTime;
    private String OffDutyPhoto;
    private String OffDutyAddress;
    private String OffDutyCorrectArea;
    private String OffDutyComment;
    private String Classes;
    private String SchedulingTime;
    /**
     * Held as a single string; nothing here parses it.
     */
    private String StoreLatlng;

    public int getOnDutyId() {
        return OnDutyId;
    }

    public void setOnDutyId(int onDutyId) {
        OnDutyId = onDutyId;
    }

    public int getOffDutyId() {
        return OffDutyId;
    }

    public void setOffDutyId(int offDutyId) {
        OffDutyId = offDutyId;
    }

    public String getOnDutyTime() {
        return OnDutyTime;
    }

    public void setOnDutyTime(String onDutyTime) {
        OnDutyTime = onDutyTime;
    }

    public String getOnDutyPhoto() {
        return OnDutyPhoto;
    }

    public void setOnDutyPhoto(String onDutyPhoto) {
        OnDutyPhoto = onDutyPhoto;
    }

    public String getOnDutyAddress() {
        return OnDutyAddress;
    }

    public void setOnDutyAddress(String onDutyAddress) {
        OnDutyAddress = onDutyAddress;
    }

    public String getOnDutyCorrectArea() {
        return OnDutyCorrectArea;
    }

    public void setOnDutyCorrectArea(String onDutyCorrectArea) {
        OnDutyCorrectArea = onDutyCorrectArea;
    }

    public String getOnDutyComment() {
        return OnDutyComment;
    }

    public void setOnDutyComment(String onDutyComment) {
        OnDutyComment = onDutyComment;
    }

    public String getOffDutyTime() {
        return OffDutyTime;
    }

    public void setOffDutyTime(String offDutyTime) {
        OffDutyTime = offDutyTime;
    }

    public String getOffDutyPhoto() {
        return OffDutyPhoto;
    }

    public void setOffDutyPhoto(String offDutyPhoto) {
        OffDutyPhoto = offDutyPhoto;
    }

    public String getOffDutyAddress() {
        return OffDutyAddress;
    }

    public void setOffDutyAddress(String offDutyAddress) {
        OffDutyAddress = offDutyAddress;
    }

    public String getOffDutyCorrectArea() {
        return OffDutyCorrectArea;
    }

    public void setOffDutyCorrectArea(String offDutyCorrectArea) {
        OffDutyCorrectArea = offDutyCorrectArea;
    }

    public String getOffDutyComment() {
        return OffDutyComment;
    }

    public void setOffDutyComment(String offDutyComment) {
        OffDutyComment = offDutyComment;
    }

    public String getClasses() {
        return Classes;
    }

    public void setClasses(String classes) {
        Classes = classes;
    }

    public String getSchedulingTime() {
        return SchedulingTime;
    }

    public void setSchedulingTime(String schedulingTime) {
        SchedulingTime = schedulingTime;
    }

    public String getStoreLatlng() {
        return StoreLatlng;
    }

    public void setStoreLatlng(String storeLatlng) {
        StoreLatlng = storeLatlng;
    }

    /**
     * Declared after the accessors above, which Java allows. An int, not a boolean, so any number
     * can be stored, and an unset value reads 0.
     */
    private int IsCanSign;

    public int getIsCanSign() {
        return IsCanSign;
    }

    public void setIsCanSign(int isCanSign) {
        IsCanSign = isCanSign;
    }
}
