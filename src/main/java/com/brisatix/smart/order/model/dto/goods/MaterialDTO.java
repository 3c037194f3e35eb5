package com.brisatix.smart.order.model.dto.goods;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;
import com.google.gson.annotations.SerializedName;

/**
 * 物料（加料）。selectNum has no mapped key: it is the count picked in the add-on popup.
 */
@Getter
@Setter
public class MaterialDTO implements Serializable {
    /**
     * 物料ID
     */
    @SerializedName("id")
    private String id;
    /**
     * 物料名称
     */
    @SerializedName("name")
    private String name;
    /**
     * 物料价格（分）
     */
    @SerializedName("price")
    private long price;
    /**
     * 展示顺序；in a settled cart line it carries the chosen quantity
     */
    @SerializedName("seq")
    private long seq;
    /**
     * 状态，0 为不可售
     */
    @SerializedName("status")
    private int status;
    /**
     * 选中数量
     */
    private int selectNum;
}
