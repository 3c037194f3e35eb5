/*
 * Models one selectable attribute of a goods item, together with its options, as read from JSON by
 * Gson. multiple and must are numeric flags, 0 or 1 per their comments, rather than booleans, and
 * selectOption holds the chosen option as a string.
 */
package com.brisatix.smart.order.model.dto.goods;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;
import com.google.gson.annotations.SerializedName;

@Setter
@Getter
public class AttributeDTO implements Serializable {

    /**
     * 属性ID 唯一
     */
    @SerializedName("id")
    private String id;
    /**
     * 是否多选 0:单选 1:多选
     */
    @SerializedName("multiple")
    private long multiple;
    /**
     * 选项属性是否必选 0:非必选 1:必选
     */
    @SerializedName("must")
    private long must;
    /**
     * 选项集合
     */
    @SerializedName("options")
    private List<OptionDTO> options;
    /**
     * 选中的选项
     */
    @SerializedName("selectOption")
    private String selectOption;
    /**
     * 属性展示顺序
     */
    @SerializedName("seq")
    private long seq;
    /**
     * 属性标题
     */
    @SerializedName("title")
    private String title;
}
