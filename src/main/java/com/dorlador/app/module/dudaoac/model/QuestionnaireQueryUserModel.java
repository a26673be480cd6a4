/*
 * Mutable holder for one user: an identifier and a name as strings, plus a selection flag read by
 * isCheck and written by setCheck.
 */
package com.dorlador.app.module.dudaoac.model;

public class QuestionnaireQueryUserModel {
    private String UserId;

    private String UserName;

    /**
     * Starts false, the default for a boolean field, until setCheck changes it.
     */
    private boolean isCheck;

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

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
