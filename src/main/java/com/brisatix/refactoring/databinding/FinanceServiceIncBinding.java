package com.brisatix.refactoring.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of an include of finance_fragment (its FrameLayout holder): the fragment only shows,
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
  public static FinanceServiceIncBinding bind(@NonNull View rootView) {
    return new FinanceServiceIncBinding(rootView);
  }
}
