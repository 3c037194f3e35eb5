/*
 * Loads coupon data from a parameter map and answers through a success or failure callback.
 */
package com.brisatix.coupon;

import java.util.Map;

public interface CouponFetcher {
    void fetchCoupon(Map<String, Object> params, CouponCallback callback);

    interface CouponCallback {
        void onSuccess(String data,String message);
        void onFailure(String errorMessage);
    }
}
