/*
 * Models one withdrawal record from an API response, including numeric status codes and display
 * texts. It also defines a nested sort key that orders records by creation time and then by record
 * id. Lombok generates the accessors, and because of the chain setting each setter returns the
 * object.
 */
package com.brisatix.rennevel.data.model.withdraw;

import androidx.annotation.NonNull;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import api.ApiResponse;
import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class WithdrawRecord extends ApiResponse {

    public static final int STATUS_APPLY_FOR = 1;      // 提现申请中
    public static final int STATUS_REJECT = 2;         // 提现已拒绝
    public static final int STATUS_FREEZE = 3;         // 提现已冻结
    public static final int STATUS_APPLY_FOR_SUCC = 4; // 提现申请成功
    public static final int STATUS_FINANCE = 5;        // 提现在处理
    public static final int STATUS_ARRIVE = 6;         // 提现到达
    public static final int STATUS_FINANCE_FAIL = 7;   // 提现失败
    public static final int STATUS_MANUAL = 8;         // 待人工打款
    public static final int STATUS_EXCEPTION = 9;      // 异常
    public static final String STATUS_TEXT_FAIL = "提现失败";
    public static final String STATUS_TEXT_SUCC = "提现成功";

    private String id;
    private String ctime;
    private String bank_name;
    private String bankcard_no;
    private String amount;
    private int compensation_status;
    private int op_check_status;
    private int need_to_compensate;
    private int type;
    private String status_text;
    private String compensation_status_text;
    private String item_icon;
    private String item_title;
    private boolean spots_unread;
    private String url;
    private boolean compensation_enabled;
    private String type_text;

    /**
     * Static formatter shared by every key; it parses ctime strings written as year-month-day
     * hour:minute:second.
     */
    public static final DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    /**
     * Lombok builds equals and hashCode from both ctime and rid, which matches the fields
     * compareTo uses.
     */
    @Data
    @Accessors(chain = true)
    public static class WithdrawRecordKey implements Comparable {

        private Date ctime;
        private final String rid;

        /**
         * If ctime cannot be parsed, the key falls back to the current time, so that record sorts
         * as the newest one at the moment the key is built.
         */
        public WithdrawRecordKey(String rid, String ctime) {
            try {
                this.ctime = df.parse(ctime);
            } catch (ParseException e) {
                this.ctime = new Date();
            }
            this.rid = rid;
        }

        @Override
        public int compareTo(@NonNull Object o) {
            // Any other kind of object gets the fixed positive result Integer.MAX_VALUE >> 24,
            // which is 127, so this key sorts after it.
            if (!(o instanceof WithdrawRecordKey)) {
                return Integer.MAX_VALUE >> 24;
            }
            WithdrawRecordKey ii = (WithdrawRecordKey) o;
            // Earlier times sort first. When two times are equal, rid is compared as a string, so
            // "10" sorts before "9".
            int compareResult = ctime.compareTo(ii.ctime);
            if (compareResult == 0) {
                return rid.compareTo(ii.rid);
            }
            return compareResult;
        }
    }
}
