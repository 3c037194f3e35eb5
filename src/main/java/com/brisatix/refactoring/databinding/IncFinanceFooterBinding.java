/*
 * Wraps the inc_finance_footer layout, which exposes no child views by id, so the binding holds
 * only its LinearLayout root; inflate builds the tree, and bind only checks and casts the root.
 */
package com.brisatix.refactoring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brisatix.refactoring.R;

public final class IncFinanceFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private IncFinanceFooterBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncFinanceFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncFinanceFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only and is added to explicitly below, so bind gets the footer
    // root itself; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.inc_finance_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncFinanceFooterBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new IncFinanceFooterBinding((LinearLayout) rootView);
  }
}
