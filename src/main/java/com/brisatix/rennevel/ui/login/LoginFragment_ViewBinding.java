/*
 * Connects LoginFragment's fields to its layout: the constructor resolves each of the 26 ids from
 * the source view into the matching public field, and unbind clears them in the same order. The
 * bindings cover the phone and password inputs with their clear, visibility and forgot-password
 * controls, and the SMS code row. They also cover the login button and text links, the third-party
 * login group with WeChat and Alipay entries, the placeholder views, the protocol agreement and
 * another login group.
 */
package com.brisatix.rennevel.ui.login;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import ui.common.ViewFinder;

import butterknife.Unbinder;

import com.brisatix.rennevel.R;
import com.brisatix.ui.widget.WInputView;

public class LoginFragment_ViewBinding implements Unbinder {
    public LoginFragment target;

    @UiThread
    public LoginFragment_ViewBinding(LoginFragment target, View source) {
        this.target = target;

        // Root layout and logo come first; the phone field is the custom WInputView widget.
        target.loginLayout = ViewFinder.findRequiredViewAsType(source, R.id.login_layout, "field 'loginLayout'", RelativeLayout.class);
        target.ivLogo = ViewFinder.findRequiredViewAsType(source, R.id.login_logo, "field 'ivLogo'", ImageView.class);
        target.wivPhone = ViewFinder.findRequiredViewAsType(source, R.id.login_phone, "field 'wivPhone'", WInputView.class);
        // The divider under the phone input is a plain View, so the untyped lookup is used;
        // linePassword below works the same way.
        target.linePhone = ViewFinder.findRequiredView(source, R.id.widget_input_line_phone, "field 'linePhone'");
        // Password row: the container, the EditText itself, and the clear and show-password icons,
        // each bound separately.
        target.loginPassword = ViewFinder.findRequiredViewAsType(source, R.id.login_password, "field 'loginPassword'", RelativeLayout.class);
        target.etPassword = ViewFinder.findRequiredViewAsType(source, R.id.password_input, "field 'etPassword'", EditText.class);
        target.llForgetPassword = ViewFinder.findRequiredViewAsType(source, R.id.ll_forget_password, "field 'llForgetPassword'", LinearLayout.class);
        target.ivPasswordClear = ViewFinder.findRequiredViewAsType(source, R.id.password_clear, "field 'ivPasswordClear'", ImageView.class);
        target.ivPasswordVisible = ViewFinder.findRequiredViewAsType(source, R.id.password_visible, "field 'ivPasswordVisible'", ImageView.class);
        target.tvForgetPassword = ViewFinder.findRequiredViewAsType(source, R.id.login_forget_password, "field 'tvForgetPassword'", TextView.class);
        // SMS code controls: the container, the clear icon and the get-code text.
        target.llGetSms = ViewFinder.findRequiredViewAsType(source, R.id.ll_get_sms, "field 'llGetSms'", LinearLayout.class);
        target.ivSmsClear = ViewFinder.findRequiredViewAsType(source, R.id.sms_clear, "field 'ivSmsClear'", ImageView.class);
        target.tvGetSms = ViewFinder.findRequiredViewAsType(source, R.id.login_get_sms, "field 'tvGetSms'", TextView.class);
        target.linePassword = ViewFinder.findRequiredView(source, R.id.widget_input_line_password, "field 'linePassword'");
        target.btnLogin = ViewFinder.findRequiredViewAsType(source, R.id.login_login, "field 'btnLogin'", Button.class);
        target.tvSms = ViewFinder.findRequiredViewAsType(source, R.id.login_sms, "field 'tvSms'", TextView.class);
        target.tvRegister = ViewFinder.findRequiredViewAsType(source, R.id.login_register, "field 'tvRegister'", TextView.class);
        // Third-party login: the outer group plus one container per provider, each bound
        // separately.
        target.llThirdPartyLogin = ViewFinder.findRequiredViewAsType(source, R.id.ll_third_party_login, "field 'llThirdPartyLogin'", LinearLayout.class);
        target.llWechatLogin = ViewFinder.findRequiredViewAsType(source, R.id.ll_wechat_login, "field 'llWechatLogin'", LinearLayout.class);
        target.llAlipayLogin = ViewFinder.findRequiredViewAsType(source, R.id.ll_alipay_login, "field 'llAlipayLogin'", LinearLayout.class);
        // Placeholder image, text and layout, the counterparts of the fingerprint fragment's
        // placeholder views.
        target.ivPlaceholder = ViewFinder.findRequiredViewAsType(source, R.id.login_place_holder_img, "field 'ivPlaceholder'", ImageView.class);
        target.tvPlaceHolder = ViewFinder.findRequiredViewAsType(source, R.id.login_place_holder_text, "field 'tvPlaceHolder'", TextView.class);
        target.llPlaceHolder = ViewFinder.findRequiredViewAsType(source, R.id.login_place_holder_layout, "field 'llPlaceHolder'", RelativeLayout.class);
        target.ivLoginProtocol = ViewFinder.findRequiredViewAsType(source, R.id.iv_login_protocol, "field 'ivLoginProtocol'", ImageView.class);
        target.tvProtocol = ViewFinder.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
        // otherLoginGroup is typed only as ViewGroup, so any container class in the layout
        // satisfies the cast.
        target.otherLoginGroup = ViewFinder.findRequiredViewAsType(source, R.id.other_login_group, "field 'otherLoginGroup'", ViewGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginFragment target = this.target;
        // Clearing target first makes a repeated unbind throw rather than null the fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Every field set in the constructor is reset here, so adding a binding means adding its
        // line in both places.
        target.loginLayout = null;
        target.ivLogo = null;
        target.wivPhone = null;
        target.linePhone = null;
        target.loginPassword = null;
        target.etPassword = null;
        target.llForgetPassword = null;
        target.ivPasswordClear = null;
        target.ivPasswordVisible = null;
        target.tvForgetPassword = null;
        target.llGetSms = null;
        target.ivSmsClear = null;
        target.tvGetSms = null;
        target.linePassword = null;
        target.btnLogin = null;
        target.tvSms = null;
        target.tvRegister = null;
        target.llThirdPartyLogin = null;
        target.llWechatLogin = null;
        target.llAlipayLogin = null;
        target.ivPlaceholder = null;
        target.tvPlaceHolder = null;
        target.llPlaceHolder = null;
        target.ivLoginProtocol = null;
        target.tvProtocol = null;
        target.otherLoginGroup = null;
    }
}
