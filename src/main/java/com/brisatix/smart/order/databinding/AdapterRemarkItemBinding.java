/*
 * Wraps the adapter_remark_item layout, whose root is itself a TextView. Unlike the other
 * bindings, bind does no id lookup: the root and tvRemarks are the same object, cast from the
 * given view. inflate creates the view and delegates to bind, so every path ends in the same
 * casts.
 */
package com.brisatix.smart.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brisatix.smart.order.R;

public final class AdapterRemarkItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvRemarks;

  private AdapterRemarkItemBinding(@NonNull TextView rootView, @NonNull TextView tvRemarks) {
    this.rootView = rootView;
    this.tvRemarks = tvRemarks;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterRemarkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterRemarkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_remark_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterRemarkItemBinding bind(@NonNull View rootView) {
    // An explicit null check is needed because no findViewById call runs here to fail first; it
    // gives a NullPointerException labelled rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvRemarks is the root, not a child, so setting text on it changes the whole item view; a
    // root of any other type throws ClassCastException.
    TextView tvRemarks = (TextView) rootView;

    // Both constructor arguments are the same TextView, so getRoot() and tvRemarks always return
    // one view.
    return new AdapterRemarkItemBinding((TextView) rootView, tvRemarks);
  }
}
