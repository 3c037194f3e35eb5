/*
 * Describes one staff member as emitted by invite and getStaffs. Lombok's @Data generates getters,
 * setters, equals, hashCode and toString, and @Accessors(chain = true) makes each setter return
 * this. Because it is Serializable it can be put into a Bundle or an Intent.
 */
package com.brisatix.rennevel.ui.staff.domain.model;

import com.brisatix.rennevel.data.model.IBean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 员工实体类
 */

@Data(staticConstructor = "")
@Accessors(chain = true)
public class Staff implements Serializable, IBean {

    private String store_id;
    private List<String> store_ids;
    private String store_name;
    private List<String> store_names;
    private String cellphone;
    private String name;
    private String merchant_user_id;
    private String operator_id;
    private String merchant_id;
    private boolean actived;
    private int is_active;
    private String role;
    private String role_type;
    private String role_name;
    private String role_id;
    private String ctime;
    private String id;
    private String invite_time;
    private int status;
}
