/*
 * Carries the staff fields sent as the request body of invite, bindStaff and updateCashier. Lombok
 * generates accessors whose setters return this, so a request is built by chaining, and any field
 * left unset stays null.
 */
package com.brisatix.rennevel.ui.staff.domain.model;

import com.brisatix.util.model.BrisatixBean;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

@Data(staticConstructor = "")
@Accessors(chain = true)
public class StaffRequest extends BrisatixBean {
    /**
     * cashier_id : 小员工id
     * name : 小员工姓名
     * cellphone : 小员工手机号
     * store_ids : [绑定门店集合]
     */
    private String cashier_id;

    private String name;

    private String cellphone;

    private String staff_role_id;

    private String bind_role_id;

    private List<String> store_ids;

}
