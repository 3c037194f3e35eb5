/*
 * Screen logic for entering a six-digit manager password on a custom keyboard, where the "from"
 * argument picks one of four flows: deleting a merchant user, recovering the password, submitting
 * store authorisation, or changing it with the old one. initView reads the arguments, typed digits
 * enable the commit button or start an immediate deletion, and commit calls the matching
 * view-model method. The view model answers through LiveData streams that observeViewModel wires
 * to handlers, which navigate, report the outcome or clear the input on failure, while error text
 * arrives on its own stream. observeViewModel runs first, so viewModel is assigned before initView
 * attaches the listeners that use it.
 */
package com.brisatix.rennevel.ui.setting.password.manager.newer;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.Postcard;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.cache.UserCache;
import com.brisatix.rennevel.databinding.SettingPasswordManagerChangeBinding;
import com.brisatix.rennevel.mvp.BaseRenneVelActivity;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;
import com.brisatix.rennevel.ui.domain.usecase.LocationUseCase;
import com.brisatix.rennevel.ui.setting.password.authcode.AuthCodeActivity;
import com.brisatix.rennevel.ui.setting.password.manager.old.ChangeManagerPasswordActivity;
import com.brisatix.ui.widget.BrisatixToolbar;

import route.ArrivalCallback;

import toast.ToastUtils;

import app.setting.SettingPaths;

import app.network.UseCaseHandler;

import app.route2.WeexRouteManager;

import app.usecase.LogoutUseCase;

import app.login4.RealNameFaceManager;

import app.util4.PasswordTipUtil;

import activitystack.ActivityNavigator;

import router.Router;

import text.TextTranslator;

import presenter.NewManagerPasswordPresenter;

/**
 * 填写/修改管理密码.
 */

public class NewManagerPasswordFragment extends BaseRenneVelFragment<NewManagerPasswordPresenter> {

    public static NewManagerPasswordFragment newInstance()
    {
        return new NewManagerPasswordFragment();
    }


    /**
     * Mode key from the arguments; it decides the prompt text, what six digits do, which request
     * commit sends and where success navigates.
     */
    private String from;
    /**
     * Set only when the arguments contain the key, so otherwise it stays null and
     * resetManagerPassword sends no face id.
     */
    private String faceId;
    /**
     * Validation id passed to both the recovery and the deletion requests.
     */
    private String validId;
    private String identifier;
    private boolean isCheckByFace;
    private SettingPasswordManagerChangeBinding binding;
    private NewManagerPasswordViewModel viewModel;

    @Override
    public NewManagerPasswordPresenter bindPresenter() {
        return new NewManagerPasswordPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = SettingPasswordManagerChangeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        observeViewModel();
        initView();
    }

    /**
     * Observers are bound to the view lifecycle, so they detach when the view is destroyed.
     * LiveData keeps its last value; a recreated view skips a result already held when it
     * re-observes and only handles new ones, while the error message is shown again.
     */
    public final void observeViewModel() {
        viewModel = getViewModelProvider().get(NewManagerPasswordViewModel.class);
        observeNew(viewModel.getChangeResult(), this::onChangeResult);
        observeNew(viewModel.getUpdateResultLive(), this::onUpdateResult);
        observeNew(viewModel.getLogoutResult(), this::onDeleteResult);
        observeNew(viewModel.getResetResultLive(), this::onResetResult);
        observeNew(viewModel.getUserStatusLive(), this::onUserStatusChanged);
        viewModel.getErrorMessage().observe(getViewLifecycleOwner(), this::showError);
    }

    /**
     * Re-observing LiveData redelivers its held value at once; this wrapper swallows that first
     * delivery. For example, after rotation resetResult may still hold true, skip starts as true,
     * the replayed true is dropped and skip turns false, so the next posted result reaches the
     * handler.
     */
    private <T> void observeNew(LiveData<T> live, Observer<T> observer) {
        // A one-element array, because a lambda can only capture effectively final locals yet the
        // flag must flip once.
        final boolean[] skip = {live.getValue() != null};
        live.observe(getViewLifecycleOwner(), value -> {
            if (skip[0]) {
                skip[0] = false;
                return;
            }
            observer.onChanged(value);
        });
    }

