package com.brisatix.rennevel.ui.login.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.brisatix.util.model.BrisatixBean;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * One way to verify a login that the server offers (LoginInfo.validTypes): its type (1 SMS code, 2 e-mail, 3 face recognition),
 * the masked and encrypted identifier it goes to, and the holder's name and
 * identity number where the type needs them.
 */
@Getter
@Setter
public class ValidTypeInfo extends BrisatixBean implements Serializable, Parcelable {
    private Integer type;
    private String identifier;
    private String encryptIdentifier;
    private String name;
    private String identityNo;

    public ValidTypeInfo() {
    }

    /** The login flow hands the options to the code page in a Bundle (key "validType"). */
    protected ValidTypeInfo(Parcel in) {
        type = (Integer) in.readValue(Integer.class.getClassLoader());
        identifier = in.readString();
        encryptIdentifier = in.readString();
        name = in.readString();
        identityNo = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(type);
        dest.writeString(identifier);
        dest.writeString(encryptIdentifier);
        dest.writeString(name);
        dest.writeString(identityNo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ValidTypeInfo> CREATOR = new Creator<ValidTypeInfo>() {
        @Override
        public ValidTypeInfo createFromParcel(Parcel in) {
            return new ValidTypeInfo(in);
        }

        @Override
        public ValidTypeInfo[] newArray(int size) {
            return new ValidTypeInfo[size];
        }
    };
}
