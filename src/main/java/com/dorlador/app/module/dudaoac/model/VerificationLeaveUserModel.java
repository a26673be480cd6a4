/*
 * Holds one leave entry for a user: id and name, the leave and return times each kept twice, as a
 * raw value and a separate string form, and two reason strings.
 */
package com.dorlador.app.module.dudaoac.model;

public class VerificationLeaveUserModel {
    private String UserId;
    private String UserName;
    private String LeaveTime;
    private String BackTime;
    /**
     * These string forms are set independently of LeaveTime and BackTime, so nothing keeps the two
     * versions of each time in step.
     */
    private String LeaveTimeString;
    private String BackTimeString;
    /**
     * Reson and OtherReson are separate fields with matching getter and setter names spelled the
     * same way, so renaming one means renaming its accessors too.
     */
    private String Reson;
    private String OtherReson;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getLeaveTime() {
        return LeaveTime;
    }

    public void setLeaveTime(String leaveTime) {
        LeaveTime = leaveTime;
    }

    public String getBackTime() {
        return BackTime;
    }

    public void setBackTime(String backTime) {
        BackTime = backTime;
    }

    public String getLeaveTimeString() {
        return LeaveTimeString;
    }

    public void setLeaveTimeString(String leaveTimeString) {
        LeaveTimeString = leaveTimeString;
    }

    public String getBackTimeString() {
        return BackTimeString;
    }

    public void setBackTimeString(String backTimeString) {
        BackTimeString = backTimeString;
    }

    public String getReson() {
        return Reson;
    }

    public void setReson(String reson) {
        Reson = reson;
    }

    public String getOtherReson() {
        return OtherReson;
    }

    public void setOtherReson(String otherReson) {
        OtherReson = otherReson;
    }
}
