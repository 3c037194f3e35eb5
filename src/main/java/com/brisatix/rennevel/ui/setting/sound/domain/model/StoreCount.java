/*
 * Holds a single store count as a plain bean; Lombok adds getters, setters that return this for
 * chaining, equality and toString.
 */
package com.brisatix.rennevel.ui.setting.sound.domain.model;

import com.brisatix.rennevel.data.model.IBean;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

@Getter
@Setter
@EqualsAndHashCode
@ToString
@Accessors(chain = true)
public class StoreCount implements IBean {

    /**
     * Starts at 0 until a setter or deserialization fills it in.
     */
    private int count;
}
