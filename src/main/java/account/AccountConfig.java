package account;

import android.text.TextUtils;

/**
 * The licence type, legal person and card holder of the merchant's withdraw account, as the bank
 * card screens last loaded them. Licence type 0 is a merchant without a business licence.
 */
public class AccountConfig {
    public static final int LICENSE_TYPE_NONE = 0;

    public static AccountConfig instance;

    public int licenseType = LICENSE_TYPE_NONE;
    public String legalPersonName;
    public String holder;

    public static synchronized AccountConfig getInstance() {
        if (instance == null) {
            instance = new AccountConfig();
        }
        return instance;
    }

    public void setLicenseType(int licenseType) {
        this.licenseType = licenseType;
    }

    public void setLegalPersonName(String legalPersonName) {
        this.legalPersonName = legalPersonName;
    }

    public void setHolder(String holder) {
        this.holder = holder;
    }

    public boolean isPersonal() {
        return licenseType == LICENSE_TYPE_NONE;
    }

    public boolean isPersonalAccount() {
        return isPersonal();
    }

    /** The account data is known once the legal person has been loaded. */
    public boolean isSupported() {
        return !TextUtils.isEmpty(legalPersonName);
    }

    /** An attorney letter is needed when the card holder is not the legal person. */
    public boolean isAttorneyEnabled() {
        return isSupported() && !TextUtils.isEmpty(holder) && !TextUtils.equals(holder, legalPersonName);
    }

    public boolean isAttorneyDisabled() {
        return !isAttorneyEnabled();
    }
}
