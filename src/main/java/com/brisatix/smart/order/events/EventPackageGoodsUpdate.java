/*
 * Wraps one GoodsSettleBO; the getter returns the instance given to the constructor, not a copy,
 * and nothing replaces it afterwards.
 */
package com.brisatix.smart.order.events;

import com.brisatix.smart.order.model.bo.goods.GoodsSettleBO;

public class EventPackageGoodsUpdate {

    private GoodsSettleBO goodsSettleDTO;

    public EventPackageGoodsUpdate(GoodsSettleBO goodsSettleDTO) {
        this.goodsSettleDTO = goodsSettleDTO;
    }

    public GoodsSettleBO getGoodsSettleDTO() {
        return goodsSettleDTO;
    }

}
