/*
 * Holds one bank-card account record as a mutable bean with forty-two private fields. Each field
 * has a hand-written getter and setter that reads or stores it directly, with no checks, copying
 * or conversion. Unset String and Object fields stay null, int and long fields stay 0, and deleted
 * stays false. Five fields are typed Object, so their values pass through untyped and callers must
 * test and cast them. No equals, hashCode or toString is defined, so instances compare by
 * identity.
 */
package com.brisatix.rennevel.ui.finance.card.domain.model;

import com.brisatix.rennevel.data.model.IBean;

/**
 * The accessor names keep the underscores, so JavaBeans introspection derives property names such
 * as vendor_id and holder_id_front_ocr_status exactly as the fields are spelled, and tools that
 * map by bean properties see the same keys as the fields.
 */
public class BankcardAccountPre implements IBean {

    private String id;
    private String number;
    private String vendor_id;
    private String vendor_sn;
    private String vendor_name;
    private String merchant_id;
    private String merchant_sn;
    private String merchant_name;
    private String holder_id_front_photo;
    /**
     * Status codes are raw ints with no named constants or range checks here, so a value of 0
     * cannot be told apart from a field that was never set.
     */
    private int holder_id_front_ocr_status;
    private String holder_id_back_photo;
    private int holder_id_back_ocr_status;
    private String bank_card_image;
    private int bank_card_status;
    private String bank_name;
    private String branch_name;
    /**
     * business_name is typed Object, so the setter accepts a String, a number, a map or null
     * alike, and the getter returns whatever was stored; callers must check with instanceof before
     * casting.
     */
    private Object business_name;
    private String business_license_photo;
    private String holder;
    private String solicitor_id;
    private String solicitor_sn;
    private String solicitor_name;
    private String cellphone;
    private String identity;
    private int type;
    private int default_status;
    private int verify_status;
    private int holder_id_status;
    private String legal_person_name;
    /**
     * Both identifiers are Object rather than String, so code reading them should not assume a
     * String and should handle null, which is also the value when nothing was set.
     */
    private Object legal_person_register_no;
    private Object tax_payer_id;
    private String letter_of_authorization;
    private int id_type;
    private String id_validity;
    /**
     * ctime and mtime are stored as plain long values with no unit or conversion applied here, and
     * both read 0 until set.
     */
    private long ctime;
    private long mtime;
    /**
     * The flag is only stored; nothing in this class filters or hides a record when it is true.
     */
    private boolean deleted;
    private String city;
    /**
     * change_time is Object while ctime and mtime are long, so a time value placed here is not
     * brought to the same type as those two.
     */
    private Object change_time;
    /**
     * version is an int kept as given; no increment or comparison happens in this class.
     */
    private int version;
    private Object extra;
    private String transfer_voucher;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    /**
     * Getter and setter pairs only read and write the matching field; for example,
     * setVendor_id(null) followed by getVendor_id() yields null, since no default is substituted.
     */
    public String getVendor_id() {
        return vendor_id;
    }

    public void setVendor_id(String vendor_id) {
        this.vendor_id = vendor_id;
    }

    public String getVendor_sn() {
        return vendor_sn;
    }

    public void setVendor_sn(String vendor_sn) {
        this.vendor_sn = vendor_sn;
    }

    public String getVendor_name() {
        return vendor_name;
    }

    public void setVendor_name(String vendor_name) {
        this.vendor_name = vendor_name;
    }

