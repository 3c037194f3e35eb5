package com.brisatix.smart.order.model.dto.goods;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import ve.c_2;

/**
 * 物料组
 */
@Getter
public class MaterialGroupDTO implements Serializable {

    /**
     * 物料组ID
     */
    @c_2("group_id")
    private long groupId;
    /**
     * 物料列表
     */
    @c_2("materials")
    private List<MaterialDTO> materials;
    /**
     * 物料组名称
     */
    @c_2("name")
    private String name;
    /**
     * 物料组seq
     */
    @c_2("seq")
    private long seq;
}
