/*
 * Holds one bank card record as a mutable bean. Lombok's @Data generates getters, setters, equals,
 * hashCode and toString over every field, and @Accessors makes each setter return this so calls
 * can chain.
 */
package com.brisatix.rennevel.ui.finance.card.domain.model;

import com.brisatix.rennevel.data.model.IBean;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class BankCardInfo implements IBean {

    private String id;
    private String merchant_id;
    private int type;
    private String holder;
    private int id_type;
    private String identity;
    private String holder_id_front_photo;
    private String holder_id_back_photo;
    private int holder_id_front_ocr_status;
    private int holder_id_back_ocr_status;
    private int holder_id_status;
    /**
     * Typed as Object, so this field and the other Object fields accept any value; the generated
     * equals compares them null-safely by their own equals.
     */
    private Object tax_payer_id;
    private String number;
    private int verify_status;
    private String bank_name;
    private String branch_name;
    private String city;
    private String cellphone;
    private String bank_card_image;
    private String transfer_voucher;
    private String id_validity;
    private String letter_of_authorization;
    private int bank_card_status;
    private String legal_person_name;
    private Object legal_person_register_no;
    private String business_license_photo;
    private Object business_name;
    private int default_status;
    private Object extra;
    private Object change_time;
    private long ctime;
    private long mtime;
    private boolean deleted;
    private int version;

    /**
     * The generated equals calls this on the other object, so equality holds only when that object
     * is also a BankCardInfo.
     */
    public boolean canEqual(final Object other) {
        return other instanceof BankCardInfo;
    }

}
