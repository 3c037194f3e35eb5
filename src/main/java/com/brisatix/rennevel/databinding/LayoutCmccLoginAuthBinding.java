/*
 * Gives typed access to the views of the layout_cmcc_login_auth screen: a RelativeLayout root with
 * the Button btnOneLogin, a back image, three LinearLayout rows, a logo, a placeholder group of
 * image, text and container, and four TextViews. Both inflate overloads create the tree and end in
 * bind, which looks up thirteen children by ID and uses the root itself as loginLayout. The object
 * is built only when every lookup succeeds; the first ID that returns null is named in a
 * NullPointerException. Callers then read the public final fields and getRoot.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;
import com.brisatix.ui.widget.WTextView;

public final class LayoutCmccLoginAuthBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnOneLogin;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llAlipayLogin;

  @NonNull
  public final LinearLayout llOneLogin;

  @NonNull
  public final LinearLayout llWechatLogin;

  /**
   * loginLayout is the root view itself, not a child, so it is the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout loginLayout;

  @NonNull
  public final ImageView loginLogo;

  @NonNull
  public final ImageView loginPlaceHolderImg;

  @NonNull
  public final RelativeLayout loginPlaceHolderLayout;

  @NonNull
  public final WTextView loginPlaceHolderText;

  @NonNull
  public final TextView tvLoginRegister;

  @NonNull
  public final TextView tvNetworkOperator;

  @NonNull
  public final TextView tvOtherLogin;

  @NonNull
  public final TextView tvPhone;

  /**
   * Receives every view already resolved by bind; being private, instances come only from bind, so
   * no field is ever null.
   */
  private LayoutCmccLoginAuthBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnOneLogin, @NonNull ImageView ivBack,
      @NonNull LinearLayout llAlipayLogin, @NonNull LinearLayout llOneLogin,
      @NonNull LinearLayout llWechatLogin, @NonNull RelativeLayout loginLayout,
      @NonNull ImageView loginLogo, @NonNull ImageView loginPlaceHolderImg,
      @NonNull RelativeLayout loginPlaceHolderLayout, @NonNull WTextView loginPlaceHolderText,
      @NonNull TextView tvLoginRegister, @NonNull TextView tvNetworkOperator,
      @NonNull TextView tvOtherLogin, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.btnOneLogin = btnOneLogin;
    this.ivBack = ivBack;
    this.llAlipayLogin = llAlipayLogin;
    this.llOneLogin = llOneLogin;
    this.llWechatLogin = llWechatLogin;
    this.loginLayout = loginLayout;
    this.loginLogo = loginLogo;
    this.loginPlaceHolderImg = loginPlaceHolderImg;
    this.loginPlaceHolderLayout = loginPlaceHolderLayout;
    this.loginPlaceHolderText = loginPlaceHolderText;
    this.tvLoginRegister = tvLoginRegister;
    this.tvNetworkOperator = tvNetworkOperator;
    this.tvOtherLogin = tvOtherLogin;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCmccLoginAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCmccLoginAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as this layout's RelativeLayout root; inflating
    // attached would return parent, and bind would then cast and search parent instead.
    View root = inflater.inflate(R.layout.layout_cmcc_login_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCmccLoginAuthBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Lookups run in constructor-argument order, so with both iv_back and tv_phone missing the
    // exception names iv_back, and later views are never searched.
    missingId: {
      id = R.id.btn_one_login;
      Button btnOneLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnOneLogin == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_alipay_login;
      LinearLayout llAlipayLogin = ViewBindings.findChildViewById(rootView, id);
      if (llAlipayLogin == null) {
        break missingId;
      }

      id = R.id.ll_one_login;
      LinearLayout llOneLogin = ViewBindings.findChildViewById(rootView, id);
      if (llOneLogin == null) {
        break missingId;
      }

      id = R.id.ll_wechat_login;
      LinearLayout llWechatLogin = ViewBindings.findChildViewById(rootView, id);
      if (llWechatLogin == null) {
        break missingId;
      }

      // The root is cast here rather than looked up because findChildViewById does not match the
      // root; a root that is not a RelativeLayout throws ClassCastException after five lookups
      // have passed.
      RelativeLayout loginLayout = (RelativeLayout) rootView;

      id = R.id.login_logo;
      ImageView loginLogo = ViewBindings.findChildViewById(rootView, id);
      if (loginLogo == null) {
        break missingId;
      }

      id = R.id.login_place_holder_img;
      ImageView loginPlaceHolderImg = ViewBindings.findChildViewById(rootView, id);
      if (loginPlaceHolderImg == null) {
        break missingId;
      }

      id = R.id.login_place_holder_layout;
      RelativeLayout loginPlaceHolderLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginPlaceHolderLayout == null) {
        break missingId;
      }

      id = R.id.login_place_holder_text;
      // The declared type WTextView is checked on assignment, so a view of another class under
      // login_place_holder_text throws ClassCastException instead of being reported missing.
      WTextView loginPlaceHolderText = ViewBindings.findChildViewById(rootView, id);
      if (loginPlaceHolderText == null) {
        break missingId;
      }

      id = R.id.tv_login_register;
      TextView tvLoginRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginRegister == null) {
        break missingId;
      }

      id = R.id.tv_network_operator;
      TextView tvNetworkOperator = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkOperator == null) {
        break missingId;
      }

      id = R.id.tv_other_login;
      TextView tvOtherLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherLogin == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeeded; this is the sole normal return of bind.
      return new LayoutCmccLoginAuthBinding((RelativeLayout) rootView, btnOneLogin, ivBack,
          llAlipayLogin, llOneLogin, llWechatLogin, loginLayout, loginLogo, loginPlaceHolderImg,
          loginPlaceHolderLayout, loginPlaceHolderText, tvLoginRegister, tvNetworkOperator,
          tvOtherLogin, tvPhone);
    }
    // id still holds the ID whose lookup failed, so for a missing tv_phone the message ends with
    // that resource's full package:id/tv_phone name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
