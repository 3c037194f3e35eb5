/*
 * View binding for the rennevel_activity layout, whose LinearLayout root carries its own ID. bind
 * looks up the content frame and toolbar by ID and reuses the root itself for the rootView field.
 * getRoot and the public rootView field return the same view when built through bind.
 */
package com.brisatix.refactoring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.refactoring.R;
import com.brisatix.ui.widget.BrisatixToolbar;

public final class RennevelActivityBinding implements ViewBinding {
  /**
   * The trailing underscore separates it from the public rootView field; both hold the root.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final BrisatixToolbar incToolbar;

  @NonNull
  public final LinearLayout rootView;

  private RennevelActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentFrame, @NonNull BrisatixToolbar incToolbar,
      @NonNull LinearLayout rootView_) {
    // The parameter names cross over: parameter rootView fills rootView_ and parameter rootView_
    // fills rootView. bind passes the same object for both, so the fields end up equal.
    this.rootView_ = rootView;
    this.contentFrame = contentFrame;
    this.incToolbar = incToolbar;
    this.rootView = rootView_;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static RennevelActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RennevelActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rennevel_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RennevelActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      id = R.id.contentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.inc_toolbar;
      BrisatixToolbar incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }

      // The root is not looked up by ID, since findChildViewById searches only below rootView; the
      // root view is cast directly instead.
      LinearLayout rootView_ = (LinearLayout) rootView;

      return new RennevelActivityBinding((LinearLayout) rootView, contentFrame, incToolbar,
          rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
