/*
 * Describes a dialog's content, namely its title, sub message, button labels and whether each
 * button is shown, and passes it between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor must use the same field order, and CREATOR is the entry Android uses to
 * rebuild instances.
 */
package com.brisatix.smart.order.model.dto.common;

import android.os.Parcel;
import android.os.Parcelable;

public class CommonDialogDTO implements Parcelable {

    private boolean supportNegativeBtn;
    private boolean supportPositiveBtn;
    private String title;
    private String subMessage;
    private String negativeBtnBtnText;
    private String positiveBtnText;

    public CommonDialogDTO(Parcel in) {
        // Reads in exactly the order writeToParcel writes: two flag bytes, then four strings;
        // reordering either side shifts every field after the change.
        supportNegativeBtn = in.readByte() != 0;
        supportPositiveBtn = in.readByte() != 0;
        title = in.readString();
        subMessage = in.readString();
        negativeBtnBtnText = in.readString();
        positiveBtnText = in.readString();
    }

    /**
     * Android finds this static field by the name CREATOR to rebuild single instances and arrays
     * from a Parcel.
     */
    public static final Creator<CommonDialogDTO> CREATOR = new Creator<CommonDialogDTO>() {
        @Override
        public CommonDialogDTO createFromParcel(Parcel in) {
            return new CommonDialogDTO(in);
        }

        @Override
        public CommonDialogDTO[] newArray(int size) {
            return new CommonDialogDTO[size];
        }
    };

    public void setSupportNegativeBtn(boolean supportNegativeBtn) {
        this.supportNegativeBtn = supportNegativeBtn;
    }

    public boolean isSupportPositiveBtn() {
        return supportPositiveBtn;
    }

    public boolean isSupportNegativeBtn() {
        return supportNegativeBtn;
    }

    /**
     * Leaves both button flags false and all text null until the setters run.
     */
    public CommonDialogDTO() {
    }

    public void setSubMessage(String subMessage) {
        this.subMessage = subMessage;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubMessage() {
        return subMessage;
    }

    public String getTitle() {
        return title;
    }

    public void setSupportPositiveBtn(boolean supportPositiveBtn) {
        this.supportPositiveBtn = supportPositiveBtn;
    }

    public void setPositiveBtnText(String positiveBtnText) {
        this.positiveBtnText = positiveBtnText;
    }

    public void setNegativeBtnBtnText(String negativeBtnBtnText) {
        this.negativeBtnBtnText = negativeBtnBtnText;
    }

    public String getNegativeBtnBtnText() {
        return negativeBtnBtnText;
    }

    public String getPositiveBtnText() {
        return positiveBtnText;
    }

    @Override
    public int describeContents() {
        // Zero means the parcelled content holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Each boolean becomes one byte, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        parcel.writeByte((byte) (this.supportNegativeBtn ? 1 : 0));
        parcel.writeByte((byte) (this.supportPositiveBtn ? 1 : 0));
        parcel.writeString(this.title);
        parcel.writeString(this.subMessage);
        parcel.writeString(this.negativeBtnBtnText);
        parcel.writeString(this.positiveBtnText);
    }
}