    public final void initView() {
        // When there are no arguments, every mode field stays null and the default prompt branch
        // below applies.
        final Bundle bundle = getArguments();
        if(bundle != null){
            from = bundle.getString("from");
            String moduleName = bundle.getString("moduleName");
            if(bundle.containsKey("faceId")){
                faceId = bundle.getString("faceId");
            }
            validId = bundle.getString("valid_id");
            identifier = bundle.getString("identifier");
            isCheckByFace = bundle.getBoolean("isCheckByFace");

            BrisatixToolbar toolbar = getToolbar();
            // An empty or absent moduleName falls back to the fixed default title.
            if(!TextUtils.isEmpty(moduleName)){
                toolbar.setTitle(moduleName);
            }else{
                toolbar.setTitle("设置管理密码");
            }

        }
        binding.passwordManagerChangeCommit.setText(TextTranslator.getInstance().format("确定"));

        //设置输入框内容变化监听器回调
        binding.passwordManagerChangePassword.setOnTextChangeListener(this::onPasswordChanged);
        binding.passwordManagerChangePassword.setOnClickListener(this::onPasswordClick);
        //提交按钮可用性逻辑
        if("DeleteSuperAdminPhone".equals(from)) {
            binding.passwordManagerChangePasswordTips.setText("请输入管理密码");
            binding.passwordManagerChangeTip.setVisibility(View.GONE);
        }else if(TextUtils.equals(from, "LoginResetManagerPwd")){
            binding.passwordManagerChangePasswordTips.setText("请为您的账号设置6位数的管理密码");
            binding.passwordManagerChangeCommit.setVisibility(View.VISIBLE);
        }else{
            binding.passwordManagerChangePasswordTips.setText("请输入新的管理密码");
            binding.passwordManagerChangeCommit.setVisibility(View.VISIBLE);
        }

        // The click handler keeps the bundle read above, which supplies old_password at click
        // time.
        binding.passwordManagerChangeCommit.setOnClickListener(view -> onCommitClick(bundle, view));
        //添加键盘
        binding.keyboard.attach(binding.passwordManagerChangePassword);
    }

    /**
     * An empty string changes nothing, so the commit button keeps its last state. Any other text
     * first clears the error tip, then exactly six digits either submit the deletion or enable
     * commit, and any other length disables commit.
     */
    private void onPasswordChanged(@Nullable String passwordStr, boolean textChange) {
        if (!TextUtils.isEmpty(passwordStr)) {
            showError(null);
            if (passwordStr.length() == 6) {
                if("DeleteSuperAdminPhone".equals(from)) {
                    // Deletion is sent on every change that leaves six characters, with no
                    // separate confirm step.
                    viewModel.deleteMerchantUser(validId, passwordStr, getLoadingView());
                }else {
                    binding.passwordManagerChangeCommit.setEnabled(true);
                }
            }else{
                binding.passwordManagerChangeCommit.setEnabled(false);
            }
        }
    }

    private void onPasswordClick(View view) {
        binding.keyboard.show();
    }

    /**
     * Commit acts only on exactly six characters. The utility compares the old and new passwords
     * and returns a string resource id; only check_password_success goes on to a request, and any
     * other id is shown as the error text.
     */
    private void onCommitClick(Bundle bundle, View view) {
        String oldPwd = bundle.getString("old_password");
        Editable password2 = binding.passwordManagerChangePassword.getText();
        if(password2 != null && password2.length() == 6){
            String newPwd = password2.toString();

            int checkTip = PasswordTipUtil.getManagerPasswordTipRes(oldPwd, newPwd);
            if (checkTip == R.string.check_password_success) {
                //按来源选择找回、重置或修改管理密码
                if ("ManagerPassword".equals(from) ||
                        TextUtils.equals(from, "BankcardManagerPassword") ||
                        TextUtils.equals(from, "switchWithdrawMode")
                ) {
                    // Recovery flows send the stored identifier, validation id and face-check
                    // flag, and their result arrives on resetResult.
                    viewModel.resetLoginPassword(identifier, validId, newPwd, isCheckByFace, getLoadingView());
                }else if(TextUtils.equals(from, "LoginResetManagerPwd")){
                    // Store-authorisation submission; compliance checking is on only when the
                    // arguments carry a non-empty old_password.
                    viewModel.resetManagerPassword(newPwd, true, faceId, !TextUtils.isEmpty(oldPwd),  getLoadingView());
                } else {
                    // Every other mode, including a null from, changes the password with the old
                    // one; the view model picks updateResult or resetResult from the mode.
                    viewModel.changeManagerPassword(from, oldPwd, newPwd, getLoadingView());
                }
            }else{
                showError(getString(checkTip));
            }
        }
    }

    /**
     * Success reports the event and unwinds to the settings route; failure reports it and clears
     * the input so six new digits can be typed.
     */
    private void onChangeResult(Boolean result) {
        if (result) {
            // The callback is null, so the outcome report is fired without waiting for it.
            UseCaseHandler.getMainInstance().execute(new LocationUseCase(), new LocationUseCase.LocationRequest("修改商户管理密码", "成功"), null);
            WeexRouteManager.getInstance().closeActivitiesUntil(SettingPaths.getSettingPath());
            ToastUtils.show("修改成功");
        } else {
            UseCaseHandler.getMainInstance().execute(new LocationUseCase(), new LocationUseCase.LocationRequest("修改商户管理密码", "失败"), null);
            binding.passwordManagerChangePassword.setText("");
        }
    }

