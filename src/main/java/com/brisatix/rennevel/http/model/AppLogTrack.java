/*
 * Parcelable setting with two int reporting flags, sensors and volcengine, where 1 means report
 * and 0 means don't. Both default to 1. writeToParcel and the Parcel constructor must handle the
 * fields in the same order.
 */
package com.brisatix.rennevel.http.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.brisatix.util.model.BrisatixBean;

/**
 * description : app 日志设置
 */
public class AppLogTrack extends BrisatixBean implements Parcelable {
    public AppLogTrack() {
    }

    /**
     * sensors : 1
     * volcengine : 1
     */

    // 1 上报 0 不上报
    private int sensors = 1;
    /**
     * Uses the same 1/0 meaning as sensors and stays 1 until set.
     */
    private int volcengine = 1;

    public int getSensors() {
        return sensors;
    }

    public int getVolcengine() {
        return volcengine;
    }

    public void setSensors(int sensors) {
        this.sensors = sensors;
    }

    public void setVolcengine(int volcengine) {
        this.volcengine = volcengine;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, sensors then volcengine, must match the reads in AppLogTrack(Parcel).
        dest.writeInt(this.sensors);
        dest.writeInt(this.volcengine);
    }

    /**
     * Reads in the same order as writeToParcel; swapping the two reads would swap the flags.
     */
    public AppLogTrack(Parcel in) {
        this.sensors = in.readInt();
        this.volcengine = in.readInt();
    }

    /**
     * Lets Android rebuild instances from a Parcel, and newArray returns an array of the given
     * size filled with nulls.
     */
    public static final Creator<AppLogTrack> CREATOR = new Creator<AppLogTrack>() {
        @Override
        public AppLogTrack createFromParcel(Parcel source) {
            return new AppLogTrack(source);
        }

        @Override
        public AppLogTrack[] newArray(int size) {
            return new AppLogTrack[size];
        }
    };
}
