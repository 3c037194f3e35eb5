/*
 * Describes a device tied to a login account and lets it pass between Android components as a
 * Parcel. Lombok supplies chained accessors, toString, and equals and hashCode that include the
 * superclass. writeToParcel and the Parcel constructor must handle the nine fields in the same
 * order and types.
 */
package com.brisatix.rennevel.ui.login.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.brisatix.util.model.BrisatixBean;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString
public class MasterDeviceInfo extends BrisatixBean implements Parcelable {


    /**
     * Android looks up this static CREATOR to rebuild instances, and createFromParcel hands the
     * parcel to the reading constructor.
     */
    public static final Creator<MasterDeviceInfo> CREATOR = new Creator<MasterDeviceInfo>() {
        @Override
        public MasterDeviceInfo createFromParcel(Parcel source) {
            return new MasterDeviceInfo(source);
        }

        @Override
        public MasterDeviceInfo[] newArray(int size) {
            return new MasterDeviceInfo[size];
        }
    };

    private int device_type;

    /**
     * 设备名称
     */
    private String device_name;
    /**
     * 设备品牌
     */
    private String device_brand;
    /**
     * 设备型号
     */
    private String device_model;

    /**
     * 设备号
     */
    private String device_fingerprint;

    private String platform;
    /**
     * 上次登录时间
     */
    private long last_visit_time;

    private int default_device;

    /**
     * 主设备授权登陆
     * true：授权 false：不是主授权
     */
    private boolean master_device_auth;

    /** The login answer's JSON converter (fastjson) creates the bean through this one. */
    public MasterDeviceInfo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so adding or reordering a field
     * in only one place shifts every later read.
     */
    public MasterDeviceInfo(Parcel in) {
        this.device_type = in.readInt();
        this.device_name = in.readString();
        this.device_brand = in.readString();
        this.device_model = in.readString();
        this.device_fingerprint = in.readString();
        this.platform = in.readString();
        this.last_visit_time = in.readLong();
        this.default_device = in.readInt();
        // The flag travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        this.master_device_auth = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the fields declared here are written, so any state held by BrisatixBean does not
        // survive the parcel.
        dest.writeInt(this.device_type);
        dest.writeString(this.device_name);
        dest.writeString(this.device_brand);
        dest.writeString(this.device_model);
        dest.writeString(this.device_fingerprint);
        dest.writeString(this.platform);
        dest.writeLong(this.last_visit_time);
        dest.writeInt(this.default_device);
        dest.writeByte(this.master_device_auth ? (byte) 1 : (byte) 0);
    }
}
