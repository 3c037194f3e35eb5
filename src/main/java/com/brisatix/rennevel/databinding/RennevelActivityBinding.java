/*
 * Binds rennevel_activity's two looked-up views, a FrameLayout content area and a BrisatixToolbar,
 * plus the root itself under two names. inflate builds the tree and hands it to bind. bind
 * resolves the content frame and then the toolbar, and throws naming the first that is absent. It
 * then casts the root once per field that holds it.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;
import com.brisatix.ui.widget.BrisatixToolbar;

/**
 * Binding for rennevel_activity. The public field rootView and the value returned by getRoot are
 * the same LinearLayout object.
 */
public final class RennevelActivityBinding implements ViewBinding {
  /**
   * Backs getRoot. It is never exposed directly, though the same object is public through
   * rootView.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final BrisatixToolbar incToolbar;

  /**
   * Filled from the root itself rather than by id lookup, so it never causes a missing-view error.
   */
  @NonNull
  public final LinearLayout rootView;

  private RennevelActivityBinding(@NonNull LinearLayout root, @NonNull FrameLayout contentFrame,
      @NonNull BrisatixToolbar incToolbar, @NonNull LinearLayout rootView) {
    this.root = root;
    this.contentFrame = contentFrame;
    this.incToolbar = incToolbar;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static RennevelActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RennevelActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the call return the layout root, which bind expects.
    View root = inflater.inflate(R.layout.rennevel_activity, parent, false);
    // attachToParent true needs a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RennevelActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Only two ids are checked, so at the throw id is either R.id.contentFrame or
    // R.id.inc_toolbar, whichever failed first.
    missingId: {
      id = R.id.contentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.inc_toolbar;
      // The toolbar is found by id like any other view and must be a BrisatixToolbar, or the cast
      // throws.
      BrisatixToolbar incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }

      // Needs no lookup: it is the root given to bind, cast to LinearLayout, so it can only fail
      // by ClassCastException.
      LinearLayout rootView2 = (LinearLayout) rootView;

      return new RennevelActivityBinding((LinearLayout) rootView, contentFrame, incToolbar,
          rootView2);
    }
    // The failing id becomes a resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
