/*
 * Wraps a layout whose root is a single TextView, exposing it both through getRoot and as
 * tvLoadMore. bind does no child lookup, so both fields point at the same object.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brisatix.rennevel.R;

import java.util.Objects;

public final class FooterAccountBookItemLoadingMoreBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvLoadMore;

  private FooterAccountBookItemLoadingMoreBinding(@NonNull TextView rootView,
      @NonNull TextView tvLoadMore) {
    this.rootView = rootView;
    this.tvLoadMore = tvLoadMore;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterAccountBookItemLoadingMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterAccountBookItemLoadingMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.footer_account_book_item_loading_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterAccountBookItemLoadingMoreBinding bind(@NonNull View rootView) {
    // A null argument fails here with a NullPointerException whose message is rootView, before the
    // cast is tried.
    Objects.requireNonNull(rootView, "rootView");

    // The root is itself the text view, so a root of another type throws ClassCastException here.
    TextView textView = (TextView) rootView;

    // The same object is passed twice, so a change made through tvLoadMore shows on getRoot() as
    // well.
    return new FooterAccountBookItemLoadingMoreBinding((TextView) rootView, textView);
  }
}
