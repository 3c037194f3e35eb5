/*
 * Holds one terminal record and lets it travel between Android components as a Parcel. Lombok
 * generates the accessors, equals, hashCode and toString, with setters that return the bean so
 * calls can chain. writeToParcel and the Parcel constructor must handle the same fields in the
 * same order, or every later value is read out of place. The Object-typed fields are never
 * parceled, so a copy rebuilt from a Parcel has them null.
 */
package com.brisatix.rennevel.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class CSBTerminalBean implements IBean, Parcelable {
    /**
     * Lombok also generates getters and setters for these public fields.
     */
    public String key;
    public String current_secret;
    public String sn;
    public String client_sn;
    public String merchant_name;
    public String store_name;
    private String id;
    private String device_fingerprint;
    private String name;
    private int type;
    private int status;
    /**
     * This and the other Object fields are skipped by writeToParcel and keep their default null
     * after unparceling.
     */
    private Object last_signon_time;
    private Object sdk_version;
    private Object os_version;
    private Object last_secret;
    private Object next_secret;
    private Object longitude;
    private Object latitude;
    private Object extra;
    private Object target;
    private Object target_type;
    private String store_id;
    private String merchant_id;
    private Object solicitor_id;
    private String vendor_id;
    private String vendor_app_id;
    private String vendor_app_appid;
    private long ctime;
    private long mtime;
    private boolean deleted;
    private int version;
    private String store_sn;
    private String merchant_sn;
    private String vendor_app_name;
    private String vendor_sn;
    private String vendor_name;

    /**
     * Reads strings, ints, longs and a byte in exactly the sequence writeToParcel writes them,
     * since a Parcel carries no field names.
     */
    public CSBTerminalBean(Parcel in) {
        key = in.readString();
        current_secret = in.readString();
        sn = in.readString();
        client_sn = in.readString();
        merchant_name = in.readString();
        store_name = in.readString();
        id = in.readString();
        device_fingerprint = in.readString();
        name = in.readString();
        type = in.readInt();
        status = in.readInt();
        store_id = in.readString();
        merchant_id = in.readString();
        vendor_id = in.readString();
        vendor_app_id = in.readString();
        vendor_app_appid = in.readString();
        ctime = in.readLong();
        mtime = in.readLong();
        deleted = in.readByte() != 0;
        version = in.readInt();
        store_sn = in.readString();
        merchant_sn = in.readString();
        vendor_app_name = in.readString();
        vendor_sn = in.readString();
        vendor_name = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild beans and arrays of beans from a Parcel.
     */
    public static final Creator<CSBTerminalBean> CREATOR = new Creator<CSBTerminalBean>() {
        @Override
        public CSBTerminalBean createFromParcel(Parcel in) {
            return new CSBTerminalBean(in);
        }

        @Override
        public CSBTerminalBean[] newArray(int size) {
            return new CSBTerminalBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero signals that the parceled data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        parcel.writeString(key);
        parcel.writeString(current_secret);
        parcel.writeString(sn);
        parcel.writeString(client_sn);
        parcel.writeString(merchant_name);
        parcel.writeString(store_name);
        parcel.writeString(id);
        parcel.writeString(device_fingerprint);
        parcel.writeString(name);
        parcel.writeInt(type);
        parcel.writeInt(status);
        parcel.writeString(store_id);
        parcel.writeString(merchant_id);
        parcel.writeString(vendor_id);
        parcel.writeString(vendor_app_id);
        parcel.writeString(vendor_app_appid);
        parcel.writeLong(ctime);
        parcel.writeLong(mtime);
        // Parcel here has no boolean writer, so the flag goes out as 1 or 0.
        parcel.writeByte((byte) (deleted ? 1 : 0));
        parcel.writeInt(version);
        parcel.writeString(store_sn);
        parcel.writeString(merchant_sn);
        parcel.writeString(vendor_app_name);
        parcel.writeString(vendor_sn);
        parcel.writeString(vendor_name);
    }
}
