/*
 * Binds the weex screen layout: a background image, a toolbar with a progress bar, a nested root
 * layout, the FrameLayout that hosts weex content, and an included error page exposed through its
 * own binding class. inflate delegates to bind, which resolves the six ids in order, wraps the
 * included view, and throws on the first missing id.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;
import com.brisatix.ui.widget.BrisatixToolbar;

public final class FragWeexBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final BrisatixToolbar incToolbar;

  @NonNull
  public final ProgressBar incToolbarProgress;

  /**
   * Holds the included error page as a LayoutErrorPageBinding rather than a plain view, so its
   * children are reached through that binding.
   */
  @NonNull
  public final LayoutErrorPageBinding layoutErrorPage;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final FrameLayout weexView;

  private FragWeexBinding(@NonNull RelativeLayout rootView, @NonNull ImageView background,
      @NonNull BrisatixToolbar incToolbar, @NonNull ProgressBar incToolbarProgress,
      @NonNull LayoutErrorPageBinding layoutErrorPage, @NonNull RelativeLayout rootLayout,
      @NonNull FrameLayout weexView) {
    this.rootView = rootView;
    this.background = background;
    this.incToolbar = incToolbar;
    this.incToolbarProgress = incToolbarProgress;
    this.layoutErrorPage = layoutErrorPage;
    this.rootLayout = rootLayout;
    this.weexView = weexView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragWeexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragWeexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attach set to false so that root is this layout's RelativeLayout; the optional
    // addView below attaches it.
    View root = inflater.inflate(R.layout.frag_weex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragWeexBinding bind(@NonNull View rootView) {
    int id;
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

      id = R.id.layout_error_page;
      // Looked up as a plain View because only the included layout's root is needed here; it must
      // be non-null before it is handed to LayoutErrorPageBinding.bind on the next line.
      View layoutErrorPage = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorPage == null) {
        break missingId;
      }
      // Runs before root_layout and weexView are looked up, so this nested bind is performed even
      // when a later lookup then fails.
      LayoutErrorPageBinding binding_layoutErrorPage = LayoutErrorPageBinding.bind(layoutErrorPage);

      id = R.id.root_layout;
      RelativeLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.weexView;
      FrameLayout weexView = ViewBindings.findChildViewById(rootView, id);
      if (weexView == null) {
        break missingId;
      }

      return new FragWeexBinding((RelativeLayout) rootView, background, incToolbar,
          incToolbarProgress, binding_layoutErrorPage, rootLayout, weexView);
    }
    // id still holds the lookup that failed, e.g. weexView's id when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
