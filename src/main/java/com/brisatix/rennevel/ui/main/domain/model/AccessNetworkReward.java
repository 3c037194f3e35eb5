/*
 * Carries the invitee reward response (flag, picture, text, link and close state) and lets it
 * cross Android component boundaries as a Parcelable, written by writeToParcel and rebuilt by the
 * Parcel constructor through CREATOR.
 */
package com.brisatix.rennevel.ui.main.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

import api.ApiResponse;

public class AccessNetworkReward extends ApiResponse implements Parcelable {

    private boolean newInvitee;//是否为新受邀用户
    private String picUrl;
    private String desc;
    private String url;
    private boolean close;

    /**
     * Reads fields in exactly the order writeToParcel writes them: newInvitee, picUrl, desc, url,
     * close. Each boolean travels as one byte, and any nonzero byte reads back as true. Changing
     * the order on only one side shifts every later field.
     */
    public AccessNetworkReward(Parcel in) {
        newInvitee = in.readByte() != 0;
        picUrl = in.readString();
        desc = in.readString();
        url = in.readString();
        close = in.readByte() != 0;
    }

    public static final Creator<AccessNetworkReward> CREATOR = new Creator<AccessNetworkReward>() {
        @Override
        public AccessNetworkReward createFromParcel(Parcel in) {
            return new AccessNetworkReward(in);
        }

        @Override
        public AccessNetworkReward[] newArray(int size) {
            return new AccessNetworkReward[size];
        }
    };

    public String getDesc() {
        return desc;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getUrl() {
        return url;
    }

    public boolean isClose() {
        return close;
    }

    public boolean isNewInvitee() {
        return newInvitee;
    }

    /**
     * close is the only field with a setter, and the setter returns this for chaining;
     * writeToParcel writes only these five fields and does not call the superclass.
     */
    public AccessNetworkReward setClose(boolean close) {
        this.close = close;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (newInvitee ? 1 : 0));
        dest.writeString(picUrl);
        dest.writeString(desc);
        dest.writeString(url);
        dest.writeByte((byte) (close ? 1 : 0));
    }
}
