/*
 * Holds a bank card binding result together with card, holder and business-license details, as a
 * serializable bean whose accessors Lombok generates; isSuccess reads only the code field.
 */
package com.brisatix.rennevel.ui.finance.card.domain.model;

import android.text.TextUtils;

import com.brisatix.rennevel.data.model.IBean;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class BindBankCardResult implements Serializable, IBean{
    private boolean allow;
    private String code;
    private String message;
    private String h5_url;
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
    private String tax_payer_id;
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
    private String hand_letter_of_authorization;
    private int bank_card_status;
    private String legal_person_name;//	法人姓名;
    private String legal_person_register_no;//	营业执照号码;
    private String business_license_photo;//	营业执照图片;
    private String business_name;//	营业名称;
    private int default_status;//	是否默认银行卡
    private Object extra;
    private Object change_time;
    private Long ctime;
    private Long mtime;
    private boolean deleted;
    private int version;

    /**
     * Success is an exact string match of code against the fixed value, so a null code or one with
     * extra spaces, such as " 11000", gives false; allow and verify_status play no part.
     */
    public boolean isSuccess() {
       return TextUtils.equals(code,"11000");
    }
}
