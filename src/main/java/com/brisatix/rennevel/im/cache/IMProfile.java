/*
 * Holds one user's profile-card state and lets it pass between Android components as a Parcelable;
 * Lombok supplies the getters, setters, equals and the no-argument constructor.
 */
package com.brisatix.rennevel.im.cache;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The state of the chat's profile card (indirect payment offer) for one user: whether it is
 * offered, and when it was shown, opened or closed (and how often closed).
 */
@Data
@NoArgsConstructor
public class IMProfile implements Parcelable {
    private boolean indirectPayment;
    private boolean showProfile;
    private long showProfileTime;
    private boolean openProfile;
    private long openProfileTime;
    private boolean closeProfile;
    private long closeProfileTime;
    private int closeProfileCount;

    /**
     * Fields are read in exactly the order writeToParcel writes them; changing the order or a type
     * in only one of the two methods shifts every later value. Each boolean comes back from a
     * single byte, and any nonzero byte means true.
     */
    protected IMProfile(Parcel in) {
        indirectPayment = in.readByte() != 0;
        showProfile = in.readByte() != 0;
        showProfileTime = in.readLong();
        openProfile = in.readByte() != 0;
        openProfileTime = in.readLong();
        closeProfile = in.readByte() != 0;
        closeProfileTime = in.readLong();
        closeProfileCount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (indirectPayment ? 1 : 0));
        dest.writeByte((byte) (showProfile ? 1 : 0));
        dest.writeLong(showProfileTime);
        dest.writeByte((byte) (openProfile ? 1 : 0));
        dest.writeLong(openProfileTime);
        dest.writeByte((byte) (closeProfile ? 1 : 0));
        dest.writeLong(closeProfileTime);
        dest.writeInt(closeProfileCount);
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel carries no file descriptors.
        return 0;
    }

    /**
     * CREATOR rebuilds instances through the Parcel constructor; newArray only allocates an array
     * of nulls of the requested size.
     */
    public static final Creator<IMProfile> CREATOR = new Creator<IMProfile>() {
        @Override
        public IMProfile createFromParcel(Parcel in) {
            return new IMProfile(in);
        }

        @Override
        public IMProfile[] newArray(int size) {
            return new IMProfile[size];
        }
    };
}
