package com.brisatix.smart.order.model.dto.goods;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;
import ve.c_2;

/**
 * isSelect has no mapped key. It starts false and changes only through its setter.
 */
@Getter
public class OptionDTO implements Serializable {
    /**
     * 选项ID 唯一
     */
    @c_2("id")
    private String id;
    /**
     * 是否被选中 默认不选中
     */
    @Setter
    private boolean isSelect;
    /**
     * 选项名称
     */
    @c_2("name")
    private String name;
    /**
     * 展示顺序
     */
    @c_2("seq")
    private long seq;
}