    /**
     * Handles results of the plain change flow. On success, the mode re-read from the arguments
     * picks the screen to return to, then the outcome is reported.
     */
    private void onUpdateResult(Boolean result) {
        if (result) {
            final Bundle bundle = getArguments();
            final String fromBundle = bundle.getString("from");
            if(TextUtils.equals(fromBundle, "BankcardManagerPassword")){
                // CLEAR_TOP with SINGLE_TOP reuses an existing security-verify screen and removes
                // the activities above it; the toast waits until that page has arrived.
                Router.getInstance().build("/app/page/bankcard/securityverify")
                        .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .navigation(getContext(), new ArrivalCallback() {
                            @Override
                            public void onArrival(Postcard postcard) {
                                ToastUtils.show("修改成功");
                            }
                        });
            }else if(TextUtils.equals(fromBundle, "switchWithdrawMode")){
                WeexRouteManager.getInstance().closeActivitiesUntil("/page/setting/changeManagerPwd");
            }
            else {
                WeexRouteManager.getInstance().closeActivitiesUntil(SettingPaths.getSettingPath());
            }
            UseCaseHandler.getMainInstance().execute(new LocationUseCase(), new LocationUseCase.LocationRequest("修改商户管理密码", "成功"), null);
        } else {
            UseCaseHandler.getMainInstance().execute(new LocationUseCase(), new LocationUseCase.LocationRequest("修改商户管理密码", "失败"), null);
            // Only the input is cleared here; the error text comes separately through the
            // errorMessage stream.
            binding.passwordManagerChangePassword.setText("");
        }
    }


    private void onDeleteResult(Boolean result) {
        if (result) {
            // A successful deletion logs the user out; a false result, from the server or from an
            // error, only clears the input.
            LogoutUseCase.logout(getLoadingView(), true);
            ToastUtils.show("注销成功");
        } else {
            binding.passwordManagerChangePassword.setText("");
        }
    }

    /**
     * Shared by recovery, store-authorisation and change-from-old-screen results. The login-reset
     * mode goes on to fetch the user status; every other mode reports success, opens the result
     * page and unwinds the stack once it has arrived.
     */
    private void onResetResult(Boolean result) {
        if (result) {
            if(TextUtils.equals(from, "LoginResetManagerPwd")){
                viewModel.fetchUserStatus(getLoadingView());
            }else {
                UseCaseHandler.getMainInstance().execute(new LocationUseCase(), new LocationUseCase.LocationRequest("修改商户管理密码", "成功"), null);
                Router.getInstance().build("wsweex://local/action/result")
                        .withString("msg", "设置成功")
                        .withString("desc", "您已成功更换管理密码")
                        .withBoolean("isLogout", false)
                        .withString("title", "重置管理密码")
                        .navigation(getContext(), new ArrivalCallback() {
                            @Override
                            public void onArrival(Postcard postcard) {
                                // The withdraw-mode switch passes false to finishUntil, while the
                                // other branches below pass true.
                                if(TextUtils.equals(from, "switchWithdrawMode")){
                                    ActivityNavigator.finishUntil(ChangeManagerPasswordActivity.class, false);
                                }else{
                                    // The auth-code screen is checked first; when it is found, the
                                    // change-password route is opened again after unwinding.
                                    // Otherwise the old change screen is tried, then this screen's
                                    // own activity.
                                    if(ActivityNavigator.exists(AuthCodeActivity.class)){
                                        ActivityNavigator.finishUntil(AuthCodeActivity.class, true);
                                        Router.getInstance().navigate("/page/setting/changeManagerPwd");
                                    }else if(ActivityNavigator.exists(ChangeManagerPasswordActivity.class)){
                                        ActivityNavigator.finishUntil(ChangeManagerPasswordActivity.class, true);
                                    }else{
                                        ActivityNavigator.finishUntil(NewManagerPasswordActivity.class, true);
                                    }
                                }
                            }
                        });
            }

        } else {
            UseCaseHandler.getMainInstance().execute(new LocationUseCase(), new LocationUseCase.LocationRequest("修改商户管理密码", "失败"), null);
            binding.passwordManagerChangePassword.setText("");
        }
    }


    private void onUserStatusChanged(Integer status) {
        // The host activity must be a BaseRenneVelActivity, because its instance id goes to
        // dispatchStatus.
        BaseRenneVelActivity context = (BaseRenneVelActivity) getActivity();
        // The status is written to the cached user, followed by logout to home, only when
        // dispatchStatus returns false.
        if (!RealNameFaceManager.getInstance().dispatchStatus(status, context, context.getInstanceId(), true)) {
            UserCache.getInstance().getUser().setUserStatus(status);
            RealNameFaceManager.getInstance().logoutAndGoHome(context);
        }
    }

    /**
     * A null or empty message hides the tip; onPasswordChanged relies on this to clear it with
     * null.
     */
    public final void showError(String message) {
        if (TextUtils.isEmpty(message)) {
            binding.tvErrorTip.setVisibility(View.GONE);
        }else{
            binding.tvErrorTip.setVisibility(View.VISIBLE);
            binding.tvErrorTip.setText(message);
        }
    }
}
