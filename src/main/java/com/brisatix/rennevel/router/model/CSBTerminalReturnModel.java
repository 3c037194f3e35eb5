/*
 * Carries a terminal record through Android Parcels so it can pass between components. Lombok
 * generates accessors, equals, hashCode and toString, and chained setters that return the
 * instance. writeToParcel flattens the parcelable fields in a fixed sequence, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same sequence. Fields typed Object
 * are neither written nor read, so an instance rebuilt from a parcel has them null.
 */
package com.brisatix.rennevel.router.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.brisatix.rennevel.data.model.IBean;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class CSBTerminalReturnModel implements IBean, Parcelable {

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
     * Each read must mirror the write at the same position in writeToParcel; adding, removing or
     * reordering a field on only one side shifts every later value and reads it as the wrong type.
     */
    public CSBTerminalReturnModel(Parcel in) {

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
        // The boolean travels as one byte: writeToParcel stores 1 for true and 0 for false, and
        // any nonzero byte reads back as true.
        deleted = in.readByte() != 0;
        version = in.readInt();
        store_sn = in.readString();
        merchant_sn = in.readString();
        vendor_app_name = in.readString();
        vendor_sn = in.readString();
        vendor_name = in.readString();
    }

    /**
     * Android uses this factory to rebuild instances from a parcel and to allocate typed arrays
     * when an array of them is unparceled.
     */
    public static final Creator<CSBTerminalReturnModel> CREATOR = new Creator<CSBTerminalReturnModel>() {
        @Override
        public CSBTerminalReturnModel createFromParcel(Parcel in) {
            return new CSBTerminalReturnModel(in);
        }

        @Override
        public CSBTerminalReturnModel[] newArray(int size) {
            return new CSBTerminalReturnModel[size];
        }
    };



    @Override
    public int describeContents() {
        // Zero says the parceled data holds no file descriptors.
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
        // The two timestamps are written as 64-bit longs, matching the readLong calls in the
        // constructor.
        parcel.writeLong(ctime);
        parcel.writeLong(mtime);
        parcel.writeByte((byte) (deleted ? 1 : 0));
        parcel.writeInt(version);
        parcel.writeString(store_sn);
        parcel.writeString(merchant_sn);
        parcel.writeString(vendor_app_name);
        parcel.writeString(vendor_sn);
        parcel.writeString(vendor_name);
    }
}
