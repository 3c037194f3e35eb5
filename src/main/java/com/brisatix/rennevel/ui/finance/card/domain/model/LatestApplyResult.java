/*
 * Carries one record of an application tied to a merchant. It holds ids, a contact phone, three
 * integer status codes, two long timestamps and a completion flag. Lombok's @Data and chained
 * @Accessors supply getters, setters that return this, equals, hashCode and toString. The
 * Parcelable code lets the record pass between Android components: writeToParcel writes the fields
 * in a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that
 * same order.
 */
package com.brisatix.rennevel.ui.finance.card.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.brisatix.rennevel.data.model.IBean;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class LatestApplyResult implements Parcelable, IBean {

    private int id;
    private String apply_id;
    private String account_verify_id;
    private String merchant_sn;
    private String merchant_id;
    private String merchant_name;
    private String apply_cellphone;
    private int change_type;
    private int status;
    private int process_status;
    private String description;
    private String bank_pre_id;
    private long create_at;
    private long update_at;
    private boolean completed;

    public static final Creator<LatestApplyResult> CREATOR = new Creator<LatestApplyResult>() {
        @Override
        public LatestApplyResult createFromParcel(Parcel in) {
            return new LatestApplyResult(in);
        }

        @Override
        public LatestApplyResult[] newArray(int size) {
            return new LatestApplyResult[size];
        }
    };

    /**
     * Reads the fields in exactly the order writeToParcel writes them; adding, removing or
     * reordering a field on one side but not the other shifts every later read. Because this
     * constructor is written out, Lombok adds no no-arg constructor.
     */
    public LatestApplyResult(Parcel in) {
        id = in.readInt();
        apply_id = in.readString();
        account_verify_id = in.readString();
        merchant_sn = in.readString();
        merchant_id = in.readString();
        merchant_name = in.readString();
        apply_cellphone = in.readString();
        change_type = in.readInt();
        status = in.readInt();
        process_status = in.readInt();
        description = in.readString();
        bank_pre_id = in.readString();
        create_at = in.readLong();
        update_at = in.readLong();
        // The flag travels as a byte, 1 for true and 0 for false, and any nonzero byte reads back
        // as true.
        completed = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(apply_id);
        dest.writeString(account_verify_id);
        dest.writeString(merchant_sn);
        dest.writeString(merchant_id);
        dest.writeString(merchant_name);
        dest.writeString(apply_cellphone);
        dest.writeInt(change_type);
        dest.writeInt(status);
        dest.writeInt(process_status);
        dest.writeString(description);
        dest.writeString(bank_pre_id);
        dest.writeLong(create_at);
        dest.writeLong(update_at);
        dest.writeByte((byte) (completed ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
