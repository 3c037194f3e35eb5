/*
 * Holds one withdrawal record as a mutable Lombok bean extending ApiResponse, with nested static
 * classes for clearance details and a transfer error code and message under extra_params. It has
 * no validation or logic beyond the generated accessors, equals, hashCode and toString.
 */
package com.brisatix.rennevel.data.model.withdraw;

import api.ApiResponse;
import lombok.Data;
import lombok.experimental.Accessors;

/**
 * With chain = true each setter returns this, so values can be set in one chain; the generated
 * equals and hashCode compare only fields declared here, not inherited ones.
 */
@Data
@Accessors(chain = true)
public class Withdraw extends ApiResponse {

    private String id;
    private String ctime;
    private String merchant_id;
    /**
     * amount is text while total_amount and service_charge are int; nothing converts between them.
     */
    private String amount;
    private int account_left;
    private int status;
    private long mtime;
    private String remark;
    private int withdraw_mode;
    /**
     * Object fields accept any value, so readers must check the runtime type before casting.
     */
    private Object store_id;
    private String order_sn;
    private int op_check_status;
    private Object op_check_failed_reason;
    private String op_operator;
    private Object finance_staff;
    private Object transfer_detail;
    private Object ori_money;
    private int version;
    private boolean deleted;
    private String next_business_day;
    private String batch_no;
    /**
     * card_no and bankcard_no, like provider_mch_id and provider_mchid, are separate fields that
     * nothing keeps in sync.
     */
    private String card_no;
    private String bank_name;
    private String card_holder;
    private int provider;
    private String provider_mch_id;
    private WithdrawExtraParams extra_params;
    private Object batch_id;
    private int type;
    private int service_charge;
    private int total_amount;
    private int clearing_delayed;
    private int need_to_compensate;
    private int compensation_status;
    private int compensation_amount;
    /**
     * clearing_success_time (long) and clear_success_time (String) are set independently.
     */
    private long clearing_success_time;
    private String osp_status_text;
    private String status_text;
    private String merchant_name;
    private String provider_mchid;
    private String bankcard_no;
    private String account_name;
    private String clear_success_time;
    private String last_modify;
    private String module_text;

    @Data
    @Accessors(chain = true)
    public static class WithdrawExtraParams {

        private ClearanceParams clearance_params;
        private ClearanceParamsErrorInfo error_info;

        @Data
        @Accessors(chain = true)
        public static class ClearanceParams {

            private String bank_name;
            private String branch_name;
            private String card_no;
            private String card_holder;
            private int provider;
            private String provider_mch_id;
            private String transfer_date;
        }

        @Data
        @Accessors(chain = true)
        public static class ClearanceParamsErrorInfo {

            /**
             * Fields stay null until set, so reading responseCode through extra_params needs a
             * null check at each level.
             */
            private TransferBean transfer;

            @Data
            @Accessors(chain = true)
            public static class TransferBean {

                private String responseCode;
                private String message;
            }
        }
    }

}
