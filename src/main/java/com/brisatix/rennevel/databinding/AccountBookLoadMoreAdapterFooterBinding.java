/*
 * Binds the account_book_load_more_adapter_footer layout, a RelativeLayout holding a ProgressBar
 * and two TextViews, so code can reach those children through fields instead of repeated lookups.
 * inflate always ends in bind. bind returns a binding only when all three children are found;
 * otherwise it throws, naming the first missing ID.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;

public final class AccountBookLoadMoreAdapterFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar loadMoreFooterLoading;

  @NonNull
  public final TextView loadMoreFooterReload;

  @NonNull
  public final TextView loadMoreFooterText;

  private AccountBookLoadMoreAdapterFooterBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar loadMoreFooterLoading, @NonNull TextView loadMoreFooterReload,
      @NonNull TextView loadMoreFooterText) {
    this.rootView = rootView;
    this.loadMoreFooterLoading = loadMoreFooterLoading;
    this.loadMoreFooterReload = loadMoreFooterReload;
    this.loadMoreFooterText = loadMoreFooterText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountBookLoadMoreAdapterFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params from a container are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountBookLoadMoreAdapterFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so passing attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.account_book_load_more_adapter_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountBookLoadMoreAdapterFooterBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, on a break, it names the missing child. Lookups run
    // loading, then reload, then text, so if reload and text are both missing, reload is the one
    // reported.
    missingId: {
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

      // The cast needs the root to be a RelativeLayout; any other root type throws a
      // ClassCastException here, even after all three lookups have passed.
      return new AccountBookLoadMoreAdapterFooterBinding((RelativeLayout) rootView,
          loadMoreFooterLoading, loadMoreFooterReload, loadMoreFooterText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
