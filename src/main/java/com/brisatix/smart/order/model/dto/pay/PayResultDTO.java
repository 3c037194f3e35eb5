/*
 * Bundles the two parts of a payment result, the order record and the pre-created order, each set
 * and read as a whole.
 */
package com.brisatix.smart.order.model.dto.pay;

import java.io.Serializable;

import json.JsonKey;

public class PayResultDTO implements Serializable {
    @JsonKey("orderMain")
    private OrderMain orderMain;

    /**
     * The key is preCreateOrderVO, while the field and its accessors use PreCreateOrderDTO naming.
     */
    @JsonKey("preCreateOrderVO")
    private PreCreateOrderDTO preCreateOrderDTO;

    public OrderMain getOrderMain() {
        return orderMain;
    }

    public PreCreateOrderDTO getPreCreateOrderDTO() {
        return preCreateOrderDTO;
    }

    public void setOrderMain(OrderMain orderMain) {
        this.orderMain = orderMain;
    }

    public void setPreCreateOrderDTO(PreCreateOrderDTO preCreateOrderDTO) {
        this.preCreateOrderDTO = preCreateOrderDTO;
    }

    /**
     * OrderMain declares no toString, so its part prints in Object's default form, while the
     * PreCreateOrderDTO part lists its fields.
     */
    @Override
    public String toString() {
        return "PayResultDTO{" +
                "orderMain=" + orderMain +
                ", preCreateOrderDTO=" + preCreateOrderDTO +
                '}';
    }
}
