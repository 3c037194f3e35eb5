/*
 * A named, typed section that carries a generic list of items plus an integer category.
 */
package com.brisatix.rennevel.service.model.accountbook;

import com.brisatix.rennevel.data.model.IBean;

import java.util.List;

import lombok.Data;
import lombok.ToString;
import lombok.experimental.Accessors;

@Data
@ToString
public class TerminalType<T> implements IBean {

    //section名字
    private String name;
    //section类型
    private String type;
    //section类别
    @Accessors(chain = true)
    private int category;
    //section的数据集合
    private List<T> list;
}
