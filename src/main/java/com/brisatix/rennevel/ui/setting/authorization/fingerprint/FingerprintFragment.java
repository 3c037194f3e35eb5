/*
 * Drives the fingerprint-login toggle. A switch tap while on asks for confirmation before removing
 * the stored fingerprint; a tap while off flips the switch on at once and starts TOUCH
 * recognition, and onResult flips it back unless the status is 1. fingerprintOn and the switch
 * image change together only through setSwitchOpen, which the LiveData observer, recognition
 * results, the disable dialog and the onResume check all call. initView needs the binding that
 * onCreateView sets.
 */
package com.brisatix.rennevel.ui.setting.authorization.fingerprint;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brisatix.biometric.RecognitionType;
import com.brisatix.biometric.model.AuthenticationResult;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.databinding.FingerprintFragmentBinding;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;
import com.brisatix.ui.dialog.BaseDialog;

import dialog.ConfirmDialogBuilder;

import text.TextTranslator;

import app.glide.ImageLoader;

import app.dialog.SingleButtonDialog;

import iv.FingerprintPresenter;

import router.Router;

import toast.ToastUtils;

import app.biometric.AuthenticationCallback;
import app.biometric.BiometricManager;

import app.util4.ColorClickableSpan;
import app.util4.EventTracker;

public class FingerprintFragment extends BaseRenneVelFragment<FingerprintPresenter> implements AuthenticationCallback {

    public static final String faceIdGifUrl = "https://static.example/app/images/FaceID/faceid.gif";
    public static final String fingerprintGifUrl = "https://static.example/app/images/FaceID/fingerprint.gif";
    public static final String fingerprintProtocolUrl = "https://pages.example/protocol/fingerprint-service-agreement.html";

    public FingerprintFragmentBinding binding;
    public FingerprintViewModel viewModel;
    /**
     * Mirrors the switch image; the tap handler reads it to choose between the disable dialog and
     * enrolling.
     */
    public boolean fingerprintOn;

    /**
     * Static entry point used from the disable dialog's anonymous listener.
     */
    public static void setFingerprintSwitch(FingerprintFragment fragment, boolean open) {
        fragment.setSwitchOpen(open);
    }

    public final void setSwitchOpen(boolean switchOpen) {
        this.fingerprintOn = switchOpen;
        binding.fingerprintSwitch.setImageResource(switchOpen ? R.drawable.weex_switch_on : R.drawable.weex_switch_off);
    }

    public final void bindViewModel() {
        viewModel = getViewModelProvider().get(FingerprintViewModel.class);
        // Ties updates to the view's lifetime rather than the fragment's.
        viewModel.getResult().observe(getViewLifecycleOwner(), this::onAuthStateChanged);
    }

    public final void initView() {
        binding.label.setText(TextTranslator.get().translate(""));
        binding.tip.setText(TextTranslator.get().translate(""));
        binding.fingerprintLogin.setText(TextTranslator.get().translate(""));
        ImageLoader.loadGifResource(binding.iconGuide, R.drawable.fingerprint);
        String tip = TextTranslator.get().translate("仅对本机有效，开通即视为同意");
        String protocol = TextTranslator.get().translate("");
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(tip + protocol);
        // The clickable range starts at tip.length() - 1, so it also covers the last character of
        // tip: a 14-character tip and an 8-character protocol give indices 13 to 22. tip must be
        // non-empty, since a start of -1 makes setSpan throw.
        stringBuilder.setSpan(
                new ColorClickableSpan(Color.parseColor(""), false,view -> {
                    FingerprintFragment.onProtocolSpanClick(view);
                }),
                tip.length() - 1, tip.length() + protocol.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        binding.fingerprintTip.setText(stringBuilder);
        // Taps anywhere on the tip view also open the agreement page.
        binding.fingerprintTip.setOnClickListener(v -> onProtocolTipClick(v));
        binding.fingerprintSwitch.setOnClickListener(this::onSwitchClick);
    }

    public static void onProtocolTipClick(View v) {
        Router.getInstance().open(fingerprintProtocolUrl);
    }

    public static void onProtocolSpanClick(View v) {
        Router.getInstance().open(fingerprintProtocolUrl);
    }

    private void onSwitchClick(View view) {
        if (fingerprintOn) {
            showDisableDialog();
        } else {
            // The switch shows on before recognition finishes, and the new state true is passed to
            // recognize; a failed result in onResult turns it back off.
            setSwitchOpen(!fingerprintOn);
            BiometricManager.getInstance().recognize(getActivityCompact(), RecognitionType.TOUCH, this, fingerprintOn);
        }
    }

    /**
     * A null value posted to the LiveData would throw here when it is unboxed for setSwitchOpen.
     */
    private void onAuthStateChanged(Boolean state) {
        setSwitchOpen(state);
    }

    @Override
    public FingerprintPresenter bindPresenter() {
        return new FingerprintPresenter(this);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FingerprintFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViewModel();
        initView();
    }

    @Override
    public void onResult(AuthenticationResult authenticationResult) {
        // Status 1 counts as success and is only tracked; any other status inverts the current
        // switch state, undoing the early on from onSwitchClick.
        if (authenticationResult.getStatus() != 1) {
            setSwitchOpen(!fingerprintOn);
        } else {
            EventTracker.trackFingerprintLoginSwitch(true);
        }
    }

    public static FingerprintFragment newInstance() {
        return new FingerprintFragment();
    }

    // 指纹信息有改变的时候 保护措施
    public final void refreshState() {
        // Does nothing unless fingerprint login is enabled. If isAvailable then reports true, the
        // stored fingerprint is removed, the switch goes off and the change dialog appears;
        // otherwise the switch is shown on.
        if (BiometricManager.getInstance().isEnabled2(RecognitionType.TOUCH)) {
            if (BiometricManager.getInstance().isAvailable(getActivityCompact(),RecognitionType.TOUCH)) {
                BiometricManager.getInstance().removeFingerprint(RecognitionType.TOUCH);
                EventTracker.trackFingerprintLoginSwitch(false);
                setSwitchOpen(false);
                showChangeErrorDialog();
            } else {
                setSwitchOpen(true);
            }
        }
    }

    /**
     * The switch and the stored fingerprint change only when the confirm button is tapped; leaving
     * the dialog any other way keeps them on.
     */
    public void showDisableDialog() {
        BaseDialog<ConfirmDialogBuilder> confirmDialog = new ConfirmDialogBuilder(getActivityCompact());
        confirmDialog.setBodyText("关闭后将无法使用指纹登录");
        confirmDialog.setConfirmButton("", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is shown only while the switch is on, so this sets it off.
                FingerprintFragment.setFingerprintSwitch(FingerprintFragment.this, !fingerprintOn);
                BiometricManager.getInstance().removeFingerprint(RecognitionType.TOUCH);
                ToastUtils.showToast("");
                EventTracker.trackFingerprintLoginSwitch(false);
            }
        });
        confirmDialog.show();
    }

    /**
     * Informs the user only; its confirm listener adds no action of its own.
     */
    public void showChangeErrorDialog() {
        SingleButtonDialog dialog = new SingleButtonDialog(getActivityCompact());
        dialog.setMessage(getString(R.string.fingerprint_authenticate_settings_change_error));
        dialog.setConfirmButton("", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, so changes made while it was in the background are
        // checked.
        refreshState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels TOUCH recognition, such as the one started from onSwitchClick, when the fragment
        // is destroyed.
        BiometricManager.getInstance().cancel(RecognitionType.TOUCH);
    }
}
