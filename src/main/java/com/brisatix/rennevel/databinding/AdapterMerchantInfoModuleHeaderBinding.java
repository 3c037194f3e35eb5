/*
 * Wraps the adapter_merchant_info_module_header layout, whose only exposed view is its
 * LinearLayout root, so bind does no child lookups.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brisatix.rennevel.R;

import java.util.Objects;

public final class AdapterMerchantInfoModuleHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Private, so instances come only through bind, which fixes the root's type by casting.
   */
  private AdapterMerchantInfoModuleHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMerchantInfoModuleHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMerchantInfoModuleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only for the root's layout params and leaves adding to parent to the
    // attachToParent branch.
    View root = inflater.inflate(R.layout.adapter_merchant_info_module_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMerchantInfoModuleHeaderBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message rootView; a root that is not a
    // LinearLayout fails at the cast below with ClassCastException.
    Objects.requireNonNull(rootView, "rootView");

    return new AdapterMerchantInfoModuleHeaderBinding((LinearLayout) rootView);
  }
}
