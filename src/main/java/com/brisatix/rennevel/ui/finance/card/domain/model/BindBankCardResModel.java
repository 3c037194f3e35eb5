/*
 * Carries the fields of a bank card binding as a bean; Lombok generates accessors, equals,
 * hashCode and toString, and setters return the object for chaining.
 */
package com.brisatix.rennevel.ui.finance.card.domain.model;

import com.brisatix.rennevel.data.model.IBean;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class BindBankCardResModel implements IBean {

    private int request_type;
    private String merchant_id;
    private String bank_card_image; // 银行卡图片
    private int bank_card_status; // 银行卡状态码
    private String number; //银行卡号
    private String bank_name; //银行名
    private String operator; // 操作人
    private String remark; // 备注
    private String transfer_voucher; // 转账凭证
    private String branch_name; // 支行
    private String city; // 城市
    private String card_validity; // 银行卡有效期
    private String letter_of_authorization; // 授权书
    private String hand_letter_of_authorization; // 手持授权书
    /**
     * Lombok strips the is prefix here, giving isSameChange() and setSameChange().
     */
    private boolean isSameChange;

    /**
     * The equals that Lombok generates calls this on the other object.
     */
    public boolean canEqual(final Object other) {
        return other instanceof BindBankCardResModel;
    }
}
