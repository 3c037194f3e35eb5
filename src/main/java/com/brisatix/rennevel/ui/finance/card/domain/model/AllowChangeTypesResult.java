/*
 * Carries whether a change is allowed, the allowed type codes, and license and legal-person
 * details. Lombok supplies the accessors, and Parcelable support lets the object travel in a
 * Bundle or Intent.
 */
package com.brisatix.rennevel.ui.finance.card.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.brisatix.rennevel.data.model.IBean;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class AllowChangeTypesResult implements Parcelable,IBean{
    private boolean allow_change;

    private int[] types;

    private String license_name;

    private int license_type;

    private String legal_person_name;

    /**
     * Reads the fields in exactly the order writeToParcel writes them; reordering either side
     * would assign values to the wrong fields.
     */
    public AllowChangeTypesResult(Parcel in) {
        // The boolean travels as a byte, 1 for true and 0 for false.
        allow_change = in.readByte() != 0;
        // Paired with writeIntArray, which also carries a null array through as null.
        types = in.createIntArray();
        license_name = in.readString();
        license_type = in.readInt();
        legal_person_name = in.readString();
    }

    public static final Creator<AllowChangeTypesResult> CREATOR = new Creator<AllowChangeTypesResult>() {
        @Override
        public AllowChangeTypesResult createFromParcel(Parcel in) {
            return new AllowChangeTypesResult(in);
        }

        @Override
        public AllowChangeTypesResult[] newArray(int size) {
            return new AllowChangeTypesResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (allow_change ? 1 : 0));
        dest.writeIntArray(types);
        dest.writeString(license_name);
        dest.writeInt(license_type);
        dest.writeString(legal_person_name);
    }
}
