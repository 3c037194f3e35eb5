/*
 * Holds typed references to the views of the login_fragment layout, so callers can reach each
 * widget without their own lookups. An instance comes from inflate, which builds the layout and
 * hands its root to bind, or from bind applied to a view that is already inflated. bind resolves
 * all 29 child views in a fixed order, stops at the first one that is absent and throws an
 * exception naming its ID. As a result, an instance exists only when every view was found. The
 * fields are final and are set once by the private constructor, which only bind calls.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;
import com.brisatix.ui.widget.WInputView;
import com.brisatix.ui.widget.WTextView;

public final class LoginFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot; it is typed as
   * FrameLayout because bind casts the view it receives to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field below refers to the view with the matching ID under the root. None of them
   * is null after construction, because bind throws before constructing if any lookup fails.
   */
  @NonNull
  public final ImageView ivLoginProtocol;

  @NonNull
  public final LinearLayout llAlipayLogin;

  @NonNull
  public final LinearLayout llForgetPassword;

  @NonNull
  public final LinearLayout llGetSms;

  @NonNull
  public final LinearLayout llThirdPartyLogin;

  @NonNull
  public final LinearLayout llWechatLogin;

  @NonNull
  public final TextView loginErrorMessage;

  @NonNull
  public final TextView loginForgetPassword;

  @NonNull
  public final TextView loginGetSms;

  @NonNull
  public final RelativeLayout loginLayout;

  @NonNull
  public final Button loginLogin;

  @NonNull
  public final ImageView loginLogo;

  @NonNull
  public final RelativeLayout loginPassword;

  @NonNull
  public final WInputView loginPhone;

  @NonNull
  public final ImageView loginPlaceHolderImg;

  @NonNull
  public final RelativeLayout loginPlaceHolderLayout;

  @NonNull
  public final WTextView loginPlaceHolderText;

  @NonNull
  public final TextView loginRegister;

  @NonNull
  public final TextView loginSms;

  @NonNull
  public final LinearLayout otherLoginGroup;

  @NonNull
  public final ImageView passwordClear;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final View passwordLine;

  @NonNull
  public final ImageView passwordVisible;

  @NonNull
  public final ImageView smsClear;

  @NonNull
  public final TextView tvLoginMode;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final View widgetInputLinePassword;

  @NonNull
  public final View widgetInputLinePhone;

  /**
   * Reached only through bind, which passes views it has already checked for null, in the same
   * order as the field list.
   */
  private LoginFragmentBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivLoginProtocol,
      @NonNull LinearLayout llAlipayLogin, @NonNull LinearLayout llForgetPassword,
      @NonNull LinearLayout llGetSms, @NonNull LinearLayout llThirdPartyLogin,
      @NonNull LinearLayout llWechatLogin, @NonNull TextView loginErrorMessage,
      @NonNull TextView loginForgetPassword, @NonNull TextView loginGetSms,
      @NonNull RelativeLayout loginLayout, @NonNull Button loginLogin, @NonNull ImageView loginLogo,
      @NonNull RelativeLayout loginPassword, @NonNull WInputView loginPhone,
      @NonNull ImageView loginPlaceHolderImg, @NonNull RelativeLayout loginPlaceHolderLayout,
      @NonNull WTextView loginPlaceHolderText, @NonNull TextView loginRegister,
      @NonNull TextView loginSms, @NonNull LinearLayout otherLoginGroup,
      @NonNull ImageView passwordClear, @NonNull EditText passwordInput,
      @NonNull View passwordLine, @NonNull ImageView passwordVisible, @NonNull ImageView smsClear,
      @NonNull TextView tvLoginMode, @NonNull TextView tvProtocol,
      @NonNull View widgetInputLinePassword, @NonNull View widgetInputLinePhone) {
    this.rootView = rootView;
    this.ivLoginProtocol = ivLoginProtocol;
    this.llAlipayLogin = llAlipayLogin;
    this.llForgetPassword = llForgetPassword;
    this.llGetSms = llGetSms;
    this.llThirdPartyLogin = llThirdPartyLogin;
    this.llWechatLogin = llWechatLogin;
    this.loginErrorMessage = loginErrorMessage;
    this.loginForgetPassword = loginForgetPassword;
    this.loginGetSms = loginGetSms;
    this.loginLayout = loginLayout;
    this.loginLogin = loginLogin;
    this.loginLogo = loginLogo;
    this.loginPassword = loginPassword;
    this.loginPhone = loginPhone;
    this.loginPlaceHolderImg = loginPlaceHolderImg;
    this.loginPlaceHolderLayout = loginPlaceHolderLayout;
    this.loginPlaceHolderText = loginPlaceHolderText;
    this.loginRegister = loginRegister;
    this.loginSms = loginSms;
    this.otherLoginGroup = otherLoginGroup;
    this.passwordClear = passwordClear;
    this.passwordInput = passwordInput;
    this.passwordLine = passwordLine;
    this.passwordVisible = passwordVisible;
    this.smsClear = smsClear;
    this.tvLoginMode = tvLoginMode;
    this.tvProtocol = tvProtocol;
    this.widgetInputLinePassword = widgetInputLinePassword;
    this.widgetInputLinePhone = widgetInputLinePhone;
  }

  /**
   * Returns the same view that bind received, typed as FrameLayout; this is the layout's outermost
   * view, not any of the public fields.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the root's layout parameters from XML are not resolved against any
   * container, and the view is not attached anywhere.
   */
  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent; passing null with true fails at addView with a
   * NullPointerException.
   */
  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the call returns the layout's own root rather
    // than the parent. The parent is still passed so the root gets layout parameters that suit
    // that container.
    View root = inflater.inflate(R.layout.login_fragment, parent, false);
    // Attaching by hand after inflation keeps root pointing at the new view in both cases, so bind
    // always works on the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The given hierarchy must contain every ID of login_fragment below its root, and the root
   * itself must be a FrameLayout. Lookups run in field order, and the first miss ends the search.
   */
  @NonNull
  public static LoginFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    // The labeled block is the success path. Breaking out of it is the only way to reach the throw
    // below, and at that point id still holds the ID that was not found.
    missingId: {
      // Example: if login_logo were absent, every lookup through login_login succeeds. The
      // login_logo check then breaks out with id equal to R.id.login_logo, the message ends with
      // id/login_logo, and later views are never looked up.
      id = R.id.iv_login_protocol;
      // findChildViewById searches only below rootView, so a root that itself carries this ID does
      // not satisfy the lookup.
      ImageView ivLoginProtocol = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginProtocol == null) {
        break missingId;
      }

      id = R.id.ll_alipay_login;
      LinearLayout llAlipayLogin = ViewBindings.findChildViewById(rootView, id);
      if (llAlipayLogin == null) {
        break missingId;
      }

      id = R.id.ll_forget_password;
      LinearLayout llForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (llForgetPassword == null) {
        break missingId;
      }

      id = R.id.ll_get_sms;
      LinearLayout llGetSms = ViewBindings.findChildViewById(rootView, id);
      if (llGetSms == null) {
        break missingId;
      }

      id = R.id.ll_third_party_login;
      LinearLayout llThirdPartyLogin = ViewBindings.findChildViewById(rootView, id);
      if (llThirdPartyLogin == null) {
        break missingId;
      }

      id = R.id.ll_wechat_login;
      LinearLayout llWechatLogin = ViewBindings.findChildViewById(rootView, id);
      if (llWechatLogin == null) {
        break missingId;
      }

      id = R.id.login_error_message;
      TextView loginErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (loginErrorMessage == null) {
        break missingId;
      }

      id = R.id.login_forget_password;
      TextView loginForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginForgetPassword == null) {
        break missingId;
      }

      id = R.id.login_get_sms;
      TextView loginGetSms = ViewBindings.findChildViewById(rootView, id);
      if (loginGetSms == null) {
        break missingId;
      }

      id = R.id.login_layout;
      RelativeLayout loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.login_login;
      Button loginLogin = ViewBindings.findChildViewById(rootView, id);
      if (loginLogin == null) {
        break missingId;
      }

      id = R.id.login_logo;
      ImageView loginLogo = ViewBindings.findChildViewById(rootView, id);
      if (loginLogo == null) {
        break missingId;
      }

      id = R.id.login_password;
      RelativeLayout loginPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginPassword == null) {
        break missingId;
      }

      id = R.id.login_phone;
      // The result is cast to WInputView on assignment, so a view with this ID of another type
      // raises ClassCastException here rather than the missing-view exception.
      WInputView loginPhone = ViewBindings.findChildViewById(rootView, id);
      if (loginPhone == null) {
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

      id = R.id.login_register;
      TextView loginRegister = ViewBindings.findChildViewById(rootView, id);
      if (loginRegister == null) {
        break missingId;
      }

      id = R.id.login_sms;
      TextView loginSms = ViewBindings.findChildViewById(rootView, id);
      if (loginSms == null) {
        break missingId;
      }

      id = R.id.other_login_group;
      LinearLayout otherLoginGroup = ViewBindings.findChildViewById(rootView, id);
      if (otherLoginGroup == null) {
        break missingId;
      }

      id = R.id.password_clear;
      ImageView passwordClear = ViewBindings.findChildViewById(rootView, id);
      if (passwordClear == null) {
        break missingId;
      }

      id = R.id.password_input;
      EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.password_line;
      // Declared as plain View, so a view of any type with this ID is accepted; the two input-line
      // lookups at the end behave the same way.
      View passwordLine = ViewBindings.findChildViewById(rootView, id);
      if (passwordLine == null) {
        break missingId;
      }

      id = R.id.password_visible;
      ImageView passwordVisible = ViewBindings.findChildViewById(rootView, id);
      if (passwordVisible == null) {
        break missingId;
      }

      id = R.id.sms_clear;
      ImageView smsClear = ViewBindings.findChildViewById(rootView, id);
      if (smsClear == null) {
        break missingId;
      }

      id = R.id.tv_login_mode;
      TextView tvLoginMode = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginMode == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.widget_input_line_password;
      View widgetInputLinePassword = ViewBindings.findChildViewById(rootView, id);
      if (widgetInputLinePassword == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all 29 child views were found.
      id = R.id.widget_input_line_phone;
      View widgetInputLinePhone = ViewBindings.findChildViewById(rootView, id);
      if (widgetInputLinePhone == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root passed to bind is not a FrameLayout, even
      // when all children were found.
      return new LoginFragmentBinding((FrameLayout) rootView, ivLoginProtocol, llAlipayLogin,
          llForgetPassword, llGetSms, llThirdPartyLogin, llWechatLogin, loginErrorMessage,
          loginForgetPassword, loginGetSms, loginLayout, loginLogin, loginLogo, loginPassword,
          loginPhone, loginPlaceHolderImg, loginPlaceHolderLayout, loginPlaceHolderText, loginRegister,
          loginSms, otherLoginGroup, passwordClear, passwordInput, passwordLine, passwordVisible,
          smsClear, tvLoginMode, tvProtocol, widgetInputLinePassword, widgetInputLinePhone);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown for any failed lookup, so bind never returns a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
