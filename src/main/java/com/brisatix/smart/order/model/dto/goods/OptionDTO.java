/*
 * One option under an attribute, read from JSON by Gson; isSelect has no serialized name and is
 * the only field with a setter, so selection changes in place after parsing and starts false.
 */
package com.brisatix.smart.order.model.dto.goods;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;
import com.google.gson.annotations.SerializedName;

@Getter
public class OptionDTO implements Serializable {
    /**
     * 选项ID 唯一
     */
    @SerializedName("id")
    private String id;
    /**
     * 是否被选中 默认不选中
     */
    @Setter
    private boolean isSelect;
    /**
     * 选项名称
     */
    @SerializedName("name")
    private String name;
    /**
     * 展示顺序
     */
    @SerializedName("seq")
    private long seq;
}
