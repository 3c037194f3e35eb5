/*
 * Loads simple_rennevel_activity through a LayoutInflater, hands the root to bind, and exposes the
 * result through getRoot, which returns a LinearLayout, and the contentFrame field. The binding
 * holds direct references to views from one inflated tree and does no further searching after
 * bind.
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

/**
 * Holds the simple_rennevel_activity layout, whose only bound child is contentFrame; bind sets it
 * or throws.
 */
public final class SimpleRennevelActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  private SimpleRennevelActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentFrame) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleRennevelActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleRennevelActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it only shapes the root's layout parameters here. Attaching, if
    // requested, is a separate addView call that requires a non-null parent.
    View root = inflater.inflate(R.layout.simple_rennevel_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleRennevelActivityBinding bind(@NonNull View rootView) {
    // A missing child view is reported by its ID in the exception below.
    int id;
    missingId: {
      id = R.id.contentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // contentFrame is non-null here; the root cast fails with ClassCastException if the layout's
      // top view is not a LinearLayout.
      return new SimpleRennevelActivityBinding((LinearLayout) rootView, contentFrame);
    }
    // Maps the unresolved ID back to its resource name so the message reads as text rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
