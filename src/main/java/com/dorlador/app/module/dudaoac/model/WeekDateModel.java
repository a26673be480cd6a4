/*
 * Holds one week's start, end and name strings and makes them Parcelable so Android can pass them
 * between components. writeToParcel writes the three strings in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order.
 */
package com.dorlador.app.module.dudaoac.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WeekDateModel implements Parcelable {
    private String WeekStart;
    private String WeekEnd;
    private String WeekName;

    /**
     * The read order must match writeToParcel exactly; since all three fields are strings,
     * swapping two reads would silently swap their values instead of failing. Being the only
     * constructor and protected, it leaves CREATOR as the way other packages obtain instances.
     */
    protected WeekDateModel(Parcel in) {
        WeekStart = in.readString();
        WeekEnd = in.readString();
        WeekName = in.readString();
    }

    /**
     * Android finds this static field by the name CREATOR when unparcelling, so it must keep that
     * name and stay public static.
     */
    public static final Creator<WeekDateModel> CREATOR = new Creator<WeekDateModel>() {
        @Override
        public WeekDateModel createFromParcel(Parcel in) {
            return new WeekDateModel(in);
        }

        @Override
        public WeekDateModel[] newArray(int size) {
            return new WeekDateModel[size];
        }
    };

    public String getWeekStart() {
        return WeekStart;
    }

    public void setWeekStart(String weekStart) {
        WeekStart = weekStart;
    }

    public String getWeekEnd() {
        return WeekEnd;
    }

    public void setWeekEnd(String weekEnd) {
        WeekEnd = weekEnd;
    }

    public String getWeekName() {
        return WeekName;
    }

    public void setWeekName(String weekName) {
        WeekName = weekName;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(WeekStart);
        dest.writeString(WeekEnd);
        dest.writeString(WeekName);
    }
}
