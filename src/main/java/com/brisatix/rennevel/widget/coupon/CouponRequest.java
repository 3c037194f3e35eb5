/*
 * Request fields for a coupon call; Lombok generates accessors, with setters returning this.
 */
package com.brisatix.rennevel.widget.coupon;

import api.ApiResponse;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class CouponRequest extends ApiResponse {

    private String plugin_code;

    private String product_code;

    private String scene_code;
}
