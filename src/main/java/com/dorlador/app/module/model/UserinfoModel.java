/*
 * Holds one user's position, nickname and employee number as three plain strings; each getter
 * returns the field as stored and each setter overwrites it, with no checks, trimming or defaults,
 * so unset fields read as null.
 */
package com.dorlador.app.module.model;

public class UserinfoModel {
    /**  UserPosition : 职位 */
    private String UserPosition;
    /**   UserName : 用户昵称 */
    private String UserName;
    /**   UserNo : 工号 */
    private String UserNo;

    public String getUserPosition() {
        return UserPosition;
    }

    public void setUserPosition(String userPosition) {
        UserPosition = userPosition;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getUserNo() {
        return UserNo;
    }

    public void setUserNo(String userNo) {
        UserNo = userNo;
    }
}
