package com.brisatix.refactoring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of layout finance_experience_inc, an include of finance_fragment: the fragment only shows,
 * hides and clicks the include as a whole, so the root is all it holds.
 */
public final class FinanceExperienceIncBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private FinanceExperienceIncBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FinanceExperienceIncBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.brisatix.refactoring.R.layout.finance_experience_inc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinanceExperienceIncBinding bind(@NonNull View rootView) {
    return new FinanceExperienceIncBinding(rootView);
  }
}
