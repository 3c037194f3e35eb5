/*
 * Binds the payment success layout to its LinearLayout root and four TextViews found by id. One
 * field, payResponseSuccessLayout, is the root itself rather than a looked-up child. The inflate
 * overloads inflate R.layout.pay_result_success_fragment and pass its root to bind, which throws a
 * NullPointerException naming the first missing id, so a returned binding holds no null view.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;

public final class PayResultSuccessFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView payResponseSuccessAmount;

  /**
   * References the same object as rootView.
   */
  @NonNull
  public final LinearLayout payResponseSuccessLayout;

  @NonNull
  public final TextView payResponseSuccessSn;

  @NonNull
  public final TextView payResponseSuccessTime;

  @NonNull
  public final TextView payResponseType;

  private PayResultSuccessFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView payResponseSuccessAmount,
      @NonNull LinearLayout payResponseSuccessLayout, @NonNull TextView payResponseSuccessSn,
      @NonNull TextView payResponseSuccessTime, @NonNull TextView payResponseType) {
    this.rootView = rootView;
    this.payResponseSuccessAmount = payResponseSuccessAmount;
    this.payResponseSuccessLayout = payResponseSuccessLayout;
    this.payResponseSuccessSn = payResponseSuccessSn;
    this.payResponseSuccessTime = payResponseSuccessTime;
    this.payResponseType = payResponseType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayResultSuccessFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root gets no layout parameters from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayResultSuccessFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below so that bind always gets the layout root. The parent here
    // only shapes layout parameters, and attachToParent set to true requires it to be non-null.
    View root = inflater.inflate(R.layout.pay_result_success_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayResultSuccessFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pay_response_success_amount;
      TextView payResponseSuccessAmount = ViewBindings.findChildViewById(rootView, id);
      if (payResponseSuccessAmount == null) {
        break missingId;
      }

      // Taken from the root by cast, not by lookup, so it sits between the id checks without
      // changing id. If pay_response_success_sn is then missing, the message still names that id.
      LinearLayout payResponseSuccessLayout = (LinearLayout) rootView;

      id = R.id.pay_response_success_sn;
      TextView payResponseSuccessSn = ViewBindings.findChildViewById(rootView, id);
      if (payResponseSuccessSn == null) {
        break missingId;
      }

      id = R.id.pay_response_success_time;
      TextView payResponseSuccessTime = ViewBindings.findChildViewById(rootView, id);
      if (payResponseSuccessTime == null) {
        break missingId;
      }

      id = R.id.pay_response_type;
      TextView payResponseType = ViewBindings.findChildViewById(rootView, id);
      if (payResponseType == null) {
        break missingId;
      }

      // A root of another type than LinearLayout has already thrown ClassCastException at the
      // earlier cast, so this cast cannot fail.
      return new PayResultSuccessFragmentBinding((LinearLayout) rootView, payResponseSuccessAmount,
          payResponseSuccessLayout, payResponseSuccessSn, payResponseSuccessTime, payResponseType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
