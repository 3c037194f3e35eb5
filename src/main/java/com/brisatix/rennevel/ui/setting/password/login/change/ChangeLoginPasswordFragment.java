/*
 * Lets the user change the login password. The commit button is enabled only while both the old
 * and new fields hold 6 to 20 characters. On commit, the new password is checked by
 * PasswordTipUtil, and only a passing value is sent, together with the old one, to the presenter.
 * A single tip line shows either the neutral password hint or an error, fed by local checks and by
 * the view model's errorMessage. The forgot link hands the cached admin cellphone to the presenter
 * for auth-code navigation.
 */
package com.brisatix.rennevel.ui.setting.password.login.change;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import rxview.RxTextWatcher;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.databinding.SettingPasswordLoginChangeFragmentBinding;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;
import com.brisatix.ui.widget.BrisatixToolbar;

import text.TextTranslator;

import io.reactivex.Observable;

import app.setting.password.ChangeLoginPasswordPresenter;

import viewutil.EditTextHelper;

import app.util4.PasswordTipUtil;

public class ChangeLoginPasswordFragment extends BaseRenneVelFragment<ChangeLoginPasswordPresenter> {
    public SettingPasswordLoginChangeFragmentBinding binding;
    public ChangeLoginPasswordViewModel viewModel;

    @Override
    public ChangeLoginPasswordPresenter bindPresenter() {
        return new ChangeLoginPasswordPresenter(this);
    }

    public final void setupToolbar() {
        BrisatixToolbar toolbar = getToolbar();
        toolbar
                .setRightText("忘记密码")
                .setRightTextColorRes(R.color.sui_color_b)
                .setRightTextClickListener(this::onForgotClick);

        // 获取传入的标题
        Bundle arguments = getArguments();
        // The title is replaced only when a non-null moduleName argument was passed; otherwise the
        // toolbar keeps its default.
        if(arguments != null && arguments.getString("moduleName") != null) {
            toolbar.setTitle(arguments.getString("moduleName"));
        }
    }

    @SuppressLint({"AutoDispose", "CheckResult"})
    public final void initView() {
        setupToolbar();
        binding.passwordLoginChangeCommit.setText(TextTranslator.getInstance().style("确认修改"));

        EditTextHelper.requestFocusDelayed(binding.passwordLoginChangeOld.getEditText(), 400L);

        // 新旧密码长度均在6到20位之间时，才让按钮可以点击
        Observable.combineLatest(
                        RxTextWatcher.textChanges(binding.passwordLoginChangeNew.getEditText()),
                        RxTextWatcher.textChanges(binding.passwordLoginChangeOld.getEditText()),
                        ChangeLoginPasswordFragment::isLengthValid)
                .subscribe(this::updateCommitButton);

        binding.passwordLoginChangeCommit.setOnClickListener(this::onCommitClick);
    }

    public final void setupViewModel() {
        viewModel = getViewModelProvider().get(ChangeLoginPasswordViewModel.class);
        viewModel.getErrorMessage().observe(getViewLifecycleOwner(), this::showErrorTip);
    }

    public static Boolean isLengthValid(CharSequence newPassword, CharSequence oldPassword) throws Exception {
        // Both bounds are inclusive. A new password of 6 characters with an old one of 21 gives
        // false, and so does any empty field.
        return 6<= newPassword.length() && newPassword.length()<=20 && 6<=oldPassword.length() && oldPassword.length()<=20;
    }

    /**
     * 更新确认修改按钮的状态
     */
    private void updateCommitButton(Boolean passwordValid) throws Exception {
        // Each re-evaluation of the lengths resets the tip to the neutral password hint, replacing
        // any earlier error.
        showTip(getString(R.string.login_password_tip), false);
        binding.passwordLoginChangeCommit.setEnabled(passwordValid);
    }

    private void onCommitClick(View v) {
        // The length gate only enables the button; content rules are checked here. Any result
        // other than check_password_success is a string resource that is shown as an error instead
        // of submitting.
        int result = PasswordTipUtil.getNewPasswordTipRes(binding.passwordLoginChangeNew.getText());
        if (result == R.string.check_password_success){
            getPresenter().changePassword(binding.passwordLoginChangeOld.getText(),binding.passwordLoginChangeNew.getText());
        }else {
            showTip(getString(result),true);
        }
    }

    private void onForgotClick(View v) {
        getPresenter().navigateToAuthCode(UserSessionCache.getInstance().getUser().admin.cellphone);
    }

    /**
     * 显示错误提示语
     */
    private void showErrorTip(String tipMessage) {
        showTip(tipMessage, true);
    }

    public final void showTip(String message, boolean isError) {
        // Null or empty text clears and hides the tip line rather than leaving an empty visible
        // row.
        if(TextUtils.isEmpty(message)) {
            binding.tvTip.setText("");
            binding.tvTip.setVisibility(View.GONE);
        } else {
            binding.tvTip.setTextColor(ContextCompat.getColor(getContext(), isError
                    ? R.color.cf53
                    : R.color.c9b));
            binding.tvTip.setText(message);
            binding.tvTip.setVisibility(View.VISIBLE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.binding = SettingPasswordLoginChangeFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @SuppressLint({"CheckResult"})
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both steps need the binding created in onCreateView, and the error observer is tied to
        // the view lifecycle owner, which exists only from this point on.
        setupViewModel();
        initView();
    }

    public static ChangeLoginPasswordFragment newInstance() {
        return new ChangeLoginPasswordFragment();
    }


}
