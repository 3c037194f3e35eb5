/*
 * Binds the frag_login_account_bind layout, rooted in a LinearLayout, to an object exposing its
 * two buttons, two text inputs and one image as typed final fields. Either inflate overload
 * creates the tree and passes it to bind, and bind can also be called on a tree that already
 * exists. bind checks the five ids in a fixed order, stops at the first one that is absent and
 * throws a NullPointerException naming it, so a returned binding always holds all five views.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;

public final class FragLoginAccountBindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBind;

  @NonNull
  public final Button btnGetSms;

  @NonNull
  public final EditText inputAccount;

  @NonNull
  public final EditText inputSms;

  @NonNull
  public final ImageView ivSmsClear;

  /**
   * Private and unchecked: only bind calls it, after confirming that each view is non-null.
   */
  private FragLoginAccountBindBinding(@NonNull LinearLayout rootView, @NonNull Button btnBind,
      @NonNull Button btnGetSms, @NonNull EditText inputAccount, @NonNull EditText inputSms,
      @NonNull ImageView ivSmsClear) {
    this.rootView = rootView;
    this.btnBind = btnBind;
    this.btnGetSms = btnGetSms;
    this.inputAccount = inputAccount;
    this.inputSms = inputSms;
    this.ivSmsClear = ivSmsClear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLoginAccountBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLoginAccountBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned root is the layout itself; parent only informs
    // its layout parameters and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_login_account_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLoginAccountBindBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_bind;
      Button btnBind = ViewBindings.findChildViewById(rootView, id);
      if (btnBind == null) {
        break missingId;
      }

      id = R.id.btn_get_sms;
      Button btnGetSms = ViewBindings.findChildViewById(rootView, id);
      if (btnGetSms == null) {
        break missingId;
      }

      id = R.id.input_account;
      EditText inputAccount = ViewBindings.findChildViewById(rootView, id);
      if (inputAccount == null) {
        break missingId;
      }

      id = R.id.input_sms;
      EditText inputSms = ViewBindings.findChildViewById(rootView, id);
      if (inputSms == null) {
        break missingId;
      }

      // Worked case: with the other four views present but iv_sms_clear absent, id still holds
      // R.id.iv_sms_clear at the break and the exception message names it.
      id = R.id.iv_sms_clear;
      ImageView ivSmsClear = ViewBindings.findChildViewById(rootView, id);
      if (ivSmsClear == null) {
        break missingId;
      }

      return new FragLoginAccountBindBinding((LinearLayout) rootView, btnBind, btnGetSms,
          inputAccount, inputSms, ivSmsClear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
