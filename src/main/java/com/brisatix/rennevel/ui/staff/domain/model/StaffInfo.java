/*
 * Wraps the single Staff that reinvite emits under the staffInfo key, with Lombok-generated
 * accessors whose setters can be chained.
 */
package com.brisatix.rennevel.ui.staff.domain.model;

import com.brisatix.rennevel.data.model.IBean;

import lombok.Data;
import lombok.experimental.Accessors;

@Data(staticConstructor = "")
@Accessors(chain = true)
public class StaffInfo implements IBean {

    private Staff staffInfo;
}
