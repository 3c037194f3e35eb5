/*
 * Inflates the image alert dialog layout and binds five required children, four TextViews and one
 * ImageView, beneath a LinearLayout root. inflate creates the tree and passes it to bind, which
 * resolves each id in order and calls the private constructor only when all five are present, so
 * none of the public fields is ever null. The first absent id is reported through a
 * NullPointerException.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;

public final class DialogAlertImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogAlertImageBtn0;

  @NonNull
  public final TextView dialogAlertImageBtn1;

  @NonNull
  public final TextView dialogAlertImageDetail;

  @NonNull
  public final TextView dialogAlertImageTitle;

  /**
   * The only non-text view in this binding; bind looks it up last.
   */
  @NonNull
  public final ImageView dialogAlertImageView;

  private DialogAlertImageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogAlertImageBtn0, @NonNull TextView dialogAlertImageBtn1,
      @NonNull TextView dialogAlertImageDetail, @NonNull TextView dialogAlertImageTitle,
      @NonNull ImageView dialogAlertImageView) {
    this.rootView = rootView;
    this.dialogAlertImageBtn0 = dialogAlertImageBtn0;
    this.dialogAlertImageBtn1 = dialogAlertImageBtn1;
    this.dialogAlertImageDetail = dialogAlertImageDetail;
    this.dialogAlertImageTitle = dialogAlertImageTitle;
    this.dialogAlertImageView = dialogAlertImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlertImageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the tree gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_alert_image, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order is btn0, btn1, detail, title, then the image view. If only the image view is missing,
   * the first four lookups succeed and the message names dialog_alert_image_view.
   */
  @NonNull
  public static DialogAlertImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, reported below.
    int id;
    missingId: {
      id = R.id.dialog_alert_image_btn0;
      TextView dialogAlertImageBtn0 = ViewBindings.findChildViewById(rootView, id);
      if (dialogAlertImageBtn0 == null) {
        break missingId;
      }

      id = R.id.dialog_alert_image_btn1;
      TextView dialogAlertImageBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (dialogAlertImageBtn1 == null) {
        break missingId;
      }

      id = R.id.dialog_alert_image_detail;
      TextView dialogAlertImageDetail = ViewBindings.findChildViewById(rootView, id);
      if (dialogAlertImageDetail == null) {
        break missingId;
      }

      id = R.id.dialog_alert_image_title;
      TextView dialogAlertImageTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogAlertImageTitle == null) {
        break missingId;
      }

      id = R.id.dialog_alert_image_view;
      // The result is cast to ImageView at this assignment, so a non-ImageView under this id
      // throws ClassCastException rather than breaking out.
      ImageView dialogAlertImageView = ViewBindings.findChildViewById(rootView, id);
      if (dialogAlertImageView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; the five children were already checked non-null.
      return new DialogAlertImageBinding((LinearLayout) rootView, dialogAlertImageBtn0,
          dialogAlertImageBtn1, dialogAlertImageDetail, dialogAlertImageTitle,
          dialogAlertImageView);
    }
    // Turns the failing id into its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
