/*
 * Wraps a list of Dialect entries in a data field, with chained Lombok accessors and equality.
 */
package com.brisatix.rennevel.ui.setting.sound.dialet.domain.model;

import com.brisatix.rennevel.data.model.IBean;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class DialectList implements IBean {


    private List<Dialect> data;
}
