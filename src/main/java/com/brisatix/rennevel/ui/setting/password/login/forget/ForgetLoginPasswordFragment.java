/*
 * Shows a phone-number field and a commit button that is enabled only while the field holds
 * exactly 11 characters. A click passes the entered text to ForgetPasswordPresenter.sendAuthCode.
 * The presenter comes from bindPresenter, and the two view fields are filled by the generated
 * binding class.
 */
package com.brisatix.rennevel.ui.setting.password.login.forget;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import rxview.RxTextWatcher;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;
import com.brisatix.ui.widget.WTEView;

import password2.ForgetPasswordPresenter;

/**
 * 忘记登录密码
 */
public class ForgetLoginPasswordFragment extends BaseRenneVelFragment<ForgetPasswordPresenter> {

    public static ForgetLoginPasswordFragment newInstance() {
        return new ForgetLoginPasswordFragment();
    }

    @Override
    public ForgetPasswordPresenter bindPresenter() {
        return new ForgetPasswordPresenter(this);
    }

    @BindView(R.id.password_login_forgot_phone)
    public WTEView wtePhone;
    @BindView(R.id.password_login_forgot_commit)
    public Button btnCommit;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.setting_password_login_reset_fragment, container, false);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each emitted text is mapped to whether its length is exactly 11. For example, 10 or 12
        // characters disable the button and 11 enables it, so the button acts as the only gate on
        // input.
        RxTextWatcher.textChanges(wtePhone.getEditText())
                .map(charSequence -> charSequence.length() == 11 ? true : false)
                .subscribe(this::setCommitEnabled);
        btnCommit.setOnClickListener(this::onCommitClick);
    }

    private void setCommitEnabled(Boolean enabled) throws Exception {
        btnCommit.setEnabled(enabled);
    }

    /**
     * Sends the raw field text; the length check is the only validation in this class, and a
     * disabled button receives no clicks.
     */
    private void onCommitClick(View view) {
        getPresenter().sendAuthCode(wtePhone.getText());
    }

}
