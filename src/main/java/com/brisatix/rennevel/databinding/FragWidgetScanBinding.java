/*
 * Binds the scanner layout: a FrameLayout for the camera preview, a tip text, back and question
 * icons, a question row with its text, and an album text. Callers either inflate the layout
 * resource or pass an existing view to bind. bind resolves the seven ids in order and constructs
 * the binding only when each is found; otherwise it throws with the missing id's name.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;

public final class FragWidgetScanBinding implements ViewBinding {
  /**
   * Root typed as RelativeLayout; getRoot returns the exact instance that bind received and cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout cameraPreview;

  @NonNull
  public final TextView customBarcodeScannerTip;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivQuestionIcon;

  @NonNull
  public final LinearLayout llQuestion;

  @NonNull
  public final TextView tvAlbum;

  @NonNull
  public final TextView tvQuestion;

  private FragWidgetScanBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout cameraPreview, @NonNull TextView customBarcodeScannerTip,
      @NonNull ImageView ivBack, @NonNull ImageView ivQuestionIcon,
      @NonNull LinearLayout llQuestion, @NonNull TextView tvAlbum, @NonNull TextView tvQuestion) {
    this.rootView = rootView;
    this.cameraPreview = cameraPreview;
    this.customBarcodeScannerTip = customBarcodeScannerTip;
    this.ivBack = ivBack;
    this.ivQuestionIcon = ivQuestionIcon;
    this.llQuestion = llQuestion;
    this.tvAlbum = tvAlbum;
    this.tvQuestion = tvQuestion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragWidgetScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the result stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragWidgetScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build matching layout params; attach stays false
    // here, and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.frag_widget_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragWidgetScanBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id set to that
    // view's id. For example, if tv_album is absent, the five earlier views resolve, id is left as
    // tv_album's id, and tv_question is never searched.
    missingId: {
      id = R.id.camera_preview;
      FrameLayout cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.custom_barcode_scanner_tip;
      TextView customBarcodeScannerTip = ViewBindings.findChildViewById(rootView, id);
      if (customBarcodeScannerTip == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_question_icon;
      ImageView ivQuestionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestionIcon == null) {
        break missingId;
      }

      id = R.id.ll_question;
      LinearLayout llQuestion = ViewBindings.findChildViewById(rootView, id);
      if (llQuestion == null) {
        break missingId;
      }

      id = R.id.tv_album;
      TextView tvAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbum == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      // Only reached when all seven lookups returned non-null; the cast requires a RelativeLayout
      // root.
      return new FragWidgetScanBinding((RelativeLayout) rootView, cameraPreview,
          customBarcodeScannerTip, ivBack, ivQuestionIcon, llQuestion, tvAlbum, tvQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
