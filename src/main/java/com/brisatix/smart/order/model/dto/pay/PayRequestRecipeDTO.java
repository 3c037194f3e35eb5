package com.brisatix.smart.order.model.dto.pay;

import java.io.Serializable;

import json.JsonKey;
import lombok.Getter;
import lombok.Setter;

/**
 * One chosen attribute (recipe) of a pay request line: the attribute's id and title and the
 * name of the option picked.
 */
@Getter
@Setter
public class PayRequestRecipeDTO implements Serializable {

    @JsonKey("id")
    private String id;

    @JsonKey("title")
    private String title;

    @JsonKey("name")
    private String name;
}