    public String getMerchant_id() {
        return merchant_id;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    public String getMerchant_sn() {
        return merchant_sn;
    }

    public void setMerchant_sn(String merchant_sn) {
        this.merchant_sn = merchant_sn;
    }

    public String getMerchant_name() {
        return merchant_name;
    }

    public void setMerchant_name(String merchant_name) {
        this.merchant_name = merchant_name;
    }

    public String getHolder_id_front_photo() {
        return holder_id_front_photo;
    }

    public void setHolder_id_front_photo(String holder_id_front_photo) {
        this.holder_id_front_photo = holder_id_front_photo;
    }

    public int getHolder_id_front_ocr_status() {
        return holder_id_front_ocr_status;
    }

    public void setHolder_id_front_ocr_status(int holder_id_front_ocr_status) {
        this.holder_id_front_ocr_status = holder_id_front_ocr_status;
    }

    public String getHolder_id_back_photo() {
        return holder_id_back_photo;
    }

    public void setHolder_id_back_photo(String holder_id_back_photo) {
        this.holder_id_back_photo = holder_id_back_photo;
    }

    public int getHolder_id_back_ocr_status() {
        return holder_id_back_ocr_status;
    }

    public void setHolder_id_back_ocr_status(int holder_id_back_ocr_status) {
        this.holder_id_back_ocr_status = holder_id_back_ocr_status;
    }

    public String getBank_card_image() {
        return bank_card_image;
    }

    public void setBank_card_image(String bank_card_image) {
        this.bank_card_image = bank_card_image;
    }

    public int getBank_card_status() {
        return bank_card_status;
    }

    public void setBank_card_status(int bank_card_status) {
        this.bank_card_status = bank_card_status;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getBranch_name() {
        return branch_name;
    }

    public void setBranch_name(String branch_name) {
        this.branch_name = branch_name;
    }

    /**
     * Returns the stored Object as it is; a caller expecting text must cast or call toString, and
     * a cast to String fails with ClassCastException when another type was stored.
     */
    public Object getBusiness_name() {
        return business_name;
    }

    public void setBusiness_name(Object business_name) {
        this.business_name = business_name;
    }

    public String getBusiness_license_photo() {
        return business_license_photo;
    }

    public void setBusiness_license_photo(String business_license_photo) {
        this.business_license_photo = business_license_photo;
    }

    public String getHolder() {
        return holder;
    }

    public void setHolder(String holder) {
        this.holder = holder;
    }

    public String getSolicitor_id() {
        return solicitor_id;
    }

    public void setSolicitor_id(String solicitor_id) {
        this.solicitor_id = solicitor_id;
    }

    public String getSolicitor_sn() {
        return solicitor_sn;
    }

    public void setSolicitor_sn(String solicitor_sn) {
        this.solicitor_sn = solicitor_sn;
    }

    public String getSolicitor_name() {
        return solicitor_name;
    }

    public void setSolicitor_name(String solicitor_name) {
        this.solicitor_name = solicitor_name;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDefault_status() {
        return default_status;
    }

    public void setDefault_status(int default_status) {
        this.default_status = default_status;
    }

    public int getVerify_status() {
        return verify_status;
    }

    public void setVerify_status(int verify_status) {
        this.verify_status = verify_status;
    }

    public int getHolder_id_status() {
        return holder_id_status;
    }

    public void setHolder_id_status(int holder_id_status) {
        this.holder_id_status = holder_id_status;
    }

    public String getLegal_person_name() {
        return legal_person_name;
    }

    public void setLegal_person_name(String legal_person_name) {
        this.legal_person_name = legal_person_name;
    }

    public Object getLegal_person_register_no() {
        return legal_person_register_no;
    }

    public void setLegal_person_register_no(Object legal_person_register_no) {
        this.legal_person_register_no = legal_person_register_no;
    }

    public Object getTax_payer_id() {
        return tax_payer_id;
    }

    public void setTax_payer_id(Object tax_payer_id) {
        this.tax_payer_id = tax_payer_id;
    }

    public String getLetter_of_authorization() {
        return letter_of_authorization;
    }

    public void setLetter_of_authorization(String letter_of_authorization) {
        this.letter_of_authorization = letter_of_authorization;
    }

    public int getId_type() {
        return id_type;
    }

    public void setId_type(int id_type) {
        this.id_type = id_type;
    }

    public String getId_validity() {
        return id_validity;
    }

    public void setId_validity(String id_validity) {
        this.id_validity = id_validity;
    }

    public long getCtime() {
        return ctime;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public long getMtime() {
        return mtime;
    }

    public void setMtime(long mtime) {
        this.mtime = mtime;
    }

    /**
     * The boolean getter uses the is prefix, so bean introspection names this property deleted,
     * matching the field.
     */
    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public Object getChange_time() {
        return change_time;
    }

    public void setChange_time(Object change_time) {
        this.change_time = change_time;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * extra is the most open field: any object, including a nested collection, can be stored and
     * is returned by reference, so changes made to a mutable value through the returned reference
     * show up in this record too.
     */
    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public String getTransfer_voucher() {
        return transfer_voucher;
    }

    /**
     * The last setter, like the rest, replaces the field outright and accepts null or an empty
     * string without complaint.
     */
    public void setTransfer_voucher(String transfer_voucher) {
        this.transfer_voucher = transfer_voucher;
    }
}
