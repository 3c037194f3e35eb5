package com.brisatix.rennevel.ui.collect.alipay;

import androidx.lifecycle.ViewModel;

import callback.Callback2;

/**
 * Obtained from the fragment's view model provider, so it survives view recreation.
 */
public class AlipayCSBViewModel extends ViewModel {

    public void loadQrCode(final String total_amount, final String remark, final Callback2 callback) {
    }
}
