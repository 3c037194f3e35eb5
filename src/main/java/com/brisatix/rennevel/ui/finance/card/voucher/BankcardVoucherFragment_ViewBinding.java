/*
 * Binds the fragment's voucher image and submit button from an inflated view by id, and clears
 * them again on unbind.
 */
package com.brisatix.rennevel.ui.finance.card.voucher;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.brisatix.rennevel.R;

import ui.common.ViewFinder;

public class BankcardVoucherFragment_ViewBinding implements Unbinder {
  public BankcardVoucherFragment fragment;

  @UiThread
  public BankcardVoucherFragment_ViewBinding(BankcardVoucherFragment fragment, View source) {
    this.fragment = fragment;

    // Writes straight into the fragment's public view fields, so they hold views only after this
    // constructor has run.
    fragment.ivVoucher = ViewFinder.findViewAsType(source, R.id.iv_voucher, "field 'ivVoucher'", ImageView.class);
    fragment.btnSubmit = ViewFinder.findViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    BankcardVoucherFragment fragment = this.fragment;
    // A second unbind throws instead of passing silently; the back-reference is cleared before the
    // fields, so the binding holds nothing afterwards.
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    fragment.ivVoucher = null;
    fragment.btnSubmit = null;
  }
}
