/*
 * Binds the five image views ivSuiRate1 to ivSuiRate5 from a rate layout whose root is a
 * LinearLayout. bind finds each by its own id and returns a holder only when all five exist;
 * otherwise it throws a NullPointerException naming the first absent id. inflate is the usual
 * entry point: it builds the layout, optionally adds it to a parent, and delegates to bind.
 */
package com.weltanix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weltanix.ui.R;

public final class SuiRateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSuiRate1;

  @NonNull
  public final ImageView ivSuiRate2;

  @NonNull
  public final ImageView ivSuiRate3;

  @NonNull
  public final ImageView ivSuiRate4;

  @NonNull
  public final ImageView ivSuiRate5;

  private SuiRateBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSuiRate1,
      @NonNull ImageView ivSuiRate2, @NonNull ImageView ivSuiRate3, @NonNull ImageView ivSuiRate4,
      @NonNull ImageView ivSuiRate5) {
    this.rootView = rootView;
    this.ivSuiRate1 = ivSuiRate1;
    this.ivSuiRate2 = ivSuiRate2;
    this.ivSuiRate3 = ivSuiRate3;
    this.ivSuiRate4 = ivSuiRate4;
    this.ivSuiRate5 = ivSuiRate5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuiRateBinding bind(@NonNull View rootView) {
    int id;
    // The five lookups run in ascending order. With iv_sui_rate2 and iv_sui_rate4 both missing,
    // the block breaks at iv_sui_rate2 and never reaches iv_sui_rate4, so only iv_sui_rate2 is
    // named.
    missingId: {
      id = R.id.iv_sui_rate1;
      ImageView ivSuiRate1 = rootView.findViewById(id);
      if (ivSuiRate1 == null) {
        break missingId;
      }

      id = R.id.iv_sui_rate2;
      ImageView ivSuiRate2 = rootView.findViewById(id);
      if (ivSuiRate2 == null) {
        break missingId;
      }

      id = R.id.iv_sui_rate3;
      ImageView ivSuiRate3 = rootView.findViewById(id);
      if (ivSuiRate3 == null) {
        break missingId;
      }

      id = R.id.iv_sui_rate4;
      ImageView ivSuiRate4 = rootView.findViewById(id);
      if (ivSuiRate4 == null) {
        break missingId;
      }

      id = R.id.iv_sui_rate5;
      ImageView ivSuiRate5 = rootView.findViewById(id);
      if (ivSuiRate5 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all five views are found. A root of
      // another type throws ClassCastException at this point.
      return new SuiRateBinding((LinearLayout) rootView, ivSuiRate1, ivSuiRate2, ivSuiRate3,
          ivSuiRate4, ivSuiRate5);
    }
    // id still holds the value set just before the failed lookup, so the resource name matches the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SuiRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuiRateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that bind always receives the layout root. Adding to parent happens
    // afterwards and only when requested.
    View root = inflater.inflate(R.layout.sui_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
