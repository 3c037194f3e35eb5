package com.brisatix.smart.order.model.dto.goods;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;
import ve.c_2;

/**
 * multiple and must are numeric 0/1 flags, not booleans, so test them against 1. selectOption
 * holds a single string.
 */
@Setter
@Getter
public class AttributeDTO implements Serializable {

    /**
     * 属性ID 唯一
     */
    @c_2("id")
    private String id;
    /**
     * 是否多选 0:单选 1:多选
     */
    @c_2("multiple")
    private long multiple;
    /**
     * 选项属性是否必选 0:非必选 1:必选
     */
    @c_2("must")
    private long must;
    /**
     * 选项集合
     */
    @c_2("options")
    private List<OptionDTO> options;
    /**
     * 选中的选项
     */
    @c_2("selectOption")
    private String selectOption;
    /**
     * 属性展示顺序
     */
    @c_2("seq")
    private long seq;
    /**
     * 属性标题
     */
    @c_2("title")
    private String title;
}
