/*
 * Holds the store, merchant, device-name and operator details returned by the pre-bind lookup.
 * Because it implements Android Parcelable, it can be flattened into a Parcel and rebuilt from
 * one, for example when passed between components. Lombok supplies the accessors and equals.
 */
package com.brisatix.rennevel.pos.ui.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

import api.ApiResponse;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

@EqualsAndHashCode(callSuper = false)
@Data@ToString
@Accessors(chain = true)
public class PreBindInfo extends ApiResponse implements Parcelable {

    private String store_id;
    private String store_name;
    private String store_sn;
    private String merchant_id;
    private String device_name;
    private String operator_id;
    private String operator_name;

    /**
     * Reads the seven strings in the same order writeToParcel writes them; any mismatch would put
     * values into the wrong fields.
     */
    public PreBindInfo(Parcel in) {
        store_id = in.readString();
        store_name = in.readString();
        store_sn = in.readString();
        merchant_id = in.readString();
        device_name = in.readString();
        operator_id = in.readString();
        operator_name = in.readString();
    }

    /**
     * Android finds this static CREATOR field by reflection to rebuild instances and arrays when
     * unparcelling.
     */
    public static final Creator<PreBindInfo> CREATOR = new Creator<PreBindInfo>() {
        @Override
        public PreBindInfo createFromParcel(Parcel in) {
            return new PreBindInfo(in);
        }

        @Override
        public PreBindInfo[] newArray(int size) {
            return new PreBindInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel holds no special objects, such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order defines the parcel layout that the Parcel constructor depends on.
        dest.writeString(store_id);
        dest.writeString(store_name);
        dest.writeString(store_sn);
        dest.writeString(merchant_id);
        dest.writeString(device_name);
        dest.writeString(operator_id);
        dest.writeString(operator_name);
    }
}
