/*
 * Binds layout_home_above_all_trade, whose root is a single TextView, so getRoot is the only view
 * this binding offers.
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

public final class LayoutHomeAboveAllTradeBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private LayoutHomeAboveAllTradeBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeAboveAllTradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeAboveAllTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the TextView root itself comes back from inflate; attaching happens
    // by hand only when asked.
    View root = inflater.inflate(R.layout.layout_home_above_all_trade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeAboveAllTradeBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");

    // There are no child lookups, only a cast, which throws ClassCastException if the root is not
    // a TextView.
    return new LayoutHomeAboveAllTradeBinding((TextView) rootView);
  }
}
