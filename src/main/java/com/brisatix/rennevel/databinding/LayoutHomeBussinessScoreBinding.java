/*
 * Binds layout_home_bussiness_score. inflate builds the tree, and bind resolves the bottom,
 * sketch_map and top children by id in that order before it builds the holder. The first child it
 * cannot find stops the lookups and is reported by resource name in a NullPointerException.
 * businessGroup is never looked up; it is the root itself.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltanix.ui.widget.shadow.SUIShadow;
import com.brisatix.rennevel.R;

public final class LayoutHomeBussinessScoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SUIShadow bottom;

  @NonNull
  public final LinearLayout businessGroup;

  @NonNull
  public final ImageView sketchMap;

  @NonNull
  public final FrameLayout top;

  private LayoutHomeBussinessScoreBinding(@NonNull LinearLayout rootView, @NonNull SUIShadow bottom,
      @NonNull LinearLayout businessGroup, @NonNull ImageView sketchMap,
      @NonNull FrameLayout top) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.businessGroup = businessGroup;
    this.sketchMap = sketchMap;
    this.top = top;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeBussinessScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeBussinessScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_home_bussiness_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeBussinessScoreBinding bind(@NonNull View rootView) {
    // Remembers the last looked-up id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.bottom;
      // The generic result is cast to SUIShadow at assignment, so a view of another type under
      // this id throws ClassCastException, while an absent id gives null.
      SUIShadow bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      // This is the same object as rootView, so businessGroup and getRoot() refer to one view.
      LinearLayout businessGroup = (LinearLayout) rootView;

      id = R.id.sketch_map;
      ImageView sketchMap = ViewBindings.findChildViewById(rootView, id);
      if (sketchMap == null) {
        break missingId;
      }

      id = R.id.top;
      FrameLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      return new LayoutHomeBussinessScoreBinding((LinearLayout) rootView, bottom, businessGroup,
          sketchMap, top);
    }
    // Example: if bottom and sketch_map are found but top is not, id is R.id.top and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
