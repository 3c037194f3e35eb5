/*
 * Lombok-generated bean for a bank-account change request, holding the applicant, card details and
 * photo, the holder's ID documents with their OCR results, and authorization letters.
 */
package com.brisatix.rennevel.ui.finance.card.domain.model;

import com.brisatix.rennevel.data.model.IBean;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Setters return this, so a request can be filled in one chained expression; accessor names keep
 * the underscores, as in setMerchant_id.
 */
@Accessors(chain = true)
@Data
public class BankAccountChange implements IBean {

    private String merchant_id;

    /**
     * Preset to "ANDROID" for each new instance unless a setter replaces it.
     */
    private String platform = "ANDROID";


    private String apply_cellphone;// 申请人的手机号
    private String   change_type;
    private String  type;// 账户类型
    private String  number;//  银行卡号
    private String  opening_number ;// 开户行 支行
    private String  city;//  开户地
    private String  card_validity;//   卡的有效期

    private String  bank_card_image; //         银行卡的照片


    /**
     * Boxed Integer stays null until set.
     */
    private Integer bank_card_status;// 银行卡的状态

    private String holder;//  账户持有人
    private String  id_type;// 证件类型
    private String  identity;// 证件编号
    private String  holder_id_front_photo;//证件的正面照
    private String  holder_id_back_photo;//  证件的反面照

    private String id_validity;// 证件的有效期

    private String holder_id_front_ocr_status;// 证件正面ocr校验结果
    private String holder_id_back_ocr_status;//  证件反面ocr校验结果
    private String letter_of_authorization;// 授权书
    private String hand_letter_of_authorization;//  手持的授权书


    private String new_cellphone;// 新的手机号
    private String real_name_auth_id;// 实名认证 的id
    /**
     * Starts null, not empty.
     */
    private List<String> relationship_photos;// 亲属关系 的照片

}
