/*
 * Binds dialog_loading_pay; the binding keeps only its LinearLayout root and no child views. bind
 * performs no id lookups: it checks for a null root and casts it.
 */
package com.brisatix.smart.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brisatix.smart.order.R;

public final class DialogLoadingPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DialogLoadingPayBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root instead of parent, because attaching is left to the addView call
    // below.
    View root = inflater.inflate(R.layout.dialog_loading_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingPayBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so this check is what keeps rootView non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogLoadingPayBinding((LinearLayout) rootView);
  }
}
