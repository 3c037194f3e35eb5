/*
 * One terminal's voice setting: id, name, type code, readable type name, serial number, the open
 * switch and creation time. Only terminal id and open have setters, and both return this, which
 * lets a caller build a minimal update object in one expression, as the device row does with an id
 * plus the new switch state. equals and hashCode cover all seven fields, so such a minimal object
 * is not equal to the full record it came from.
 */
package com.brisatix.rennevel.ui.setting.sound.store.domain.model;

import com.brisatix.rennevel.data.model.IBean;

import java.util.Objects;

/**
 * <pre>
 *   terminal_id：                     //主键
 *             terminal_name：                   //设备名称
 *             terminal_sn：                     //设备序列号
 *             terminal_type：                   //设备类型映射
 *             terminal_type_name：              //中文string
 *             open：                            //开启关闭语音开关
 *             ctime：
 * </pre>
 */

public class TerminalConfig implements IBean {

    private String terminal_id;
    private String terminal_name;
    private String terminal_type;
    private String terminal_type_name;
    private String terminal_sn;
    private boolean open;
    private Long ctime;

    public String getTerminalId() {
        return terminal_id;
    }

    public TerminalConfig setTerminalId(String terminal_id) {
        this.terminal_id = terminal_id;
        return this;
    }

    public String getTerminalName() {
        return terminal_name;
    }

    public String getTerminalType() {
        return terminal_type;
    }

    public String getTerminalTypeName() {
        return terminal_type_name;
    }

    public String getTerminalSn() {
        return terminal_sn;
    }

    public boolean isOpen() {
        return open;
    }

    /**
     * Returns this so a call can chain straight after setTerminalId.
     */
    public TerminalConfig setOpen(boolean open) {
        this.open = open;
        return this;
    }

    public Long getCTime() {
        return ctime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Comparing getClass excludes subclasses from equality.
        TerminalConfig that = (TerminalConfig) o;
        return open == that.open &&
                Objects.equals(terminal_id, that.terminal_id) &&
                Objects.equals(terminal_name, that.terminal_name) &&
                Objects.equals(terminal_type, that.terminal_type) &&
                Objects.equals(terminal_type_name, that.terminal_type_name) &&
                Objects.equals(terminal_sn, that.terminal_sn) &&
                Objects.equals(ctime, that.ctime);
    }

    @Override
    public int hashCode() {
        // Matches equals field for field; because open is included, toggling it changes the hash.
        return Objects.hash(terminal_id, terminal_name, terminal_type, terminal_type_name, terminal_sn, open, ctime);
    }
}
