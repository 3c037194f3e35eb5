/*
 * Models a paged coupon response: the outer object holds one data object, which carries a code, a
 * message, paging counts and an array of coupon records.
 */
package com.brisatix.rennevel.ui.finance.withdraw.domain.model;

import com.brisatix.rennevel.data.model.IBean;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
@NoArgsConstructor
public class D0Coupons implements IBean {
    public CouponData data;

    @Data
    @Accessors(chain = true)
    @NoArgsConstructor
    public class  CouponData implements IBean {
        private String code;
        private String message;
        private int page_no;
        private int page_size;
        private int total;
        /**
         * The no-arg constructor allocates no array, so this stays null until it is set.
         */
        private CouponRecord[] records;

        @Data
        @Accessors(chain = true)
        @NoArgsConstructor
        public class CouponRecord implements IBean {
            // 代金券单号
            private String sn;

            // 代金券名称
            private String name;

            // 代金券金额
            private String value ;

            // 代金券单位
            private String unit;

            // 单位是置在用户金额前面还是后面
            private boolean unit_behind;

            // 有效期，开始时间
            private long start_time;

            // 有效期，结束时间
            private long end_time;

            // 优惠
            private String discount_desc;

            // 独家优惠
            private String privilege_desc;

            // 使用条件
            private String usage_desc;
        }
    }
}
