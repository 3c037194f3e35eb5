/*
 * Lets a staff member set a new login password and then leaves the screen. The commit button is
 * enabled only for 6 to 20 characters. A click validates the text with PasswordTipUtil and, if it
 * passes, hands it to ResetPassWordViewModel together with the session token. On success the
 * screen either goes straight to navigateAway or, when the "from" argument is LoginResetPwd, first
 * fetches the user status and lets RealNameFaceManager act on it. Validation messages, server
 * errors and the normal rule hint all share one tip TextView, told apart by colour.
 */
package com.brisatix.rennevel.ui.staff.resetPassword;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.mvp.BaseRenneVelActivity;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;
import com.brisatix.rennevel.widget.WPasswordView;

import app.login4.RealNameFaceManager;
import app.session.UserSession;
import app.util4.PasswordTipUtil;
import text.TextTranslator;
import presenter.ResetPasswordPresenter;

public class ResetPasswordFragment extends BaseRenneVelFragment<ResetPasswordPresenter> {


    @BindView(R.id.tv_tip)
    public TextView mTvTip;

    @BindView(R.id.frag_staff_reset_password_pwd)
    public WPasswordView wtePwd;

    @BindView(R.id.frag_staff_reset_password_commit)
    public Button btnCommit;

    @BindView(R.id.tv_top_desc)
    public TextView tv_top_desc;

    /**
     * Assigned in observeViewModel from the fragment's ViewModelProvider; onCommitClick and
     * onResetSuccess both call into it.
     */
    public ResetPassWordViewModel viewModel;

    public String from;

    @Override
    public ResetPasswordPresenter bindPresenter() {
        return new ResetPasswordPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_staff_reset_password, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The observers are tied to the view lifecycle, so they stop when the view is destroyed
        // and are attached again to a recreated view.
        observeViewModel();
        initView();
    }

    public final void observeViewModel() {
        viewModel = getViewModelProvider().get(ResetPassWordViewModel.class);
        viewModel.getResetSuccess().observe(getViewLifecycleOwner(), this::onResetSuccess);
        viewModel.getUserStatus().observe(getViewLifecycleOwner(), this::onUserStatusChanged);
        // Server errors reuse the tip line in error mode and replace the rule hint until the next
        // edit.
        viewModel.getErrorMessage().observe(getViewLifecycleOwner(), message -> showTip(message, true));

    }

    public final void initView() {
        btnCommit.setText(TextTranslator.getInstance().style(""));
        tv_top_desc.setText(TextTranslator.getInstance().style("请为您的账号设置登录密码"));

        mTvTip.setText(TextTranslator.getInstance().style(getString(R.string.login_password_tip)));
        btnCommit.setOnClickListener(this::onCommitClick);
        wtePwd.addTextWatcher(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit puts the normal rule hint back in place of an earlier error and
                // re-checks the length.
                showTip(getString(R.string.login_password_tip), false);
                updateCommitButton();
            }
        });
        // Sets the starting button state, because the watcher fires only on later text changes;
        // with an empty field the button starts disabled.
        updateCommitButton();
        wtePwd.setEdtTextGravity(Gravity.LEFT);
        // Kept so that onResetSuccess can later choose between the direct exit and the status
        // check.
        from = getArguments().getString("from");
    }

    public final void updateCommitButton() {
        // Checks length only. For example, 5 characters keep the button disabled, 6 through 20
        // enable it, and 21 disable it again. Content rules are checked on click.
        if (wtePwd.getText().length() >= 6 && wtePwd.getText().length() <= 20) {
            btnCommit.setEnabled(true);
        } else {
            btnCommit.setEnabled(false);
        }
    }

    private void onCommitClick(View view) {
        // PasswordTipUtil returns a string resource id. check_password_success means the password
        // is valid; any other id is the message to show as an error.
        int tipResId = PasswordTipUtil.getNewPasswordTipRes(wtePwd.getText());
        if (tipResId == R.string.check_password_success) {
            viewModel.resetPassword(getLoadingView(),
                    UserSession.getInstance().getToken(), wtePwd.getText());
        } else {
            showTip(getString(tipResId), true);
        }
    }

    private void onResetSuccess(Boolean success) {
        // The refreshed status comes back through the userStatus LiveData into
        // onUserStatusChanged, not as a return value.
        if (TextUtils.equals(from, "LoginResetPwd")) {// Coming from login: refresh the user status first
            viewModel.fetchUserStatus(getLoadingView(), UserSession.getInstance().getToken());
        } else {
            navigateAway();
        }
    }

    private void onUserStatusChanged(Integer status) {
        BaseRenneVelActivity activity = (BaseRenneVelActivity) getActivity();
        // When dispatchStatus returns false, the new status is stored on the cached user and the
        // screen leaves through navigateAway. When it returns true, this method does nothing
        // further.
        if (!RealNameFaceManager.getInstance()
                .dispatchStatus(status, activity, activity.getInstanceId(), true)) {
            UserSessionCache.getInstance().getUser().setUserStatus(status);
            navigateAway();
        }
    }

    public void navigateAway() {
        // Both success paths end here, with logoutAndGoHome on the hosting activity.
        RealNameFaceManager.getInstance().logoutAndGoHome(getActivity());
    }

    public final void showTip(String tip, boolean error) {
        // The error flag picks one of two colour resources. The text goes through TextTranslator
        // like the other texts on this screen.
        mTvTip.setTextColor(ContextCompat.getColor(getContext(),
                error ? R.color.cd2 : R.color.c9b));
        mTvTip.setText(TextTranslator.getInstance().style(tip));
    }
}
