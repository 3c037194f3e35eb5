/*
 * Binds the payment failure layout to its root LinearLayout and the TextView found under it by id.
 * Only one child lookup is made, because the LinearLayout exposed as payResponseFailLayout is the
 * root itself. When the TextView is missing, bind throws a NullPointerException naming its id.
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

public final class PayResultFailFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, so getRoot() and this field return one view.
   */
  @NonNull
  public final LinearLayout payResponseFailLayout;

  @NonNull
  public final TextView payResponseFailReason;

  private PayResultFailFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout payResponseFailLayout, @NonNull TextView payResponseFailReason) {
    this.rootView = rootView;
    this.payResponseFailLayout = payResponseFailLayout;
    this.payResponseFailReason = payResponseFailReason;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayResultFailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayResultFailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout parameters. Attaching happens by hand so that
    // bind gets the layout root.
    View root = inflater.inflate(R.layout.pay_result_fail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayResultFailFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken by cast rather than by lookup, so it can never trigger the missing-view path. A root
      // that is not a LinearLayout throws ClassCastException here.
      LinearLayout payResponseFailLayout = (LinearLayout) rootView;

      id = R.id.pay_response_fail_reason;
      TextView payResponseFailReason = ViewBindings.findChildViewById(rootView, id);
      if (payResponseFailReason == null) {
        break missingId;
      }

      return new PayResultFailFragmentBinding((LinearLayout) rootView, payResponseFailLayout,
          payResponseFailReason);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
