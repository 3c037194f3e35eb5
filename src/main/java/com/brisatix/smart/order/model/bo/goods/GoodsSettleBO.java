/*
 * Subclasses GoodsBO with no added state or behaviour; both constructors simply delegate to the
 * parent.
 */
package com.brisatix.smart.order.model.bo.goods;

import com.brisatix.smart.order.model.dto.goods.GoodsDTO;

/**
 * 商品，包括商品基本信息以及套餐和优惠信息
 */
public class GoodsSettleBO extends GoodsBO {

    public GoodsSettleBO() {
    }

    public GoodsSettleBO(GoodsDTO goods) {
        super(goods);
    }



}
