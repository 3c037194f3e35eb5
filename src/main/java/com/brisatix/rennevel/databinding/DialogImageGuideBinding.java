/*
 * Binds the dialog_image_guide layout: a RelativeLayout root holding three ImageViews. inflate
 * builds the tree from the layout and hands it to bind. bind resolves the three children by id and
 * either returns a binding holding them all or throws a NullPointerException naming the first id
 * it failed to find.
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

import com.brisatix.rennevel.R;

public final class DialogImageGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCloseBottom;

  @NonNull
  public final ImageView ivCloseUpperright;

  @NonNull
  public final ImageView ivGuide;

  private DialogImageGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCloseBottom, @NonNull ImageView ivCloseUpperright,
      @NonNull ImageView ivGuide) {
    this.rootView = rootView;
    this.ivCloseBottom = ivCloseBottom;
    this.ivCloseUpperright = ivCloseUpperright;
    this.ivGuide = ivGuide;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImageGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImageGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching while still using parent for layout params;
    // because of the manual addView, attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_image_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImageGuideBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error below.
    int id;
    // Order decides the error: if iv_close_bottom is present but iv_close_upperright is absent, id
    // holds R.id.iv_close_upperright at the break and the message ends in its resource name.
    missingId: {
      id = R.id.iv_close_bottom;
      ImageView ivCloseBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseBottom == null) {
        break missingId;
      }

      id = R.id.iv_close_upperright;
      ImageView ivCloseUpperright = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseUpperright == null) {
        break missingId;
      }

      id = R.id.iv_guide;
      ImageView ivGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so binding a view of another type throws
      // ClassCastException.
      return new DialogImageGuideBinding((RelativeLayout) rootView, ivCloseBottom,
          ivCloseUpperright, ivGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
