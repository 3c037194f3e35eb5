/*
 * Groups NonTradeSound items under a title; Lombok supplies chained accessors, equals and hashCode
 * over both fields.
 */
package com.brisatix.rennevel.ui.setting.sound.dialet.domain.model;

import com.brisatix.rennevel.data.model.IBean;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class NonTradeSoundList implements IBean {
    public String title;
    public List<NonTradeSound> items;
}
