/*
 * Describes one sound item with server metadata, an on/off flag and its local file path, and can
 * be passed between Android components as a Parcelable. writeToParcel writes every field and the
 * Parcel constructor reads them back in the same order, so the two lists must change together.
 * Lombok adds chained getters and setters, and getWrapId derives the file name used for the sound.
 */
package com.brisatix.rennevel.ui.setting.sound.dialet.domain.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.brisatix.rennevel.data.model.IBean;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@SuppressWarnings("ALL")
@Accessors(chain = true)
@Getter
@Setter
public class NonTradeSound implements IBean, Parcelable {
    private String id;
    private String stringId;
    private String name;
    private String intro;
    private String remark;
    private long byteSize;
    private String packUrl;
    private String previewUrl;
    private String crc64Checksum;
    private long priority;
    private String ctime;
    private String mtime;
    private boolean disabled;
    private int osType;
    private int type;
    private int relateTo;
    private String createPerson;
    private String modifyPerson;
    private String fileName;
    //是否开启
    private boolean open;
    //语音文件本地路径
    private String fileLocalPath;

    /**
     * Android calls this to rebuild single instances and arrays when unparcelling.
     */
    public static final Creator<NonTradeSound> CREATOR = new Creator<NonTradeSound>() {
        @Override
        public NonTradeSound createFromParcel(Parcel in) {
            return new NonTradeSound(in);
        }

        @Override
        public NonTradeSound[] newArray(int size) {
            return new NonTradeSound[size];
        }
    };

    /**
     * Reads in exactly the order writeToParcel writes: strings first, then byteSize as a long
     * after remark, and so on; any mismatch shifts every later field. This is the only declared
     * constructor.
     */
    public NonTradeSound(Parcel in) {
        this.id = in.readString();
        this.stringId = in.readString();
        this.name = in.readString();
        this.intro = in.readString();
        this.remark = in.readString();
        this.byteSize = in.readLong();
        this.packUrl = in.readString();
        this.previewUrl = in.readString();
        this.crc64Checksum = in.readString();
        this.priority = in.readLong();
        this.ctime = in.readString();
        this.mtime = in.readString();
        // Booleans travel as one byte, with any nonzero value meaning true.
        this.disabled = in.readByte() != 0;
        this.osType = in.readInt();
        this.type = in.readInt();
        this.relateTo = in.readInt();
        this.createPerson = in.readString();
        this.modifyPerson = in.readString();
        this.fileName = in.readString();
        this.open = in.readByte() != 0;
        this.fileLocalPath = in.readString();
    }

    /**
     * Returns fileName when it is non-empty, otherwise id plus .mp3; for example, id 42 with a
     * null or empty fileName gives 42.mp3, and a null id gives null.mp3.
     */
    public String getWrapId(){
        if (TextUtils.isEmpty(fileName)){
            return id + ".mp3";
        }
        return fileName;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.stringId);
        dest.writeString(this.name);
        dest.writeString(this.intro);
        dest.writeString(this.remark);
        dest.writeLong(this.byteSize);
        dest.writeString(this.packUrl);
        dest.writeString(this.previewUrl);
        dest.writeString(this.crc64Checksum);
        dest.writeLong(this.priority);
        dest.writeString(this.ctime);
        dest.writeString(this.mtime);
        // Writes true as 1 and false as 0, which the constructor's readByte check turns back into
        // booleans.
        dest.writeByte((byte) (this.disabled ? 1 : 0));
        dest.writeInt(this.osType);
        dest.writeInt(this.type);
        dest.writeInt(this.relateTo);
        dest.writeString(this.createPerson);
        dest.writeString(this.modifyPerson);
        dest.writeString(this.fileName);
        dest.writeByte((byte) (this.open ? 1 : 0));
        dest.writeString(this.fileLocalPath);
    }
}
