/*
 * Offers fingerprint login: as soon as its view exists it starts a touch authentication, shows the
 * stored account in masked form and watches the LoginViewModel for the top placeholder. A
 * successful result hands the returned LoginInfo to LoginFlowHandler. Status 5 or the replace link
 * swaps this fragment for LoginFragment, and any other status records a failure through
 * LocationUseCase. The verify area is made unclickable while a recognition is pending and
 * re-enabled on failure or resume, so taps cannot stack authentication requests.
 */
package com.brisatix.rennevel.ui.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.biometric.BiometricManager;

import butterknife.BindView;

import com.brisatix.biometric.RecognitionType;
import com.brisatix.biometric.model.AuthenticationResult;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.data.model.AppPlaceHolder;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;
import com.brisatix.rennevel.ui.domain.usecase.LocationUseCase;
import com.brisatix.rennevel.ui.login.domain.model.LoginInfo;

import java.util.Collections;

import app.login3.LoginFlowHandler;

import placeholder.ImagePlaceholderBinder;
import placeholder.TextPlaceholderBinder;

import picker2.MatisseLauncher;

import text.StringUtils;

import app.network.UseCaseHandler;

public class LoginFingerprintFragment extends BaseRenneVelFragment<LoginPresenter<LoginFingerprintFragment>> {
    @BindView(R.id.rl_verify_fingerprint)
    public RelativeLayout rlVerifyFingerprint;
    @BindView(R.id.tv_fingerprint_login_account)
    public TextView tvFingerprintLoginAccount;
    @BindView(R.id.tv_replace_page)
    public TextView tvReplacePage;
    @BindView(R.id.fingerprint_login_place_holder_layout)
    public LinearLayout llFingerprintPlaceholder;
    @BindView(R.id.fingerprint_login_place_holder_img)
    public ImageView ivFingerprintPlaceholder;
    @BindView(R.id.fingerprint_login_place_holder_text)
    public TextView tvFingerprintPlaceHolder;

    public LoginViewModel viewModel;

    @Override
    public LoginPresenter<LoginFingerprintFragment> bindPresenter() {
        return new LoginPresenter<>(this);
    }

    public final void initListeners() {
        rlVerifyFingerprint.setOnClickListener(this::onVerifyClick);
        String loginName = UserSessionCache.getInstance().getAccountKey();
        String maskedPhone = UserSessionCache.getInstance().getLoginSn();
        // The account key is preferred and the login serial is the fallback; if both are empty the
        // label keeps its layout text.
        if (!TextUtils.isEmpty(loginName)) {
            tvFingerprintLoginAccount.setText(StringUtils.formatAccount(loginName));
        } else if (!TextUtils.isEmpty(maskedPhone)) {
            tvFingerprintLoginAccount.setText(StringUtils.formatLoginSn(maskedPhone));
        }
        tvReplacePage.setOnClickListener(this::onReplaceClick);
    }

    private void onVerifyClick(View view) {
        startFingerprintRecognition();
    }

    private void onReplaceClick(View view) {
        showLoginPage(0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.login_fingerprint_fragment, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables the verify area whenever the fragment returns to the foreground, which also
        // clears the lock set by startFingerprintRecognition.
        rlVerifyFingerprint.setClickable(true);
    }

    public void showLoginPage(int loginMode) {
        final LoginFragment loginFragment = (LoginFragment) createFragment(LoginFragment.class);
        Bundle bundle = new Bundle();
        // from=2 and login_mode tell LoginFragment how it was opened; both callers here pass mode
        // 0.
        bundle.putInt("from", 2);
        bundle.putInt("login_mode", loginMode);
        loginFragment.setArguments(bundle);
        MatisseLauncher.replaceFragment(getActivity().getSupportFragmentManager(), loginFragment, R.id.contentFrame);
        // Resets the status bar and toolbar to the same cf6 styling LoginActivity applies, since
        // the replacing fragment shares that host.
        getImmersionBar2().statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.cf6)
                .init();
        getToolbar().setTitleBackground(R.color.cf6);
    }


    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initListeners();
        // Authentication begins as soon as the view is shown, without a tap; the verify area only
        // serves retries.
        startFingerprintRecognition();
        viewModel = getViewModelProvider().get(LoginViewModel.class);
        observePlaceHolder();
        getPresenter().onCancel();
    }

    public final void observePlaceHolder() {
        viewModel.getPlaceHolderLiveData().observe(getViewLifecycleOwner(), new Observer<AppPlaceHolder>() {
            @Override
            public void onChanged(final AppPlaceHolder appPlaceHolder) {
                // Only the top-of-page placeholder key is handled; other keys are ignored.
                switch (appPlaceHolder.getKey()) {
                    case "LOGIN_PAGE_TOP_PLACEHOLDER":
                        llFingerprintPlaceholder.setVisibility(View.VISIBLE);
                        new TextPlaceholderBinder(tvFingerprintPlaceHolder, appPlaceHolder).bind(getContext(), true);
                        new ImagePlaceholderBinder(ivFingerprintPlaceholder, appPlaceHolder).bind(getContext());
                        break;
                }
            }
        });
    }

    public final void startFingerprintRecognition() {
        // Stays locked until handleAuthResult reports a failure or onResume runs.
        rlVerifyFingerprint.setClickable(false);
        BiometricManager.getInstance().authenticate(getActivityCompact(),
                RecognitionType.TOUCH, this::handleAuthResult);
    }

    private void handleAuthResult(AuthenticationResult res) {
        switch (res.getStatus()) {
            case 1:
                // Status 1 carries a LoginInfo in getData; the flow map marks this login with flow
                // 50.
                new LoginFlowHandler().login(getActivityCompact(), (LoginInfo) res.getData(), Collections.singletonMap("flow", 50));
                break;
            case 5:
                showLoginPage(0);
                break;
            default:
                // Any other status is reported with fixed labels and no result observer, then the
                // verify area is unlocked for a retry.
                UseCaseHandler.getMainInstance().execute(new LocationUseCase(),
                        new LocationUseCase.LocationRequest("\u7528\u6237\u767b\u5f55", "\u5931\u8d25").setBusinessType("\u6307\u7eb9\u767b\u5f55"),
                        null);
                rlVerifyFingerprint.setClickable(true);
                break;
        }
    }
}
