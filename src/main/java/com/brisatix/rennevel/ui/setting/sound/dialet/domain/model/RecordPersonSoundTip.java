/*
 * Holds one recording tip, made of its index, text and a resource id, with chained Lombok
 * accessors.
 */
package com.brisatix.rennevel.ui.setting.sound.dialet.domain.model;

import com.brisatix.rennevel.data.model.IBean;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class RecordPersonSoundTip implements IBean {
    private int index;
    private String tip;
    private int resID;

}
