package com.brisatix.smart.order.model.dto.pay;

import java.io.Serializable;

import json.JsonKey;
import lombok.Getter;
import lombok.Setter;

/**
 * One add-on material of a pay request line: its id, name, unit price and number.
 */
@Getter
@Setter
public class PayRequestMaterialDTO implements Serializable {

    @JsonKey("id")
    private String id;

    @JsonKey("name")
    private String name;

    @JsonKey("price")
    private long price;

    @JsonKey("number")
    private long number;
}
