/*
 * Binds the frag_scan_device layout: the inflate overloads inflate it and hand its root to bind.
 * Bind resolves eight views by id below the root and passes them, with the ConstraintLayout root,
 * to the private constructor. A missing view aborts binding with an exception naming it, so a
 * built instance always has all eight references set. The fields are final, and the instance keeps
 * no other state.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltanix.ui.widget.tab.SUITabLayout;
import com.brisatix.rennevel.R;

public final class FragScanDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout bgQuestion;

  @NonNull
  public final FrameLayout cameraPreview;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivScanQuestion;

  @NonNull
  public final SUITabLayout tab;

  @NonNull
  public final TextView tvAlbum;

  @NonNull
  public final TextView tvScanQuestion;

  /**
   * Private, and bind is its only caller, so each argument is a non-null view from the same tree.
   */
  private FragScanDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bgQuestion, @NonNull FrameLayout cameraPreview,
      @NonNull TextView desc, @NonNull ImageView ivBack, @NonNull ImageView ivScanQuestion,
      @NonNull SUITabLayout tab, @NonNull TextView tvAlbum, @NonNull TextView tvScanQuestion) {
    this.rootView = rootView;
    this.bgQuestion = bgQuestion;
    this.cameraPreview = cameraPreview;
    this.desc = desc;
    this.ivBack = ivBack;
    this.ivScanQuestion = ivScanQuestion;
    this.tab = tab;
    this.tvAlbum = tvAlbum;
    this.tvScanQuestion = tvScanQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragScanDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root's layout attributes are not resolved against a
    // container and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragScanDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the layout's own root for bind; attaching, when asked for,
    // happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_scan_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked in declaration order; if bg_question and camera_preview exist but desc does
   * not, id stays R.id.desc and the exception names it.
   */
  @NonNull
  public static FragScanDeviceBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below, with its id in `id`.
    int id;
    missingId: {
      id = R.id.bg_question;
      RelativeLayout bgQuestion = ViewBindings.findChildViewById(rootView, id);
      if (bgQuestion == null) {
        break missingId;
      }

      id = R.id.camera_preview;
      FrameLayout cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_scan_question;
      ImageView ivScanQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivScanQuestion == null) {
        break missingId;
      }

      id = R.id.tab;
      // The generic lookup casts to the declared type, so a view with id tab that isn't an
      // SUITabLayout throws ClassCastException here instead of reaching the null check.
      SUITabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.tv_album;
      TextView tvAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbum == null) {
        break missingId;
      }

      id = R.id.tv_scan_question;
      TextView tvScanQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvScanQuestion == null) {
        break missingId;
      }

      return new FragScanDeviceBinding((ConstraintLayout) rootView, bgQuestion, cameraPreview, desc,
          ivBack, ivScanQuestion, tab, tvAlbum, tvScanQuestion);
    }
    // Reached only through a break; the id is turned into its resource name for the message before
    // the exception is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
