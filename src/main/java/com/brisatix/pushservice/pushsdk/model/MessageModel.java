package com.brisatix.pushservice.pushsdk.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A received push message as MessageStorage keeps it (MMKV, keyed by id): content is the payload,
 * expiry its maximum age, createdAt the local time it was stored, isRead set once it was read.
 */
public class MessageModel implements Parcelable {

    public String id;
    public String content;
    public Long expiry;
    public long createdAt;
    public boolean isRead;

    public MessageModel(String id, Long expiry, String content, boolean isRead) {
        this.id = id;
        this.expiry = expiry;
        this.content = content;
        this.isRead = isRead;
        this.createdAt = System.currentTimeMillis();
    }

    protected MessageModel(Parcel in) {
        id = in.readString();
        content = in.readString();
        expiry = in.readByte() == 0 ? null : in.readLong();
        createdAt = in.readLong();
        isRead = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(content);
        if (expiry == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(expiry);
        }
        dest.writeLong(createdAt);
        dest.writeByte((byte) (isRead ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MessageModel> CREATOR = new Creator<MessageModel>() {
        @Override
        public MessageModel createFromParcel(Parcel in) {
            return new MessageModel(in);
        }

        @Override
        public MessageModel[] newArray(int size) {
            return new MessageModel[size];
        }
    };
}
