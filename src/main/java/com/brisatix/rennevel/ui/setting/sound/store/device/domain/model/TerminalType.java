/*
 * Bean with chained setters for a terminal type code, its display name and a selection flag;
 * canEqual accepts any TerminalType, subclasses included.
 */
package com.brisatix.rennevel.ui.setting.sound.store.device.domain.model;

import com.brisatix.rennevel.data.model.IBean;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class TerminalType implements IBean {

    private String type;
    private String name;
    private boolean isSelect;

    public boolean canEqual(final Object other) {
        return other instanceof TerminalType;
    }

}
