package com.brisatix.smart.order.model.dto.goods;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import com.google.gson.annotations.SerializedName;

/**
 * 物料组
 */
@Getter
public class MaterialGroupDTO implements Serializable {

    /**
     * 物料组ID
     */
    @SerializedName("group_id")
    private long groupId;
    /**
     * 物料列表
     */
    @SerializedName("materials")
    private List<MaterialDTO> materials;
    /**
     * 物料组名称
     */
    @SerializedName("name")
    private String name;
    /**
     * 物料组seq
     */
    @SerializedName("seq")
    private long seq;
}
