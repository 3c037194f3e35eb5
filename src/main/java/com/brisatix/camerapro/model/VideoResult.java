package com.brisatix.camerapro.model;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoResult implements Parcelable {
    private String localUrl;
    private String videoId;

    public VideoResult() {
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getVideoId() {
        return videoId;
    }

    public VideoResult setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
        return  this;
    }

    public VideoResult setVideoId(String videoId) {
        this.videoId = videoId;
        return  this;
    }

    /**
     * Android looks this field up by the name CREATOR, so it must stay public static final.
     */
    public static final Parcelable.Creator<VideoResult> CREATOR = new Parcelable.Creator<VideoResult>() {
        @Override
        public VideoResult createFromParcel(Parcel in) {
            return new VideoResult(in);
        }

        @Override
        public VideoResult[] newArray(int size) {
            return new VideoResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both videoId and localUrl are written, so an instance rebuilt from a parcel keeps both. The
        // reads in the Parcel constructor must follow the same order as these writes.
        dest.writeString(videoId);
        dest.writeString(localUrl);
    }

    public VideoResult(Parcel parcel) {
        videoId = parcel.readString();
        localUrl = parcel.readString();
    }
}
