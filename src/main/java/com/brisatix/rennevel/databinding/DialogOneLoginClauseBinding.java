/*
 * Binds the dialog_one_login_clause layout: a LinearLayout root with ten required children, namely
 * a Button, two ImageViews, a LinearLayout, a RelativeLayout, a WTextView and four TextViews.
 * inflate creates the tree and hands it to bind. bind resolves each child by id in declaration
 * order and either returns a binding holding all ten or throws a NullPointerException naming the
 * first id it did not find. Nothing here sets text or listeners; callers work through the public
 * final fields.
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

public final class DialogOneLoginClauseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOneLogin;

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

  @NonNull
  public final TextView tvLoginRegister;

  @NonNull
  public final TextView tvNetworkOperator;

  @NonNull
  public final TextView tvOtherLogin;

  @NonNull
  public final TextView tvPhone;

  /**
   * In the code shown, only bind calls this constructor, and only after every lookup has
   * succeeded, so no field holds null.
   */
  private DialogOneLoginClauseBinding(@NonNull LinearLayout rootView, @NonNull Button btnOneLogin,
      @NonNull LinearLayout llWechatLogin, @NonNull ImageView loginLogo,
      @NonNull ImageView loginPlaceHolderImg, @NonNull RelativeLayout loginPlaceHolderLayout,
      @NonNull WTextView loginPlaceHolderText, @NonNull TextView tvLoginRegister,
      @NonNull TextView tvNetworkOperator, @NonNull TextView tvOtherLogin,
      @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.btnOneLogin = btnOneLogin;
    this.llWechatLogin = llWechatLogin;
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
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOneLoginClauseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOneLoginClauseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given parent for layout params but told not to attach; attachment happens in
    // the addView below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_one_login_clause, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOneLoginClauseBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error below.
    int id;
    // The ten lookups share one id variable. For example, if the first six views are found but
    // tv_login_register is not, id still holds R.id.tv_login_register at the break, and
    // tv_network_operator, tv_other_login and tv_phone are never searched.
    missingId: {
      id = R.id.btn_one_login;
      Button btnOneLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnOneLogin == null) {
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
      // A view with this id whose type is not WTextView throws ClassCastException at this
      // assignment, instead of reaching the missing-id error.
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

      // The root cast requires a LinearLayout; the ten children are passed in the constructor's
      // parameter order.
      return new DialogOneLoginClauseBinding((LinearLayout) rootView, btnOneLogin, llWechatLogin,
          loginLogo, loginPlaceHolderImg, loginPlaceHolderLayout, loginPlaceHolderText,
          tvLoginRegister, tvNetworkOperator, tvOtherLogin, tvPhone);
    }
    // getResourceName turns the stored id into a package:type/name string, such as one ending in
    // id/tv_phone, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
