/*
 * Describes a sound by name, file, resource id, time and local path.
 */
package com.brisatix.rennevel.ui.setting.sound.dialet.domain.model;

import com.google.common.base.Objects;
import com.brisatix.rennevel.data.model.IBean;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class SoundInfo implements IBean {


    private String cnName;
    private String fileName;
    private Integer resId;
    private long time;

    //文件本地地址
    private String fileLocalPath;


    /**
     * Equality and hash use cnName only, so entries with the same cnName are equal even if their
     * fileName or resId differ, and a HashSet keeps just one of them. Two null cnNames also
     * compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SoundInfo soundInfo = (SoundInfo) o;
        return Objects.equal(cnName, soundInfo.cnName);
    }


    @Override
    public int hashCode() {
        return Objects.hashCode(cnName);
    }
}
