/*
 * Wraps the frag_x5 layout in one object whose fields are its required views. inflate reads the
 * layout and passes the root to bind. bind looks up each child by ID, turns the error-page child
 * into its own binding, and builds the holder with all views found. Callers use getRoot as the
 * content view and the fields instead of repeated findViewById calls. If a required ID is missing
 * or renamed in the layout, the first bind fails instead of a later access.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.widget.KeyboardLayout;
import com.brisatix.ui.widget.BrisatixToolbar;

public final class FragX5Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final BrisatixToolbar incToolbar;

  @NonNull
  public final ProgressBar incToolbarProgress;

  @NonNull
  public final KeyboardLayout keyboardLayout;

  /**
   * Holds a nested binding rather than a raw View, so callers reach the error page's own children
   * through this object.
   */
  @NonNull
  public final LayoutErrorPageBinding layoutErrorPage;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout webView;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null.
   */
  private FragX5Binding(@NonNull RelativeLayout rootView, @NonNull ImageView background,
      @NonNull BrisatixToolbar incToolbar, @NonNull ProgressBar incToolbarProgress,
      @NonNull KeyboardLayout keyboardLayout, @NonNull LayoutErrorPageBinding layoutErrorPage,
      @NonNull RelativeLayout rootLayout, @NonNull LinearLayout webView) {
    this.rootView = rootView;
    this.background = background;
    this.incToolbar = incToolbar;
    this.incToolbarProgress = incToolbarProgress;
    this.keyboardLayout = keyboardLayout;
    this.layoutErrorPage = layoutErrorPage;
    this.rootLayout = rootLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragX5Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container; use the three-argument form
    // when the root will go into a known ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragX5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates unattached so the parent only supplies layout params, then adds the root by
    // hand. That way the returned root is the layout root. Passing attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.frag_x5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragX5Binding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that was not
    // found. Lookups run in field order, so only the first missing view is reported.
    missingId: {
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.inc_toolbar;
      BrisatixToolbar incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }

      id = R.id.inc_toolbar_progress;
      ProgressBar incToolbarProgress = ViewBindings.findChildViewById(rootView, id);
      if (incToolbarProgress == null) {
        break missingId;
      }

      id = R.id.keyboard_layout;
      KeyboardLayout keyboardLayout = ViewBindings.findChildViewById(rootView, id);
      if (keyboardLayout == null) {
        break missingId;
      }

      id = R.id.layout_error_page;
      View layoutErrorPage = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorPage == null) {
        break missingId;
      }
      LayoutErrorPageBinding binding_layoutErrorPage = LayoutErrorPageBinding.bind(layoutErrorPage);

      id = R.id.root_layout;
      RelativeLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.webView;
      LinearLayout webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout; any other root type
      // throws ClassCastException here.
      return new FragX5Binding((RelativeLayout) rootView, background, incToolbar, incToolbarProgress,
          keyboardLayout, binding_layoutErrorPage, rootLayout, webView);
    }
    // getResourceName turns the int ID into a readable name, for example package:id/root_layout
    // when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
