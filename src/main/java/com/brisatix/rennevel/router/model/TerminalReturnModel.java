/*
 * Carries a terminal's key, secret, serial numbers and merchant and store names between Android
 * components by flattening them into a Parcel. writeToParcel writes the six strings in a fixed
 * order, and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 * Lombok supplies chained setters, getters, equals and hashCode.
 */
package com.brisatix.rennevel.router.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.brisatix.rennevel.data.model.IBean;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class TerminalReturnModel implements IBean, Parcelable {

    public String key;
    public String current_secret;
    public String sn;
    public String client_sn;
    public String merchant_name;
    public String store_name;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the read order in the Parcel constructor exactly. All six
        // values are strings, so swapping two lines would put one field's value into another
        // without any error.
        dest.writeString(this.key);
        dest.writeString(this.current_secret);
        dest.writeString(this.sn);
        dest.writeString(this.client_sn);
        dest.writeString(this.merchant_name);
        dest.writeString(this.store_name);
    }

    public TerminalReturnModel() {
    }

    public TerminalReturnModel(Parcel in) {
        this.key = in.readString();
        this.current_secret = in.readString();
        this.sn = in.readString();
        this.client_sn = in.readString();
        this.merchant_name = in.readString();
        this.store_name = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild instances from a Parcel. newArray only
     * allocates an empty array of the requested size.
     */
    public static final Parcelable.Creator<TerminalReturnModel> CREATOR = new Parcelable.Creator<TerminalReturnModel>() {
        @Override
        public TerminalReturnModel createFromParcel(Parcel source) {
            return new TerminalReturnModel(source);
        }

        @Override
        public TerminalReturnModel[] newArray(int size) {
            return new TerminalReturnModel[size];
        }
    };
}
