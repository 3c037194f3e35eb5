/*
 * Parcelable carrying one state string, written and read as a single string so both ends stay in
 * step.
 */
package com.brisatix.rennevel.pos.controller.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PrintStatus implements Parcelable {
    private String state;


    public PrintStatus() {
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Looked up by the name CREATOR to rebuild instances from a parcel.
     */
    public static Creator<PrintStatus> CREATOR = new Creator<PrintStatus>() {
        @Override
        public PrintStatus createFromParcel(Parcel source) {
            return new PrintStatus(source);
        }

        @Override
        public PrintStatus[] newArray(int size) {
            return new PrintStatus[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(state);
    }

    public PrintStatus(String state) {
        this.state = state;
    }

    public PrintStatus(Parcel source) {
        this.state = source.readString();
    }
}
