package com.brisatix.coupon;

/**
 * Callbacks for a coupon panel being shown, closed, selected or failing.
 */
public interface CouponListener<T> {
    void onCouponShow();
    void onCouponClose(Object params);
    void onCouponSelect(T selectedCoupon);
    void onCouponError(String errorMessage);
}
