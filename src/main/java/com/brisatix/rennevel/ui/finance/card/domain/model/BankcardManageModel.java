/*
 * Holds one page of bank card records, with a total count beside a list of entries that carry
 * holder identity, card, verification, merchant, vendor and promotion data, plus a nested extra
 * block. Lombok generates getters, setters, equals, hashCode and toString, and chained accessors
 * make each setter return the same object.
 */
package com.brisatix.rennevel.ui.finance.card.domain.model;

import com.brisatix.rennevel.data.model.IBean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class BankcardManageModel implements IBean {

    /**
     * Kept apart from records, so nothing here ties it to the list size; an unset value reads as
     * 0.
     */
    private int total;
    /**
     * Stays null, not an empty list, until it is set.
     */
    private List<RecordsBean> records;

    /**
     * Only the entry and extra types implement Serializable; the outer page type implements IBean
     * alone.
     */
    @NoArgsConstructor
    @Data
    @Accessors(chain = true)
    public static class RecordsBean implements IBean, Serializable {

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
         * Typed as Object, like the other Object fields, so readers must check the runtime type
         * before using the value.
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
        private String hand_letter_of_authorization;
        private String apply_id;
        private int bank_card_status;
        private String legal_person_name;
        private Object legal_person_register_no;
        private String business_license_photo;
        private Object business_name;
        private int default_status;
        /**
         * May be null; read its fields only after a null check.
         */
        private Extra extra;
        private Object change_time;
        private long ctime;
        private long mtime;
        /**
         * A primitive, so an unset flag reads as false.
         */
        private boolean deleted;
        private int version;
        private String merchant_sn;
        private String merchant_name;
        private String solicitor_id;
        private String vendor_id;
        private String solicitor_sn;
        private String solicitor_name;
        private String vendor_sn;

        private String vendor_name;
        private String bank_icon;
        private String bank_back;
        /**
         * 错误提示
         * */
        private String error_value;
        /**
         *  银行卡有效期
         */
        private String card_validity;


        /**
         * 银行卡配置
         * */
       private BankCardPromotion bankcardPromotion;
        /**
         * 营销 图片url
         */
        private String promoBanner;

        /**
         * Its fields are set through chained setters, for example new
         * Extra().setProcess_status(1).setContractMemo(text).
         */
        @Data
        @Accessors(chain = true)
        @NoArgsConstructor
        public static class Extra implements IBean, Serializable {
            /**
             * 签约失败原因
             */
            private String contractMemo;
            /**
             *  账户验证id
             */
            private String account_verify_id;
            /**
             *  处理状态
             */
            private int process_status;
        }

    }

}
