/*
 * Binds the fragment_scan_new layout, which holds camera preview, scan-help and QR-code views, to
 * typed fields. inflate parses the layout and passes its root to bind. bind looks up twelve
 * children by ID and takes one more field straight from the root, then builds a holder whose
 * fields are fixed. Any missing ID throws an exception naming that ID, so callers can use every
 * field without null checks.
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

public final class FragmentScanNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout cameraPreview;

  @NonNull
  public final TextView customBarcodeScannerAmount;

  @NonNull
  public final TextView customBarcodeScannerPay;

  /**
   * Points at the same FrameLayout object that getRoot returns.
   */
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

  @NonNull
  public final TextView ivScanHelp;

  @NonNull
  public final RelativeLayout rlBsc;

  @NonNull
  public final ImageView scanHelpClose;

  @NonNull
  public final LargeImageView scanHelpImage;

  @NonNull
  public final RelativeLayout scanHelpLayout;

  /**
   * Private; bind is the only caller and passes non-null views in field order.
   */
  private FragmentScanNewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout cameraPreview, @NonNull TextView customBarcodeScannerAmount,
      @NonNull TextView customBarcodeScannerPay, @NonNull FrameLayout flBscCsb,
      @NonNull FrameLayout flCsb, @NonNull BrisatixToolbar incToolbar, @NonNull ImageView ivBack,
      @NonNull ImageView ivQrCode, @NonNull TextView ivScanHelp, @NonNull RelativeLayout rlBsc,
      @NonNull ImageView scanHelpClose, @NonNull LargeImageView scanHelpImage,
      @NonNull RelativeLayout scanHelpLayout) {
    this.rootView = rootView;
    this.cameraPreview = cameraPreview;
    this.customBarcodeScannerAmount = customBarcodeScannerAmount;
    this.customBarcodeScannerPay = customBarcodeScannerPay;
    this.flBscCsb = flBscCsb;
    this.flCsb = flCsb;
    this.incToolbar = incToolbar;
    this.ivBack = ivBack;
    this.ivQrCode = ivQrCode;
    this.ivScanHelp = ivScanHelp;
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
  public static FragmentScanNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent and no attach, so the root is left without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach false gives the root correct layout params without
    // adding it; the manual addView below does that on request. A null parent with attachToParent
    // true throws at addView.
    View root = inflater.inflate(R.layout.fragment_scan_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanNewBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to the ID being searched, so a break exits with id naming the
    // failed view. With twelve lookups in field order, only the first gap is reported. For
    // example, if both iv_back and rl_bsc are missing, only iv_back is named.
    missingId: {
      id = R.id.camera_preview;
      FrameLayout cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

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

      // Taken from the root itself instead of a lookup, so it has no ID to check and cannot cause
      // a break.
      FrameLayout flBscCsb = (FrameLayout) rootView;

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
      // The layout element must be a TextView or a subclass; a different type throws
      // ClassCastException at this assignment rather than breaking out.
      TextView ivScanHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivScanHelp == null) {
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
      LargeImageView scanHelpImage = ViewBindings.findChildViewById(rootView, id);
      if (scanHelpImage == null) {
        break missingId;
      }

      id = R.id.scan_help_layout;
      RelativeLayout scanHelpLayout = ViewBindings.findChildViewById(rootView, id);
      if (scanHelpLayout == null) {
        break missingId;
      }

      // Both this cast and the earlier flBscCsb cast need the layout root to be a FrameLayout.
      return new FragmentScanNewBinding((FrameLayout) rootView, cameraPreview,
          customBarcodeScannerAmount, customBarcodeScannerPay, flBscCsb, flCsb, incToolbar, ivBack,
          ivQrCode, ivScanHelp, rlBsc, scanHelpClose, scanHelpImage, scanHelpLayout);
    }
    // Turns the int ID into its resource name for the message. The exception type is
    // NullPointerException, so callers catching binding failures must catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
