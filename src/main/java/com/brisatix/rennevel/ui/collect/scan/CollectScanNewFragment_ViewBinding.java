/*
 * Connects CollectScanNewFragment's view fields to the inflated layout and later clears them. The
 * constructor looks up each of the eleven IDs in the source view with its expected class and
 * assigns it to the matching field. unbind nulls the same eleven fields, so the fragment holds no
 * views after its layout is released. Fields must be bound before the fragment's initView,
 * bindClickListeners or the mode switches touch them.
 */
package com.brisatix.rennevel.ui.collect.scan;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.brisatix.rennevel.R;
import com.brisatix.ui.widget.largeimage.LargeImageView;

import ui.common.ViewFinder;

public class CollectScanNewFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind is detected.
   */
  public CollectScanNewFragment target;

  @UiThread
  public CollectScanNewFragment_ViewBinding(CollectScanNewFragment target, View source) {
    this.target = target;

    // Each field is filled from its layout ID and expected class. The quoted text names the field
    // for ViewFinder.
    target.layoutHelp = ViewFinder.findRequiredViewAsType(source, R.id.scan_help_layout, "field 'layoutHelp'", RelativeLayout.class);
    target.imgClose = ViewFinder.findRequiredViewAsType(source, R.id.scan_help_close, "field 'imgClose'", ImageView.class);
    target.tvAmount = ViewFinder.findRequiredViewAsType(source, R.id.custom_barcode_scanner_amount, "field 'tvAmount'", TextView.class);
    target.helpImage = ViewFinder.findRequiredViewAsType(source, R.id.scan_help_image, "field 'helpImage'", LargeImageView.class);
    target.preview = ViewFinder.findRequiredViewAsType(source, R.id.camera_preview, "field 'preview'", FrameLayout.class);
    target.ivBack = ViewFinder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivScanHelp = ViewFinder.findRequiredViewAsType(source, R.id.iv_scan_help, "field 'ivScanHelp'", TextView.class);
    target.ivQrCode = ViewFinder.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    target.flBscCsb = ViewFinder.findRequiredViewAsType(source, R.id.fl_bsc_csb, "field 'flBscCsb'", FrameLayout.class);
    target.rlBsc = ViewFinder.findRequiredViewAsType(source, R.id.rl_bsc, "field 'rlBsc'", RelativeLayout.class);
    target.flCsb = ViewFinder.findRequiredViewAsType(source, R.id.fl_csb, "field 'flCsb'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectScanNewFragment target = this.target;
    // A second unbind throws instead of doing nothing, which exposes a lifecycle mismatch.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so this binding no longer
    // keeps the fragment reachable.
    this.target = null;

    target.layoutHelp = null;
    target.imgClose = null;
    target.tvAmount = null;
    target.helpImage = null;
    target.preview = null;
    target.ivBack = null;
    target.ivScanHelp = null;
    target.ivQrCode = null;
    target.flBscCsb = null;
    target.rlBsc = null;
    target.flCsb = null;
  }
}
