/*
 * Pairs a count, held as text, with a list of AttendanceRecordModel rows; nothing here keeps the
 * count equal to the list's size.
 */
package com.dorlador.app.module.sales.model;

import java.util.List;

public class AttendanceRecordListModel {

    private String Count;
    private List<AttendanceRecordModel> AttendanceList;

    public String getCount() {
        return Count;
    }

    public void setCount(String count) {
        Count = count;
    }

    public List<AttendanceRecordModel> getAttendanceList() {
        return AttendanceList;
    }

    public void setAttendanceList(List<AttendanceRecordModel> attendanceList) {
        AttendanceList = attendanceList;
    }
}
