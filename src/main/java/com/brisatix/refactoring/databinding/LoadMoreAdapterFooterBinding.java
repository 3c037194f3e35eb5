/*
 * Wraps the load_more_adapter_footer layout, a FrameLayout root holding a progress bar and two
 * text views, all three of which must exist. inflate builds the tree and delegates to bind, which
 * looks up each child by id. bind builds the binding only when all are found; otherwise it throws,
 * naming the first missing id.
 */
package com.brisatix.refactoring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.refactoring.R;

public final class LoadMoreAdapterFooterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar loadMoreFooterLoading;

  @NonNull
  public final TextView loadMoreFooterReload;

  @NonNull
  public final TextView loadMoreFooterText;

  private LoadMoreAdapterFooterBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar loadMoreFooterLoading, @NonNull TextView loadMoreFooterReload,
      @NonNull TextView loadMoreFooterText) {
    this.rootView = rootView;
    this.loadMoreFooterLoading = loadMoreFooterLoading;
    this.loadMoreFooterReload = loadMoreFooterReload;
    this.loadMoreFooterText = loadMoreFooterText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadMoreAdapterFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadMoreAdapterFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The footer is added to it separately so that bind
    // receives the footer root, which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.load_more_adapter_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadMoreAdapterFooterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run loading, reload, text. For example, a layout lacking only
      // load_more_footer_text reaches the third check before breaking with that id.
      id = R.id.load_more_footer_loading;
      ProgressBar loadMoreFooterLoading = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreFooterLoading == null) {
        break missingId;
      }

      id = R.id.load_more_footer_reload;
      TextView loadMoreFooterReload = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreFooterReload == null) {
        break missingId;
      }

      id = R.id.load_more_footer_text;
      TextView loadMoreFooterText = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreFooterText == null) {
        break missingId;
      }

      // The FrameLayout cast happens after all lookups, so a root of another type fails with
      // ClassCastException rather than the missing-view message.
      return new LoadMoreAdapterFooterBinding((FrameLayout) rootView, loadMoreFooterLoading,
          loadMoreFooterReload, loadMoreFooterText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
