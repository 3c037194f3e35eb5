/*
 * Binds the payment result layout, a LinearLayout root, to an ImageView, a Button and a TextView
 * located by resource id. The inflate overloads inflate R.layout.pay_result_fragment and pass the
 * root to bind, which can also wrap a root built elsewhere. bind checks the three ids in a fixed
 * order and throws a NullPointerException naming the first absent one, so a returned binding never
 * holds a null view.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;

public final class PayResultFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView payResponseIcon;

  @NonNull
  public final Button payResponseSave;

  @NonNull
  public final TextView payResponseStatus;

  private PayResultFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView payResponseIcon, @NonNull Button payResponseSave,
      @NonNull TextView payResponseStatus) {
    this.rootView = rootView;
    this.payResponseIcon = payResponseIcon;
    this.payResponseSave = payResponseSave;
    this.payResponseStatus = payResponseStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayResultFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout parameters from a container and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayResultFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView below rather than by the inflater, so bind gets the
    // layout root. A true flag with a null parent throws there.
    View root = inflater.inflate(R.layout.pay_result_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayResultFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Example: if pay_response_save is missing, id still holds it at the break,
    // pay_response_status is never searched, and the message names pay_response_save.
    missingId: {
      id = R.id.pay_response_icon;
      ImageView payResponseIcon = ViewBindings.findChildViewById(rootView, id);
      if (payResponseIcon == null) {
        break missingId;
      }

      id = R.id.pay_response_save;
      Button payResponseSave = ViewBindings.findChildViewById(rootView, id);
      if (payResponseSave == null) {
        break missingId;
      }

      id = R.id.pay_response_status;
      TextView payResponseStatus = ViewBindings.findChildViewById(rootView, id);
      if (payResponseStatus == null) {
        break missingId;
      }

      return new PayResultFragmentBinding((LinearLayout) rootView, payResponseIcon,
          payResponseSave, payResponseStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
