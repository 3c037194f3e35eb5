/*
 * Models a page of balance-change entries along with an overall total. Each entry stores the
 * balance before, the change and the balance after, plus a type code with its description, a
 * remark and an optional linked business object with its detail URL.
 */
package com.brisatix.rennevel.ui.finance.domain.model;

import com.brisatix.rennevel.data.model.IBean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class FinanceRecords implements IBean {

    private int total;
    private List<RecordsBean> records;

    @Data
    @Accessors(chain = true)
    public static class RecordsBean implements IBean, Serializable {
        private int sign;
        private int change_type;
        private double balance_before;
        private double balance_change;
        private double balance_after;
        private String remark;
        private String change_type_desc;
        /**
         * Boxed Long, so this value can be null rather than defaulting to 0.
         */
        private Long ctime;
        private String business_object_detail_url;
        private BusinessObject business_object;

        @Data
        @Accessors(chain = true)
        public static class BusinessObject implements IBean{

            private String id;
            private String app_status_text;
            private String app_status_color;
        }
    }
}
