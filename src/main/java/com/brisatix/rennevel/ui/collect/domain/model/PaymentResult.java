/*
 * Holds a payment outcome and moves it between components as a Parcelable. writeToParcel writes
 * the ten scalar fields, then the size of extra and extra itself; the Parcel constructor reads
 * them back in exactly that order, so adding or moving a field means changing both methods
 * together.
 */
package com.brisatix.rennevel.ui.collect.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.brisatix.util.model.BrisatixBean;

import java.util.HashMap;
import java.util.Map;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class PaymentResult extends BrisatixBean implements Parcelable {

    private String money;
    private String sn;
    private long time;
    private String type;
    private String status;
    private String backId;
    private String detail;
    private String notificationName;
    private String order_status;
    private String payType;
    private Map<String, Object> extra;

    public PaymentResult() {}

    public PaymentResult(Parcel in) {
        money = in.readString();
        sn = in.readString();
        time = in.readLong();
        type = in.readString();
        status = in.readString();
        backId = in.readString();
        detail = in.readString();
        notificationName = in.readString();
        order_status = in.readString();
        payType = in.readString();
        // A new map is made on every read, so extra is never null on the unparcelled copy even if
        // the sender's was.
        extra = new HashMap<>();
        // size written ahead of the map
        in.readInt();
        in.readMap(extra, String.class.getClassLoader());
    }

    public static final Creator<PaymentResult> CREATOR = new Creator<PaymentResult>() {
        @Override
        public PaymentResult createFromParcel(Parcel in) {
            return new PaymentResult(in);
        }

        @Override
        public PaymentResult[] newArray(int size) {
            return new PaymentResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(money);
        parcel.writeString(sn);
        parcel.writeLong(time);
        parcel.writeString(type);
        parcel.writeString(status);
        parcel.writeString(backId);
        parcel.writeString(detail);
        parcel.writeString(notificationName);
        parcel.writeString(order_status);
        parcel.writeString(payType);
        parcel.writeInt(extra == null ? 0 : extra.size());
        parcel.writeMap(extra);
    }
}
