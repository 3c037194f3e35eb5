/*
 * Lets the user enter a new login password and enables the commit button while its length is 6 to
 * 20 characters. On click, PasswordTipUtil checks the password's strength. Phone, valid id, face
 * id, source, auth code and old password come from the argument bundle. Depending on the source,
 * the click changes the phone number through the presenter, resets the password through the
 * presenter, or resets it through ResetLoginPasswordViewModel. Error messages from the view model
 * are shown in the error tip line.
 */
package com.brisatix.rennevel.ui.setting.password.login.reset;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import rxview.RxTextWatcher;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;
import com.brisatix.rennevel.widget.WPasswordView;

import text.TextTranslator;

import app.password3.ResetLoginPasswordPresenter;

import text.StringUtils;

import app.util4.PasswordTipUtil;

/**
 * 重置登录密码
 */
public class ResetLoginPasswordFragment extends BaseRenneVelFragment<ResetLoginPasswordPresenter> {

    public static ResetLoginPasswordFragment newInstance() {
        return new ResetLoginPasswordFragment();
    }

    @Override
    public ResetLoginPasswordPresenter bindPresenter() {
        return new ResetLoginPasswordPresenter(this);
    }

    @BindView(R.id.password_login_reset_password)
    public WPasswordView wpvLogin;
    @BindView(R.id.password_login_reset_commit)
    public Button btnCommit;
    @BindView(R.id.password_login_reset_tips)
    public TextView tvTips;
    @BindView(R.id.tv_error_tip)
    public TextView mTvErrorTip;

    /**
     * Obtained from getViewModelProvider and observed with the view lifecycle owner, so error
     * updates stop reaching a destroyed view.
     */
    public ResetLoginPasswordViewModel viewModel;

    /**
     * Filled from the bundle in initView; when the phone extra is null or empty, the identifier
     * extra is used instead.
     */
    public String phone;
    public String validId;
    /**
     * Stays null unless the bundle has a faceId key; whether it is empty sets the last argument of
     * the presenter's resetPassword.
     */
    public String faceId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.setting_password_login_reset_new_fragment, container, false);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViewModel runs first so that viewModel is set before any click can reach
        // onCommitClick.
        initViewModel();
        initView();
    }

    public final void initViewModel(){
        viewModel = getViewModelProvider().get(ResetLoginPasswordViewModel.class);

        viewModel.getErrorMessage().observe(getViewLifecycleOwner(), message -> showErrorTip(message));
    }

    public final void showErrorTip(String msg) {
        // A null or empty message restores the default password hint in the sui_color_n6 colour;
        // any other text is shown in the cf53 colour.
        if (TextUtils.isEmpty(msg)) {
            mTvErrorTip.setTextColor(ContextCompat.getColor(getActivityCompact(), R.color.sui_color_n6));
            mTvErrorTip.setText(R.string.login_password_tip);
        } else {
            mTvErrorTip.setTextColor(ContextCompat.getColor(getActivityCompact(), R.color.cf53));
            mTvErrorTip.setText(msg);
        }

    }

    public final void initView() {
        // Lengths 6 through 20 inclusive enable the button: 5 disables it, 6 and 20 enable it, and
        // 21 disables it again.
        RxTextWatcher.textChanges(wpvLogin.getEditText())
                .map(charSequence -> (charSequence.length() >= 6 && charSequence.length() <= 20))
                .subscribe(this::onPasswordInputChanged);

        Bundle bundle = getBundle();
        String from = bundle.getString("from");
        phone = bundle.getString("phone");

        if (TextUtils.isEmpty(phone)) {
            phone = bundle.getString("identifier");
        }

        validId = bundle.getString("valid_id");

        if (bundle.containsKey("faceId")) {
            faceId = bundle.getString("faceId");
        }

        btnCommit.setText(TextTranslator.getInstance().getText("确认修改"));
        // The lambda captures this bundle and from, so auth_code and old_password are read later
        // from these same arguments.
        btnCommit.setOnClickListener(view -> onCommitClick(bundle, from, view));

        // For the ChangePhone source, the field label and button text are replaced, and the
        // formatted phone is shown in the tip; this overrides the button text set just above.
        if ("ChangePhone".equals(from)) {
            wpvLogin.setLeftText("登录密码");
            btnCommit.setText(TextTranslator.getInstance().getText("完成"));
            TextTranslator.getInstance().setFormattedText(tvTips, "设置%s的登录密码", StringUtils.formatPhone(phone));
        } else {
            tvTips.setText(TextTranslator.getInstance().getText("请为您的账号设置新的登录密码"));
        }
    }

    /**
     * Each edit also clears any earlier error by restoring the default hint.
     */
    private void onPasswordInputChanged(Boolean pass) throws Exception {
        btnCommit.setEnabled(pass);
        showErrorTip(null);
    }

    private void onCommitClick(Bundle bundle, String from, View view) {

        final String password = wpvLogin.getText();
        // Any tip resource other than check_password_success is a rejection: its text is shown and
        // nothing is sent.
        int textRes = PasswordTipUtil.getNewPasswordTipRes(password);
        if (textRes != R.string.check_password_success) {
            showErrorTip(getString(textRes));
            return;
        }

        String authCode = bundle.getString("auth_code");
        String oldPassword = bundle.getString("old_password");

        // ChangePhone calls changeCellphone with the cached user's current cellphone as the old
        // number and phone as the new one. Otherwise, with no auth code and a source other than
        // from_reset_password_by_face, the presenter reset runs with faceId and a flag that is
        // true when faceId is empty. All other cases, where an auth code is present or the source
        // is face, go to the view model.
        if ("ChangePhone".equals(from)) {
            getPresenter().changeCellphone(UserSessionCache.getInstance().getUser().admin.cellphone, phone, password, authCode, oldPassword);
        } else {
            if (TextUtils.isEmpty(authCode)
                    && !"from_reset_password_by_face".equals(from)) {
                getPresenter().resetPassword(password, faceId, TextUtils.isEmpty(faceId));
                return;
            }

            // checkByFace is true when auth_code is empty. For example, the face source with no
            // auth code passes true, while a bundle that carries an auth code passes false.
            viewModel.resetPassword(getActivityCompact(), phone,validId, password, TextUtils.isEmpty(authCode),getLoadingView());
        }
    }
}
