/*
 * Reads `flow`, the master device, an optional QR code and an account from the arguments. A given
 * code is shown at once. Otherwise the view model is asked for one, and its QR LiveData calls
 * `showQrCode`. `showQrCode` draws the code and starts polling every two seconds, each tick asking
 * the view model for the state of the current `qrCode`. Answers arrive through the login-info
 * LiveData in `onAuthStatus`, which ends polling on a confirmation or a refusal. `polling` is the
 * single live subscription; it is replaced for each new code and disposed when the view goes.
 */
package com.brisatix.rennevel.ui.login.authorize;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.databinding.FragLoginAuthorizeBinding;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;
import com.brisatix.rennevel.ui.login.domain.model.LoginInfo;
import com.brisatix.rennevel.ui.login.domain.model.MasterDeviceInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.login3.LoginFlowHandler;
import app.pelmenix.LoginAuthorizePresenter;
import app.qrcode.QrCodeEncoder;
import app.resource.ScreenUtils;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Login that waits for the user's master terminal: shows the QR code of the login (from the login
 * answer, else asked for), polls its state, and goes on with the login once the master terminal
 * has confirmed it; a refused one is shown as such. "Log in by SMS" returns RESULT_OK, which turns
 * the login screen to SMS mode.
 */
public class LoginAuthorizeFragment extends BaseRenneVelFragment<LoginAuthorizePresenter> {

    /**
     * A `LoginInfo` status with this value is a refusal. Any other status without users keeps the
     * wait going.
     */
    public static final int STATUS_REFUSED = 2;
    /**
     * Seconds between polls. The first poll runs with no delay.
     */
    public static final long POLL_INTERVAL_SECONDS = 2;

    private FragLoginAuthorizeBinding binding;
    /**
     * The running poll, or null when none runs.
     */
    private Disposable polling;
    /**
     * Taken from the arguments and passed on as the `"flow"` login parameter.
     */
    private int flow;
    /**
     * The code being polled. It is read on each tick, so a new code takes over at once.
     */
    private String qrCode;

    @Override
    public LoginAuthorizePresenter bindPresenter() {
        return new LoginAuthorizePresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragLoginAuthorizeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Missing arguments become an empty bundle. `flow` is then 0 and the strings are null.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        flow = args.getInt("flow");
        MasterDeviceInfo master = args.getParcelable("master_device");
        binding.tvTipTitle.setText(R.string.login_authorize_title);
        binding.tvTipDesc.setText(R.string.login_authorize_tip);
        binding.masterDevice.setText(master == null ? "" : getString(R.string.login_authorize_master, master.getDevice_name()));
        binding.loginSms.setText(R.string.login_authorize_sms);
        binding.loginSms.setOnClickListener(v -> {
            // `RESULT_OK` is set before `finish` so the calling screen receives it.
            getActivity().setResult(Activity.RESULT_OK);
            finish();
        });

        LoginAuthorizePresenter presenter = getPresenter();
        // Observers are bound to the view lifecycle. They stop delivering after `onDestroyView`
        // and are attached again for a new view.
        presenter.viewModel.getQrCodeLiveData().observe(getViewLifecycleOwner(), this::showQrCode);
        presenter.viewModel.getLoginInfoLiveData().observe(getViewLifecycleOwner(), this::onAuthStatus);
        String given = args.getString("qr_code");
        // An empty or missing code is requested. `showQrCode` then runs when the QR LiveData
        // delivers it.
        if (TextUtils.isEmpty(given)) {
            presenter.viewModel.requestAuthQrCode(args.getString("account"), getLoadingView());
        } else {
            showQrCode(given);
        }
    }

    public void showQrCode(String code) {
        qrCode = code;
        // The 180 dp size is turned into pixels. For example, at a density of 2 this gives 360 px.
        binding.authCode.setImageBitmap(QrCodeEncoder.createQrCode(code, ScreenUtils.dipIntToPx(getContext(), 180)));
        // Removes the refusal mask that an earlier code may have left visible.
        binding.authCodeMask.setVisibility(View.GONE);
        binding.tvAuthState.setText(R.string.login_authorize_waiting);
        // Any earlier poll is stopped first, so a new code never leaves two polls running.
        stopPolling();
        // Ticks are moved to the main thread before the view model is called. Polls come at 0, 2,
        // 4 seconds and so on.
        polling = Observable.interval(0, POLL_INTERVAL_SECONDS, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> getPresenter().viewModel.pollAuthStatus(qrCode));
    }

    /**
     * An answer with merchant users is the confirmed login; a refused one stops the waiting.
     */
    public void onAuthStatus(LoginInfo info) {
        if (info == null) {
            return;
        }
        // A non-empty user list counts as confirmation even when a status is also set. It is
        // checked before the refusal.
        if (info.getLoginUserInfos() != null && !info.getLoginUserInfos().isEmpty()) {
            stopPolling();
            binding.tvAuthState.setText(R.string.login_authorize_confirmed);
            Map<String, Object> params = new HashMap<>();
            params.put("flow", flow);
            new LoginFlowHandler().handleLoginResult(getActivity(), info, params, null);
        } else if (info.getStatus() == STATUS_REFUSED) {
            stopPolling();
            // The mask covers the refused code. Polling stays stopped until a new code arrives.
            binding.authCodeMask.setVisibility(View.VISIBLE);
            binding.tvAuthState.setText(R.string.login_authorize_refused);
        }
    }

    public void stopPolling() {
        if (polling != null) {
            polling.dispose();
            // Nulled after disposing, so repeated calls do nothing.
            polling = null;
        }
    }

    @Override
    public void onDestroyView() {
        // Polling stops before the view is destroyed, so no tick runs after the view is gone.
        stopPolling();
        super.onDestroyView();
    }
}
