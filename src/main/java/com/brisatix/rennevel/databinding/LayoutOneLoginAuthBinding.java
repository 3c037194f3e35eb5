/*
 * Holds typed references to the views of a RelativeLayout-rooted layout, so callers reach them as
 * fields instead of repeated id lookups. Either inflate overload builds the view tree and hands it
 * to bind. bind can also take a tree inflated elsewhere; it looks up each required child by id in
 * a fixed order and builds the instance only when all of them are present. The first missing id
 * ends the lookup and is reported by resource name in a NullPointerException. Every field is
 * final, so the binding keeps pointing at the same views for its whole life.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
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

public final class LayoutOneLoginAuthBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed only through getRoot; rlOneLogin refers to the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnOneLogin;

  @NonNull
  public final CheckBox cbAgreeClause;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llAlipayLogin;

  @NonNull
  public final LinearLayout llLoginAgree;

  @NonNull
  public final LinearLayout llOneLogin;

  @NonNull
  public final LinearLayout llWechatLogin;

  @NonNull
  public final ImageView loginLogo;

  @NonNull
  public final ImageView loginPlaceHolderImg;

  @NonNull
  public final RelativeLayout loginPlaceHolderLayout;

  @NonNull
  public final WTextView loginPlaceHolderText;

  /**
   * Not a looked-up child: bind fills it with the root cast to RelativeLayout, so it is the same
   * view getRoot() returns.
   */
  @NonNull
  public final RelativeLayout rlOneLogin;

  @NonNull
  public final TextView tvClause;

  @NonNull
  public final TextView tvLoginAgreement;

  @NonNull
  public final TextView tvLoginRegister;

  @NonNull
  public final TextView tvNetworkOperator;

  @NonNull
  public final TextView tvOtherLogin;

  @NonNull
  public final TextView tvPhone;

  private LayoutOneLoginAuthBinding(@NonNull RelativeLayout rootView, @NonNull Button btnOneLogin,
      @NonNull CheckBox cbAgreeClause, @NonNull ImageView ivBack,
      @NonNull LinearLayout llAlipayLogin, @NonNull LinearLayout llLoginAgree,
      @NonNull LinearLayout llOneLogin, @NonNull LinearLayout llWechatLogin,
      @NonNull ImageView loginLogo, @NonNull ImageView loginPlaceHolderImg,
      @NonNull RelativeLayout loginPlaceHolderLayout, @NonNull WTextView loginPlaceHolderText,
      @NonNull RelativeLayout rlOneLogin, @NonNull TextView tvClause,
      @NonNull TextView tvLoginAgreement, @NonNull TextView tvLoginRegister,
      @NonNull TextView tvNetworkOperator, @NonNull TextView tvOtherLogin,
      @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.btnOneLogin = btnOneLogin;
    this.cbAgreeClause = cbAgreeClause;
    this.ivBack = ivBack;
    this.llAlipayLogin = llAlipayLogin;
    this.llLoginAgree = llLoginAgree;
    this.llOneLogin = llOneLogin;
    this.llWechatLogin = llWechatLogin;
    this.loginLogo = loginLogo;
    this.loginPlaceHolderImg = loginPlaceHolderImg;
    this.loginPlaceHolderLayout = loginPlaceHolderLayout;
    this.loginPlaceHolderText = loginPlaceHolderText;
    this.rlOneLogin = rlOneLogin;
    this.tvClause = tvClause;
    this.tvLoginAgreement = tvLoginAgreement;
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
  public static LayoutOneLoginAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root takes no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOneLoginAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply to the root. Attaching is always
    // declined here and done by the addView below, so the root is added exactly once. A true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_one_login_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOneLoginAuthBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Labeled block: any missing view breaks out to the error path below and skips the
    // constructor. Reaching the return means all seventeen children were found.
    missingId: {
      id = R.id.btn_one_login;
      // findChildViewById looks among the root's children and their subtrees, not at the root
      // itself. The result is typed as the declared local, so a view of the wrong class surfaces
      // as a ClassCastException rather than the missing-id error.
      Button btnOneLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnOneLogin == null) {
        break missingId;
      }

      id = R.id.cb_agree_clause;
      CheckBox cbAgreeClause = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreeClause == null) {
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

      id = R.id.ll_login_agree;
      LinearLayout llLoginAgree = ViewBindings.findChildViewById(rootView, id);
      if (llLoginAgree == null) {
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
      WTextView loginPlaceHolderText = ViewBindings.findChildViewById(rootView, id);
      if (loginPlaceHolderText == null) {
        break missingId;
      }

      // The root is cast here instead of being looked up. A root that is not a RelativeLayout
      // therefore throws ClassCastException only after the first eleven lookups succeed.
      RelativeLayout rlOneLogin = (RelativeLayout) rootView;

      id = R.id.tv_clause;
      TextView tvClause = ViewBindings.findChildViewById(rootView, id);
      if (tvClause == null) {
        break missingId;
      }

      id = R.id.tv_login_agreement;
      TextView tvLoginAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginAgreement == null) {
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

      // The root is passed twice, once as rootView and once as rlOneLogin, which gives two fields
      // for the same view.
      return new LayoutOneLoginAuthBinding((RelativeLayout) rootView, btnOneLogin, cbAgreeClause,
          ivBack, llAlipayLogin, llLoginAgree, llOneLogin, llWechatLogin, loginLogo,
          loginPlaceHolderImg, loginPlaceHolderLayout, loginPlaceHolderText, rlOneLogin, tvClause,
          tvLoginAgreement, tvLoginRegister, tvNetworkOperator, tvOtherLogin, tvPhone);
    }
    // Example: if btn_one_login is found but cb_agree_clause is not, the break leaves id at
    // R.id.cb_agree_clause, the message names that entry, and no later view is checked.
    // getResourceName itself throws Resources.NotFoundException if the id has no entry in the
    // root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
