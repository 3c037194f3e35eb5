package com.brisatix.refactoring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of layout finance_service_inc, an include of finance_fragment: the fragment only shows,
 * hides and clicks the include as a whole, so the root is all it holds.
 */
public final class FinanceServiceIncBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private FinanceServiceIncBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FinanceServiceIncBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.brisatix.refactoring.R.layout.finance_service_inc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinanceServiceIncBinding bind(@NonNull View rootView) {
    return new FinanceServiceIncBinding(rootView);
  }
}
