/*
 * Serializable record of one expense claim: destination, status text and code, creation, start and
 * end times as text, a reason, totals, photo fields, an approval reason, user and store fields,
 * and a list of ExpenseListModel line items. The items can also be held as a single string in
 * ReimburseListString, and the class does not keep that string and the list in step. Two accessor
 * pairs, getReason/setReason and getReanson/setReanson, read and write the same Reason field, and
 * toString renders most fields as text.
 */
package com.dorlador.app.module.sales.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the members and any field change
 * alters it. Serializing also walks ReimburseList, which works when the list's own class is
 * serializable, since its ExpenseListModel items are.
 */
public class ExpenseModel  implements Serializable{
    private String Id;
    private String Destination;
    private String Status;
    private String StatusCode;
    private String StrCreateTime;
    private String Reason;
    /**
     * TotalCost and Total are separate strings; nothing here derives either one from the other or
     * from the items' Cost values.
     */
    private String TotalCost;
    private String Photos;
    private String PhotosUrls;
    private String StrStartTime;
    private String StrEndTime;
    /**
     * Null until set; getReimburseList returns this same list, so edits made by a caller show in
     * this object.
     */
    private List<ExpenseListModel> ReimburseList;
    //ReimburseListString
    private String ReimburseListString;
    //ReimbursementCategory
    private String ReimbursementCategory;
    private String ApproveReason;

    //UserName,Total,StoreId,StoreName
    private String UserName;
    private String Total;
    private String StoreId;
    private String StoreName;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getDestination() {
        return Destination;
    }

    public void setDestination(String destination) {
        Destination = destination;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(String statusCode) {
        StatusCode = statusCode;
    }

    public String getStrCreateTime() {
        return StrCreateTime;
    }

    public void setStrCreateTime(String strCreateTime) {
        StrCreateTime = strCreateTime;
    }

    /**
     * Same field as getReason: a value set through setReason is read back here, and the other way
     * round.
     */
    public String getReanson() {
        return Reason;
    }

    public void setReanson(String reason) {
        Reason = reason;
    }

    public String getTotalCost() {
        return TotalCost;
    }

    public void setTotalCost(String totalCost) {
        TotalCost = totalCost;
    }

    public String getPhotos() {
        return Photos;
    }

    public void setPhotos(String photos) {
        Photos = photos;
    }

    public String getPhotosUrls() {
        return PhotosUrls;
    }

    public void setPhotosUrls(String photosUrls) {
        PhotosUrls = photosUrls;
    }

    public String getStrStartTime() {
        return StrStartTime;
    }

    public void setStrStartTime(String strStartTime) {
        StrStartTime = strStartTime;
    }

    public String getStrEndTime() {
        return StrEndTime;
    }

    public void setStrEndTime(String strEndTime) {
        StrEndTime = strEndTime;
    }

    public List<ExpenseListModel> getReimburseList() {
        return ReimburseList;
    }

    public void setReimburseList(List<ExpenseListModel> reimburseList) {
        ReimburseList = reimburseList;
    }

    public String getReimburseListString() {
        return ReimburseListString;
    }

    public void setReimburseListString(String reimburseListString) {
        ReimburseListString = reimburseListString;
    }

    public String getReimbursementCategory() {
        return ReimbursementCategory;
    }

    public void setReimbursementCategory(String reimbursementCategory) {
        ReimbursementCategory = reimbursementCategory;
    }

    public String getApproveReason() {
        return ApproveReason;
    }

    public void setApproveReason(String approveReason) {
        ApproveReason = approveReason;
    }

    /**
     * Second accessor pair over Reason; either pair may be used, and both see one value.
     */
    public String getReason() {
        return Reason;
    }

    public void setReason(String reason) {
        Reason = reason;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getTotal() {
        return Total;
    }

    public void setTotal(String total) {
        Total = total;
    }

    public String getStoreId() {
        return StoreId;
    }

    public void setStoreId(String storeId) {
        StoreId = storeId;
    }

    public String getStoreName() {
        return StoreName;
    }

    public void setStoreName(String storeName) {
        StoreName = storeName;
    }

    @Override
    public String toString() {
        // Each string field is wrapped in single quotes, so an unset field prints as Id='null'.
        // ReimburseList is printed without quotes through the list's own toString, and
        // ApproveReason is not part of the output.
        return "ExpenseModel{" +
                "Id='" + Id + '\'' +
                ", Destination='" + Destination + '\'' +
                ", Status='" + Status + '\'' +
                ", StatusCode='" + StatusCode + '\'' +
                ", StrCreateTime='" + StrCreateTime + '\'' +
                ", Reason='" + Reason + '\'' +
                ", TotalCost='" + TotalCost + '\'' +
                ", Photos='" + Photos + '\'' +
                ", PhotosUrls='" + PhotosUrls + '\'' +
                ", StrStartTime='" + StrStartTime + '\'' +
                ", StrEndTime='" + StrEndTime + '\'' +
                ", ReimburseList=" + ReimburseList +
                ", ReimburseListString='" + ReimburseListString + '\'' +
                ", ReimbursementCategory='" + ReimbursementCategory + '\'' +
                ", UserName='" + UserName + '\'' +
                ", Total='" + Total + '\'' +
                ", StoreId='" + StoreId + '\'' +
                ", StoreName='" + StoreName + '\'' +
                '}';
    }
}
