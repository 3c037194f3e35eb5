/*
 * Holds one log entry (timestamp text, event, content and an int time) and flattens it into an
 * Android Parcel. The Parcel constructor and CREATOR rebuild an entry from the same fields, so it
 * can be passed wherever Parcelables are accepted.
 */
package com.brisatix.pushservice.pushsdk.log;

import android.os.Parcel;
import android.os.Parcelable;

public class LogModel implements Parcelable {

    public String timestamp;
    public String event;
    public String content;
    public int time;

    public LogModel(String timestamp, String event, String content, int time) {
        this.timestamp = timestamp;
        this.time = time;
        this.event = event;
        this.content = content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(timestamp);
        parcel.writeString(event);
        parcel.writeString(content);
        parcel.writeInt(time);
    }

    public LogModel(Parcel in) {
        // Reads in the exact order writeToParcel writes: three strings, then the int. Reordering
        // either side would shift every field.
        timestamp = in.readString();
        event = in.readString();
        content = in.readString();
        time = in.readInt();
    }

    public static final Creator<LogModel> CREATOR = new Creator<LogModel>() {
        @Override
        public LogModel createFromParcel(Parcel in) {
            return new LogModel(in);
        }

        @Override
        public LogModel[] newArray(int size) {
            return new LogModel[size];
        }
    };
}
