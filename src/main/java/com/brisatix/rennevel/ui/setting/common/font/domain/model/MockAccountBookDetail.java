/*
 * Holds one display row of an account-book detail: a merchant name, an icon drawable resource, and
 * the time and amount as ready-made strings. Each setter returns the same instance, so a row can
 * be built in one chained expression. Until set, the strings are null and the icon is 0.
 */
package com.brisatix.rennevel.ui.setting.common.font.domain.model;

import androidx.annotation.DrawableRes;

import com.brisatix.rennevel.data.model.IBean;

public class MockAccountBookDetail implements IBean {
    private String merchantName;
    /**
     * The DrawableRes annotation limits this to drawable resource ids; it stays 0 until setIconRes
     * is called.
     */
    @DrawableRes
    private int iconRes;
    private String time;
    private String amount;

    public MockAccountBookDetail() {
        super();
    }

    public String getAmount() {
        return amount;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getTime() {
        return time;
    }

    public MockAccountBookDetail setAmount(final String amount) {
        this.amount = amount;
        return this;
    }

    public MockAccountBookDetail setIconRes(final int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    public MockAccountBookDetail setMerchantName(final String merchantName) {
        this.merchantName = merchantName;
        return this;
    }

    public MockAccountBookDetail setTime(final String time) {
        this.time = time;
        return this;
    }
}
