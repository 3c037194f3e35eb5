package com.brisatix.coupon;

import app.webview.page.PageStatus;

/**
 * The load state of the coupon panel's page, as CouponView reports it (getState).
 */
public class PageState implements PageStatus {
}
