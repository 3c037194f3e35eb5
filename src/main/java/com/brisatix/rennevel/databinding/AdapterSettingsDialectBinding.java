/*
 * Binds the adapter_settings_dialect row, whose root is a ClipRoundConstraintLayout holding a
 * guideline, arrow and play icons, a download progress bar and three text views. inflate builds
 * the view tree and delegates to bind, which looks up the seven children in a fixed order and
 * throws, naming the first missing id. A binding exists only once all seven are found. The
 * guideline is required like the others, so a layout without it fails even though it only
 * positions other views.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltanix.ui.widget.SUIIcon;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.widget.view.ClipRoundConstraintLayout;

public final class AdapterSettingsDialectBinding implements ViewBinding {
  @NonNull
  private final ClipRoundConstraintLayout rootView;

  /**
   * Bound like any other child, so removing the guideline from the layout makes bind throw at its
   * very first lookup.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final SUIIcon ivArrowRight;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ProgressBar pbFileDownload;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvUsed;

  private AdapterSettingsDialectBinding(@NonNull ClipRoundConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull SUIIcon ivArrowRight, @NonNull ImageView ivPlay,
      @NonNull ProgressBar pbFileDownload, @NonNull TextView tvName, @NonNull TextView tvSize,
      @NonNull TextView tvUsed) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.ivArrowRight = ivArrowRight;
    this.ivPlay = ivPlay;
    this.pbFileDownload = pbFileDownload;
    this.tvName = tvName;
    this.tvSize = tvSize;
    this.tvUsed = tvUsed;
  }

  @Override
  @NonNull
  public ClipRoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSettingsDialectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSettingsDialectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for the root's layout params, while the attach itself waits for the
    // attachToParent check below.
    View root = inflater.inflate(R.layout.adapter_settings_dialect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSettingsDialectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which id the error names: a layout missing both iv_play and tv_used
      // reports iv_play.
      Guideline guideline = ViewBindings.findChildViewById(rootView, R.id.guideline);
      if (guideline == null) {
        id = R.id.guideline;
        break missingId;
      }

      SUIIcon ivArrowRight = ViewBindings.findChildViewById(rootView, R.id.iv_arrow_right);
      if (ivArrowRight == null) {
        id = R.id.iv_arrow_right;
        break missingId;
      }

      ImageView ivPlay = ViewBindings.findChildViewById(rootView, R.id.iv_play);
      if (ivPlay == null) {
        id = R.id.iv_play;
        break missingId;
      }

      ProgressBar pbFileDownload = ViewBindings.findChildViewById(rootView, R.id.pb_file_download);
      if (pbFileDownload == null) {
        id = R.id.pb_file_download;
        break missingId;
      }

      TextView tvName = ViewBindings.findChildViewById(rootView, R.id.tv_name);
      if (tvName == null) {
        id = R.id.tv_name;
        break missingId;
      }

      TextView tvSize = ViewBindings.findChildViewById(rootView, R.id.tv_size);
      if (tvSize == null) {
        id = R.id.tv_size;
        break missingId;
      }

      TextView tvUsed = ViewBindings.findChildViewById(rootView, R.id.tv_used);
      if (tvUsed == null) {
        id = R.id.tv_used;
        break missingId;
      }

      // The cast requires the top element to be a ClipRoundConstraintLayout; any other root type
      // throws ClassCastException here.
      return new AdapterSettingsDialectBinding((ClipRoundConstraintLayout) rootView, guideline,
          ivArrowRight, ivPlay, pbFileDownload, tvName, tvSize, tvUsed);
    }
    // Resolves the recorded id to its package:type/name string so the message names the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
