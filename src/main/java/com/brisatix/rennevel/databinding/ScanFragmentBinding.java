/*
 * Binds the scan_fragment layout, a FrameLayout root, to thirteen typed view fields covering text
 * views, a BrisatixToolbar, image views, frame and relative layouts and a LargeImageView. inflate
 * builds the hierarchy and funnels into bind. bind resolves each view by id in declaration order
 * and throws on the first missing one. Unlike the other fields, flBscCsb is not looked up but
 * taken from the root itself, so flBscCsb and getRoot refer to the same object.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;
import com.brisatix.ui.widget.BrisatixToolbar;
import com.brisatix.ui.widget.largeimage.LargeImageView;

public final class ScanFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView customBarcodeScannerAmount;

  @NonNull
  public final TextView customBarcodeScannerPay;

  @NonNull
  public final FrameLayout flBscCsb;

  @NonNull
  public final FrameLayout flCsb;

  @NonNull
  public final BrisatixToolbar incToolbar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivQrCode;

  /**
   * Held as a TextView, so the view with id iv_scan_help must be a TextView, or bind fails with
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final TextView ivScanHelp;

  @NonNull
  public final ImageView ivScanLine;

  @NonNull
  public final RelativeLayout rlBsc;

  @NonNull
  public final ImageView scanHelpClose;

  @NonNull
  public final LargeImageView scanHelpImage;

  @NonNull
  public final RelativeLayout scanHelpLayout;

  private ScanFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull TextView customBarcodeScannerAmount, @NonNull TextView customBarcodeScannerPay,
      @NonNull FrameLayout flBscCsb, @NonNull FrameLayout flCsb, @NonNull BrisatixToolbar incToolbar,
      @NonNull ImageView ivBack, @NonNull ImageView ivQrCode, @NonNull TextView ivScanHelp,
      @NonNull ImageView ivScanLine, @NonNull RelativeLayout rlBsc,
      @NonNull ImageView scanHelpClose, @NonNull LargeImageView scanHelpImage,
      @NonNull RelativeLayout scanHelpLayout) {
    this.rootView = rootView;
    this.customBarcodeScannerAmount = customBarcodeScannerAmount;
    this.customBarcodeScannerPay = customBarcodeScannerPay;
    this.flBscCsb = flBscCsb;
    this.flCsb = flCsb;
    this.incToolbar = incToolbar;
    this.ivBack = ivBack;
    this.ivQrCode = ivQrCode;
    this.ivScanHelp = ivScanHelp;
    this.ivScanLine = ivScanLine;
    this.rlBsc = rlBsc;
    this.scanHelpClose = scanHelpClose;
    this.scanHelpImage = scanHelpImage;
    this.scanHelpLayout = scanHelpLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attachment is done by the addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.scan_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup updates id first, so a break carries the id of the view that was missing; the
    // first absent view in this order is the one reported.
    missingId: {
      id = R.id.custom_barcode_scanner_amount;
      TextView customBarcodeScannerAmount = ViewBindings.findChildViewById(rootView, id);
      if (customBarcodeScannerAmount == null) {
        break missingId;
      }

      id = R.id.custom_barcode_scanner_pay;
      TextView customBarcodeScannerPay = ViewBindings.findChildViewById(rootView, id);
      if (customBarcodeScannerPay == null) {
        break missingId;
      }

      // The root view itself carries the fl_bsc_csb id.
      FrameLayout flBscCsb = (FrameLayout) rootView;

      // ViewBindings.findChildViewById searches only below the root, which is why the root's own
      // id is taken directly above rather than looked up. id is not reassigned for it, so the root
      // cast can only fail with ClassCastException, never through the missing-id path.
      id = R.id.fl_csb;
      FrameLayout flCsb = ViewBindings.findChildViewById(rootView, id);
      if (flCsb == null) {
        break missingId;
      }

      id = R.id.inc_toolbar;
      BrisatixToolbar incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.iv_scan_help;
      TextView ivScanHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivScanHelp == null) {
        break missingId;
      }

      id = R.id.iv_scan_line;
      ImageView ivScanLine = ViewBindings.findChildViewById(rootView, id);
      if (ivScanLine == null) {
        break missingId;
      }

      id = R.id.rl_bsc;
      RelativeLayout rlBsc = ViewBindings.findChildViewById(rootView, id);
      if (rlBsc == null) {
        break missingId;
      }

      id = R.id.scan_help_close;
      ImageView scanHelpClose = ViewBindings.findChildViewById(rootView, id);
      if (scanHelpClose == null) {
        break missingId;
      }

      id = R.id.scan_help_image;
      // scanHelpImage must be a LargeImageView; a view of another type under scan_help_image fails
      // the cast rather than the null check.
      LargeImageView scanHelpImage = ViewBindings.findChildViewById(rootView, id);
      if (scanHelpImage == null) {
        break missingId;
      }

      id = R.id.scan_help_layout;
      RelativeLayout scanHelpLayout = ViewBindings.findChildViewById(rootView, id);
      if (scanHelpLayout == null) {
        break missingId;
      }

      // flBscCsb and rootView are the same FrameLayout, passed once for each parameter.
      return new ScanFragmentBinding((FrameLayout) rootView, customBarcodeScannerAmount,
          customBarcodeScannerPay, flBscCsb, flCsb, incToolbar, ivBack, ivQrCode, ivScanHelp,
          ivScanLine, rlBsc, scanHelpClose, scanHelpImage, scanHelpLayout);
    }
    // For example, a layout lacking iv_back stops the walk after inc_toolbar succeeds and reports
    // iv_back, leaving the seven later lookups unrun.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
