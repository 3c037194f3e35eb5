/*
 * Binds the fragment_csb_scan_new layout to typed fields for its QR-code and amount views. inflate
 * parses the layout and hands the root to bind. bind resolves seven children under a
 * ConstraintLayout root and returns an object whose fields never change after construction. Any
 * absent ID stops binding with an exception that names it.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;

public final class FragmentCsbScanNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMoneyLayout;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final LinearLayout llQrcodeLayout;

  @NonNull
  public final TextView tvBottomDesc;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvMoneyValue;

  @NonNull
  public final TextView tvTopTitle;

  /**
   * Reached only through bind, after each view has passed its null check.
   */
  private FragmentCsbScanNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMoneyLayout, @NonNull ImageView ivQrCode,
      @NonNull LinearLayout llQrcodeLayout, @NonNull TextView tvBottomDesc,
      @NonNull TextView tvMoney, @NonNull TextView tvMoneyValue, @NonNull TextView tvTopTitle) {
    this.rootView = rootView;
    this.clMoneyLayout = clMoneyLayout;
    this.ivQrCode = ivQrCode;
    this.llQrcodeLayout = llQrcodeLayout;
    this.tvBottomDesc = tvBottomDesc;
    this.tvMoney = tvMoney;
    this.tvMoneyValue = tvMoneyValue;
    this.tvTopTitle = tvTopTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCsbScanNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCsbScanNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and then added manually only when asked. attachToParent true
    // requires a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.fragment_csb_scan_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCsbScanNewBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup in progress. If tv_money is absent, the break leaves id
    // equal to R.id.tv_money, and that name appears in the exception.
    missingId: {
      id = R.id.cl_money_layout;
      ConstraintLayout clMoneyLayout = ViewBindings.findChildViewById(rootView, id);
      if (clMoneyLayout == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.ll_qrcode_layout;
      LinearLayout llQrcodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (llQrcodeLayout == null) {
        break missingId;
      }

      id = R.id.tv_bottom_desc;
      TextView tvBottomDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomDesc == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_money_value;
      TextView tvMoneyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyValue == null) {
        break missingId;
      }

      id = R.id.tv_top_title;
      TextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle == null) {
        break missingId;
      }

      // Reached only if all seven lookups succeeded. The cast fails with ClassCastException unless
      // the layout root is a ConstraintLayout.
      return new FragmentCsbScanNewBinding((ConstraintLayout) rootView, clMoneyLayout, ivQrCode,
          llQrcodeLayout, tvBottomDesc, tvMoney, tvMoneyValue, tvTopTitle);
    }
    // Only the first missing ID in lookup order is named, even if several are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
