/*
 * Binds the feedback_photo_item layout, whose top view is a RelativeLayout, to typed fields.
 * inflate builds the tree and passes the root to bind. bind finds three children: an SUIIcon and
 * two ImageViews. It calls the private constructor only when all three exist, so each public field
 * is non-null and fixed for the life of the binding.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltanix.ui.widget.SUIIcon;
import com.brisatix.rennevel.R;

public final class FeedbackPhotoItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as SUIIcon rather than ImageView, so it is used through that class's API, unlike the two
   * ImageView fields beside it.
   */
  @NonNull
  public final SUIIcon serviceComplaintPhotoItemAddPhoto;

  @NonNull
  public final ImageView serviceComplaintPhotoItemClose;

  @NonNull
  public final ImageView serviceComplaintPhotoItemPhoto;

  private FeedbackPhotoItemBinding(@NonNull RelativeLayout rootView,
      @NonNull SUIIcon serviceComplaintPhotoItemAddPhoto,
      @NonNull ImageView serviceComplaintPhotoItemClose,
      @NonNull ImageView serviceComplaintPhotoItemPhoto) {
    this.rootView = rootView;
    this.serviceComplaintPhotoItemAddPhoto = serviceComplaintPhotoItemAddPhoto;
    this.serviceComplaintPhotoItemClose = serviceComplaintPhotoItemClose;
    this.serviceComplaintPhotoItemPhoto = serviceComplaintPhotoItemPhoto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackPhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attaching is deferred so the returned view is this
    // item's RelativeLayout root.
    View root = inflater.inflate(R.layout.feedback_photo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackPhotoItemBinding bind(@NonNull View rootView) {
    int id;
    // A missing child ends the block with id still set to that child's id. If the add-photo view
    // is absent, the close and photo views are never searched and the error names the add-photo
    // id.
    missingId: {
      id = R.id.service_complaint_photo_item_add_photo;
      SUIIcon serviceComplaintPhotoItemAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (serviceComplaintPhotoItemAddPhoto == null) {
        break missingId;
      }

      id = R.id.service_complaint_photo_item_close;
      ImageView serviceComplaintPhotoItemClose = ViewBindings.findChildViewById(rootView, id);
      if (serviceComplaintPhotoItemClose == null) {
        break missingId;
      }

      id = R.id.service_complaint_photo_item_photo;
      ImageView serviceComplaintPhotoItemPhoto = ViewBindings.findChildViewById(rootView, id);
      if (serviceComplaintPhotoItemPhoto == null) {
        break missingId;
      }

      // The cast makes the top view a RelativeLayout, which getRoot then returns. Any other root
      // class throws a ClassCastException.
      return new FeedbackPhotoItemBinding((RelativeLayout) rootView,
          serviceComplaintPhotoItemAddPhoto, serviceComplaintPhotoItemClose,
          serviceComplaintPhotoItemPhoto);
    }
    // The numeric id becomes its resource name so that the NullPointerException message identifies
    // which child view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
