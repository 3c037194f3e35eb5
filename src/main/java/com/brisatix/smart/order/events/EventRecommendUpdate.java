/*
 * Carries a list of GoodsDTO items held by reference, so any change made to that list after
 * construction is seen by whoever reads it.
 */
package com.brisatix.smart.order.events;

import com.brisatix.smart.order.model.dto.goods.GoodsDTO;

import java.util.List;

public class EventRecommendUpdate {

    private List<GoodsDTO> goodsDTOList;

    public EventRecommendUpdate(List<GoodsDTO> goodsDTOList) {
        this.goodsDTOList = goodsDTOList;
    }

    public List<GoodsDTO> getGoodsDTOList() {
        return goodsDTOList;
    }

}
