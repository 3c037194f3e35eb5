/*
 * Holds direct references to the views of the frag_login_authorize layout so callers need no id
 * lookups of their own. Either inflate overload inflates that layout and passes its root to bind.
 * Bind finds fifteen views under the root by id and throws on the first one that is absent. It
 * then hands the root and all fifteen views to the private constructor. The resulting instance is
 * immutable, and getRoot returns the NestedScrollView root for the caller to display or attach.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;

public final class FragLoginAuthorizeBinding implements ViewBinding {
  /**
   * Kept private and typed by the cast in bind, so callers reach it only through getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public view field is assigned once by the constructor, and is never null because bind is
   * its only caller and checks every lookup.
   */
  @NonNull
  public final ImageView authCode;

  @NonNull
  public final View authCodeMask;

  @NonNull
  public final View bg1;

  @NonNull
  public final View bg2;

  @NonNull
  public final View bg3;

  @NonNull
  public final ImageView ivAuthState;

  @NonNull
  public final ImageView ivLoginSms;

  @NonNull
  public final ImageView ivScanTip;

  @NonNull
  public final View line;

  @NonNull
  public final TextView loginSms;

  @NonNull
  public final TextView masterDevice;

  @NonNull
  public final TextView tvAuthState;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTipDesc;

  @NonNull
  public final TextView tvTipTitle;

  /**
   * Private, so every instance comes from bind and all sixteen references belong to one inflated
   * tree.
   */
  private FragLoginAuthorizeBinding(@NonNull NestedScrollView rootView, @NonNull ImageView authCode,
      @NonNull View authCodeMask, @NonNull View bg1, @NonNull View bg2, @NonNull View bg3,
      @NonNull ImageView ivAuthState, @NonNull ImageView ivLoginSms, @NonNull ImageView ivScanTip,
      @NonNull View line, @NonNull TextView loginSms, @NonNull TextView masterDevice,
      @NonNull TextView tvAuthState, @NonNull TextView tvDesc, @NonNull TextView tvTipDesc,
      @NonNull TextView tvTipTitle) {
    this.rootView = rootView;
    this.authCode = authCode;
    this.authCodeMask = authCodeMask;
    this.bg1 = bg1;
    this.bg2 = bg2;
    this.bg3 = bg3;
    this.ivAuthState = ivAuthState;
    this.ivLoginSms = ivLoginSms;
    this.ivScanTip = ivScanTip;
    this.line = line;
    this.loginSms = loginSms;
    this.masterDevice = masterDevice;
    this.tvAuthState = tvAuthState;
    this.tvDesc = tvDesc;
    this.tvTipDesc = tvTipDesc;
    this.tvTipTitle = tvTipTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to resolve the root's layout attributes against,
   * and nothing is attached.
   */
  @NonNull
  public static FragLoginAuthorizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLoginAuthorizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches, and the parent only supplies layout parameters; attaching
    // by hand below keeps root pointing at the layout's own root rather than the parent, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.frag_login_authorize, parent, false);
    // Passing true requires a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the fifteen ids in a fixed order and stops at the first absent one; for example, if
   * auth_code, auth_code_mask and bg1 are found but bg2 is not, id still holds R.id.bg2 and the
   * exception message ends with a resource name ending in id/bg2.
   */
  @NonNull
  public static FragLoginAuthorizeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below, with its id in `id`.
    int id;
    missingId: {
      id = R.id.auth_code;
      ImageView authCode = ViewBindings.findChildViewById(rootView, id);
      if (authCode == null) {
        break missingId;
      }

      id = R.id.auth_code_mask;
      View authCodeMask = ViewBindings.findChildViewById(rootView, id);
      if (authCodeMask == null) {
        break missingId;
      }

      id = R.id.bg1;
      View bg1 = ViewBindings.findChildViewById(rootView, id);
      if (bg1 == null) {
        break missingId;
      }

      id = R.id.bg2;
      View bg2 = ViewBindings.findChildViewById(rootView, id);
      if (bg2 == null) {
        break missingId;
      }

      id = R.id.bg3;
      View bg3 = ViewBindings.findChildViewById(rootView, id);
      if (bg3 == null) {
        break missingId;
      }

      id = R.id.iv_auth_state;
      ImageView ivAuthState = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthState == null) {
        break missingId;
      }

      id = R.id.iv_login_sms;
      ImageView ivLoginSms = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginSms == null) {
        break missingId;
      }

      id = R.id.iv_scan_tip;
      ImageView ivScanTip = ViewBindings.findChildViewById(rootView, id);
      if (ivScanTip == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.login_sms;
      TextView loginSms = ViewBindings.findChildViewById(rootView, id);
      if (loginSms == null) {
        break missingId;
      }

      id = R.id.master_device;
      TextView masterDevice = ViewBindings.findChildViewById(rootView, id);
      if (masterDevice == null) {
        break missingId;
      }

      id = R.id.tv_auth_state;
      TextView tvAuthState = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthState == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_tip_desc;
      TextView tvTipDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTipDesc == null) {
        break missingId;
      }

      id = R.id.tv_tip_title;
      TextView tvTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTipTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a NestedScrollView, so another root type throws
      // ClassCastException here even when every child was found.
      return new FragLoginAuthorizeBinding((NestedScrollView) rootView, authCode, authCodeMask, bg1,
          bg2, bg3, ivAuthState, ivLoginSms, ivScanTip, line, loginSms, masterDevice, tvAuthState,
          tvDesc, tvTipDesc, tvTipTitle);
    }
    // Reached only through a break, so id names the missing view, and getResourceName turns that
    // number into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
