/*
 * Runs the login screen in two modes, password and SMS code, and routes the entered account to the
 * login flows. onViewCreated calls setupViews to wire views and listeners, then gets the
 * LoginViewModel and attaches its LiveData observers. isInputValid gates the login button; it is
 * rerun whenever either input field or the protocol checkbox changes. requestLogin either asks the
 * view model to check registration, whose answer returns through an observer, or calls
 * performLogin directly. performLogin stores the account in UserSession and routes it to the
 * password flow, or in SMS mode to a flow whose sendId opens the code entry page. A 60-second
 * countdown on the get-SMS text starts when the view model reports an SMS sent.
 */
package com.brisatix.rennevel.ui.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import butterknife.BindView;

import rxview.RxTextWatcher;

import com.brisatix.biometric.RecognitionType;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.data.model.AppPlaceHolder;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;
import com.brisatix.rennevel.ui.viewcase.DoubleClickDetector;
import com.brisatix.route.RouteError;
import com.brisatix.ui.widget.WInputView;

import app.dialog.ConfirmDialog;
import app.dialog.ServiceProtocolDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import picker2.DeviceInfo2;
import picker2.MatisseLauncher;

import app.notify.PushMessageHandler;

import thirdparty.ThirdPartyLoginManager;

import keyboard.KeyboardUtils;

import text.StringUtils;

import app.util4.EventTracker;

import app.session.UserSession;
import app.activate.ActivateDialog;
import app.biometric.BiometricManager;
import app.resource.ScreenUtils;
import route.ResponseListener;
import text.TextTranslator;
import router.Router;
import config.SessionStore;
import placeholder.ImagePlaceholderBinder;
import placeholder.TextPlaceholderBinder;

/**
 * The presenter comes from bindPresenter, and the BindView fields refer to views in the
 * login_fragment layout that onCreateView inflates.
 */
public class LoginFragment extends BaseRenneVelFragment<LoginPresenter<LoginFragment>> {


    /**
     * True when the stripped account is not an email; performLogin sets it, and openVerifyCodePage
     * reads it to choose tel or email.
     */
    public boolean isPhoneAccount;
    @BindView(R.id.other_login_group)
    public ViewGroup otherLoginGroup;
    /**
     * Read once when the fragment is constructed; setupViews and requestLogin use this cached
     * value, while hideThirdPartyLogin asks DeviceInfo2 again.
     */
    public boolean featureEnabled = DeviceInfo2.isFeatureEnabled();
    @BindView(R.id.login_logo)
    public ImageView ivLogo;
    public boolean protocolChecked = true;
    /**
     * Set from the bundle's login_mode (1 means SMS) and toggled through tvSms; it decides whether
     * a password is required and which clear icon updateClearButtons manages.
     */
    public boolean smsLoginMode = false;
    public String savedText;
    /**
     * Set by onCountdownStart and reset on completion or error of the countdown.
     */
    public boolean smsCountingDown = false;
    @BindView(R.id.login_phone)
    public WInputView wivPhone;
    @BindView(R.id.widget_input_line_phone)
    public View linePhone;
    @BindView(R.id.widget_input_line_password)
    public View linePassword;
    @BindView(R.id.login_password)
    public RelativeLayout loginPassword;
    @BindView(R.id.ll_get_sms)
    public LinearLayout llGetSms;
    @BindView(R.id.password_input)
    public EditText etPassword;
    @BindView(R.id.password_visible)
    public ImageView ivPasswordVisible;
    @BindView(R.id.sms_clear)
    public ImageView ivSmsClear;
    @BindView(R.id.password_clear)
    public ImageView ivPasswordClear;
    @BindView(R.id.login_sms)
    public TextView tvSms;
    @BindView(R.id.login_forget_password)
    public TextView tvForgetPassword;
    @BindView(R.id.ll_forget_password)
    public LinearLayout llForgetPassword;
    @BindView(R.id.login_get_sms)
    public TextView tvGetSms;
    /**
     * Flipped by the eye icon and reset to false whenever setSmsLoginMode switches to password
     * mode.
     */
    public boolean passwordVisible = false;
    @BindView(R.id.login_layout)
    public RelativeLayout loginLayout;
    @BindView(R.id.tv_protocol)
    public TextView tvProtocol;
    @BindView(R.id.ll_wechat_login)
    public LinearLayout llWechatLogin;
    @BindView(R.id.ll_alipay_login)
    public LinearLayout llAlipayLogin;
    @BindView(R.id.iv_login_protocol)
    public ImageView ivLoginProtocol;
    @BindView(R.id.login_place_holder_img)
    public ImageView ivPlaceholder;
    @BindView(R.id.login_place_holder_text)
    public TextView tvPlaceHolder;
    @BindView(R.id.login_place_holder_layout)
    public RelativeLayout llPlaceHolder;
    @BindView(R.id.login_login)
    public Button btnLogin;
    @BindView(R.id.login_register)
    public TextView tvRegister;

    @BindView(R.id.ll_third_party_login)
    public LinearLayout llThirdPartyLogin;


    public LoginViewModel viewModel;
    /**
     * Created on the first showProtocolDialog call and reused for later calls.
     */
    public ServiceProtocolDialog loadingDialog2;

    /**
     * Holds the countdown subscription so that onDestroy can stop a running timer.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Whitespace-stripped account from the last performLogin or requestSmsCode;
     * loginWithAccountFlow and openVerifyCodePage send this value, so one of those must have run
     * first.
     */
    public String phone;
    public String password;


    @Override
    public LoginPresenter bindPresenter() {
        return new LoginPresenter<>(this);
    }

    /**
     * 倒计时
     */
    @SuppressLint({"AutoDispose", "SetTextI18n"})
    public final void startCountdown() {
        final int totalSeconds = 60;
        // interval emits 0, 1, 2 and so on each second, starting at once; take(60) stops after 60
        // ticks, and map turns tick n into 60 - n, so the label counts 60 down to 1. Work is
        // subscribed on the io scheduler but observed on the main thread, because every callback
        // touches views. onCountdownStart runs at subscription, before the first tick.
        disposables.add(
                Observable.interval(0, 1, TimeUnit.SECONDS)
                        .take(totalSeconds)
                        .map(
                                aLong ->
                                        Integer.valueOf(totalSeconds - aLong.intValue())
                        )
                        .observeOn(
                                AndroidSchedulers.mainThread()
                        )
                        .subscribeOn(
                                Schedulers.io()
                        )
                        .subscribe(
                                this::updateCountdownText,
                                this::onCountdownError,
                                this::onCountdownComplete,
                                this::onCountdownStart
                        )
        );
    }

    private void updateCountdownText(Integer num) throws Exception {
        tvGetSms.setText(
                "重新获取(" + num + ")"
        );
    }

    /**
     * Does the same reset as completion, so a failed timer still re-enables the get-SMS text and
     * clears smsCountingDown.
     */
    private void onCountdownError(Throwable throwable) throws Exception {
        tvGetSms.setText(R.string.login_get_sms);
        tvGetSms.setTextColor(
                ContextCompat.getColor(
                        getActivity(),
                        R.color.c66
                )
        );
        tvGetSms.setEnabled(true);
        smsCountingDown = false;
    }

    private void onCountdownComplete() throws Exception {
        tvGetSms.setText(R.string.login_get_sms);
        tvGetSms.setTextColor(
                ContextCompat.getColor(
                        getActivity(),
                        R.color.c66
                )
        );
        tvGetSms.setEnabled(true);
        smsCountingDown = false;
    }

    private void onCountdownStart(Disposable disposable) throws Exception {
        tvGetSms.setEnabled(false);
        tvGetSms.setTextColor(
                ContextCompat.getColor(
                        getActivity(),
                        R.color.ccc
                )
        );
        smsCountingDown = true;
    }

    /**
     * 初始化view
     */
    @SuppressLint({"CheckResult", "AutoDispose"})
    public final void setupViews() {
        // The bundle can carry logout, which hides the back icon, and login_mode; with no bundle,
        // smsLoginMode keeps its field value.
        if (getBundle() != null) {
            if (getBundle().getBoolean("logout")) {
                getToolbar().hideBackIcon();
            }
            smsLoginMode = getBundle().getInt("login_mode") == 1;
        }
        if (featureEnabled) {
            wivPhone.getInput().setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            StringUtils.formatPhoneInput(wivPhone.getInput());
        }

        // Runs after the branch above, so the phone field ends up with TYPE_CLASS_TEXT in both
        // cases.
        wivPhone.getInput().setInputType(InputType.TYPE_CLASS_TEXT);
        Context context = getContext();
        // Throws NullPointerException at this point when there is no context, before ScreenUtils
        // reads the screen width.
        Objects.requireNonNull(context);
        int screenWidth = ScreenUtils.getScreenWidth(
                context
        );
        // Fixes the layout to the screen width.
        FrameLayout.LayoutParams loginLayoutLayoutParams = new FrameLayout.LayoutParams(
                screenWidth,
                FrameLayout.LayoutParams.MATCH_PARENT
        );
        loginLayout.setLayoutParams(
                loginLayoutLayoutParams
        );

        wivPhone.getLine().setVisibility(View.GONE);

        etPassword.setHint(
                TextTranslator.getInstance().getStyledText(
                        getActivity(),
                        R.string.setting_login_password_hint
                )
        );
        wivPhone.getInput().setHint(
                TextTranslator.getInstance().getStyledText(
                        getActivity(),
                        R.string.hint_input_phone
                )
        );
        tvForgetPassword.setText(
                TextTranslator.getInstance().getStyledText(
                        getActivity(),
                        R.string.login_forgot_password
                )
        );
        // Login button clicks pass through the 500 ms debounce before they reach requestLogin.
        btnLogin.setOnClickListener(new ClickDebounceListener(this));
        // combineLatest emits once both watchers have emitted, and then on every change in either
        // field. The two texts are ignored: isInputValid rereads the views, so the result also
        // reflects smsLoginMode and protocolChecked.
        Observable.combineLatest(
                RxTextWatcher.textChanges(wivPhone.getInput()),
                RxTextWatcher.textChanges(etPassword),
                new BiFunction<CharSequence, CharSequence, Boolean>() {
                    @Override
                    public Boolean apply(CharSequence charSequence, CharSequence charSequence2) throws Exception {
                        return isInputValid();
                    }
                }
        )
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        btnLogin.setEnabled(
                                aBoolean
                        );
                    }
                });
        wivPhone.getInput().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Switches between 18sp for typed text and 14sp for an empty field showing its
                // hint.
                adjustInputTextSize(wivPhone.getInput());
            }
        });

        /**
         * 密码登录
         */
        etPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, @Nullable KeyEvent event) {
                // Submits on IME Done or on Enter key-down, and only when isInputValid holds, as for
                // the login button. Returning false leaves the event to default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    if (isInputValid()) {
                        KeyboardUtils.hideKeyboard(etPassword);
                        requestLogin();
                        return true;
                    } else {
                        return false;
                    }
                }
                return false;
            }
        });
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Called both before and after each change; the afterTextChanged call runs last,
                // so it sets the final icon state.
                updateClearButtons(s.toString());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearButtons(s.toString());
                adjustInputTextSize(etPassword);
            }
        });
        etPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus gain the clear icon for the current mode is refreshed from the current
                // text; on focus loss it is hidden, even if the field still has text.
                if (smsLoginMode) {
                    if (hasFocus)
                        updateClearButtons(etPassword.getText().toString());
                    else
                        ivSmsClear.setVisibility(View.GONE);
                } else {
                    if (hasFocus)
                        updateClearButtons(etPassword.getText().toString());
                    else
                        ivPasswordClear.setVisibility(View.GONE);
                }
            }
        });

        ivPasswordVisible.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordVisible = !passwordVisible;
                ivPasswordVisible.setImageResource(passwordVisible ? R.mipmap.ic_password_show : R.mipmap.ic_password_hide);
                if (passwordVisible) {
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Moves the cursor to the end of the text after the transformation is switched.
                etPassword.setSelection(etPassword.getText().length());
            }
        });
        ivPasswordClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etPassword.setText("");
            }
        });

        ivSmsClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In SMS mode etPassword holds the code, so this icon clears the same field as
                // ivPasswordClear.
                etPassword.setText("");
            }
        });

        tvSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setSmsLoginMode also empties the field, so text typed in one mode is not kept in
                // the other.
                setSmsLoginMode(!smsLoginMode);
            }
        });
        tvForgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openForgetPasswordPage();
            }
        });

        tvGetSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestSmsCode();
            }
        });

        ivLoginProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setProtocolChecked also recomputes whether the login button is enabled.
                setProtocolChecked(!protocolChecked);
            }
        });
        tvProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProtocolDialog();
            }
        });
        llWechatLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ThirdPartyLoginManager.getInstance().authThirdPartyOne(getActivityCompact());
            }
        });
        llAlipayLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ThirdPartyLoginManager.getInstance().authThirdPartyTwo(getActivityCompact());
            }
        });
        // Prefills the account with the client id cached in UserSessionCache.
        wivPhone.setText(
                UserSessionCache.getInstance().getClientId()
        );
        // Applies the mode read from the bundle to the views and labels, which also empties
        // etPassword.
        setSmsLoginMode(smsLoginMode);
        setProtocolChecked(true);
        PushMessageHandler.dismissPopup();
    }


    /**
     * Example: in password mode, phone "a" with password "12345" (5 chars) gives false, and a
     * 6-char password with the protocol checked gives true. In SMS mode only the phone and the
     * protocol count.
     */
    public final boolean isInputValid() {
        return wivPhone.getInput().length() >= 1
                && (smsLoginMode || etPassword.length() >= 6)
                && protocolChecked;
    }

    public final void bindLogoClick() {
        // One detector is created per bindLogoClick call, so the same detector sees every logo
        // click.
        DoubleClickDetector detector = new DoubleClickDetector();
        ivLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detector.recordClick();
            }
        });
    }

    public final void hideThirdPartyLogin() {
        if (DeviceInfo2.isFeatureEnabled()) {
            llThirdPartyLogin.setVisibility(View.GONE);
        }
    }

    public final void bindRegisterClick() {
        tvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRegisterClick();
            }
        });
    }

    /**
     * Changes only the clear icon for the current mode and leaves the other icon as it is.
     */
    public final void updateClearButtons(String text) {
        if (smsLoginMode) {
            if (text.length() > 0) {
                ivSmsClear.setVisibility(View.VISIBLE);
            } else {
                ivSmsClear.setVisibility(View.GONE);
            }
        } else {
            if (text.length() > 0) {
                ivPasswordClear.setVisibility(View.VISIBLE);
            } else {
                ivPasswordClear.setVisibility(View.GONE);
            }
        }
    }

    public final void performLogin() {
        phone = wivPhone.getText().toString();
        // Strips all whitespace, so "138 0000 0000" becomes "13800000000"; any value that
        // StringUtils.isEmail rejects is treated as a phone account.
        isPhoneAccount = !StringUtils.isEmail(phone = phone.replaceAll("\\s*", "").trim());
        Map<String, Object> arguments = new HashMap<>();
        UserSession.getInstance().setPhone(phone);
        // Mode 1 stands for SMS login and 0 for password login, matching the login_mode bundle
        // value.
        UserSession.getInstance().setMode(smsLoginMode ? 1 : 0);

        if (smsLoginMode) {
            // SMS mode never reads the password field; loginWithAccountFlow uses the phone field
            // set above.
            loginWithAccountFlow();
        } else {
            password = etPassword.getText().toString().trim();
            // Login type is 1 for email and 0 for phone; the flow argument below is 10 for phone
            // and 20 for email.
            UserSession.getInstance().setLoginType(
                    !isPhoneAccount ? 1 : 0
            );
            UserSession.getInstance().setPassword(password);
            arguments.put("phone", phone);
            arguments.put("flow", isPhoneAccount ? 10 : 20);
            arguments.put("password", password);
            Router.getInstance().build("wosaifunc://loginflow/next")
                    .withParams(arguments)
                    .navigate(getContext());
        }
    }

    /**
     * With the feature on, the view model's registration check answers through
     * getVerifyResultLiveData, which leads to performLogin or ActivateDialog. viewModel is
     * assigned in onViewCreated, after setupViews has bound the login button.
     */
    public final void requestLogin() {
        if (featureEnabled) {
            viewModel.checkRegistration(getLoadingView());
        } else {
            performLogin();
        }

    }


    /**
     * Does nothing when the bundle's from value is 2. Otherwise it registers an idle handler on
     * the current thread's queue, which runs once the queue is idle. If touch recognition is
     * enabled, the handler swaps this fragment for LoginFingerprintFragment in contentFrame and
     * sets the status bar and toolbar to R.color.cff. Returning false removes the handler after
     * that single run.
     */
    public final void checkFingerprintLogin() {
        if (getBundle() != null && 2 == getBundle().getInt("from")) {
            return;
        }
        MessageQueue.IdleHandler idleHandler = new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                if (
                        BiometricManager.getInstance().isEnabled2(
                                RecognitionType.TOUCH
                        )
                ) {
                    LoginFingerprintFragment fragment = (LoginFingerprintFragment) createFragment(
                            LoginFingerprintFragment.class
                    );
                    MatisseLauncher.replaceFragment(
                            getActivity().getSupportFragmentManager(),
                            fragment,
                            R.id.contentFrame
                    );
                    getImmersionBar2().statusBarDarkFont(
                            true,
                            0.2f
                    ).statusBarColor(
                            R.color.cff
                    ).init();
                    getToolbar().setTitleBackground(
                            R.color.cff
                    );
                }
                return false;
            }
        };
        Looper.myQueue().addIdleHandler(idleHandler);
    }

    public void onRegisterClick() {
        // Records the click, then routes to the same loginflow target as performLogin, with flow 0
        // and no_merchant false.
        EventTracker.trackNativeClickName("账号登录页预约开通");
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("flow", 0);
        arguments.put("no_merchant", false);
        Router.getInstance().build("wosaifunc://loginflow/next")
                .withParams(arguments)
                .navigate(getContext());
    }

    public final void observeViewModel() {
        // Every observer is bound to getViewLifecycleOwner, so none is called after this
        // fragment's view is destroyed.
        viewModel.getPlaceHolderLiveData().observe(getViewLifecycleOwner(), new Observer<AppPlaceHolder>() {
            @Override
            public void onChanged(AppPlaceHolder appPlaceHolder) {
                bindPlaceholder(appPlaceHolder);
            }
        });
        viewModel.getSmsSentLiveData().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // A true value focuses the code field with the keyboard open and starts the
                // 60-second countdown.
                if (aBoolean) {
                    KeyboardUtils.showKeyboard(etPassword);
                    startCountdown();
                }
            }
        });
        viewModel.getVerifyResultLiveData().observe(getViewLifecycleOwner(), isLoggedIn -> onLoginCheckResult(isLoggedIn));
        // The emitted phone is not passed on; performLogin rereads the phone field.
        viewModel.getAccountLiveData().observe(getViewLifecycleOwner(), phone -> onAutoLoginRequested(phone));
        viewModel.errorLiveData.observe(getViewLifecycleOwner(), message -> onMessageEvent(message));

        // The stored login phone goes to the view model only after the observers above are
        // attached, so any LiveData it posts in response reaches them.
        String login_phone = SessionStore.getInstance().getLoginPhone();
        if (!TextUtils.isEmpty(login_phone)) {
            viewModel.handleLoginPhone(login_phone);
        }
    }

    private void onLoginCheckResult(Boolean isLoggedIn) {
        // A false result shows ActivateDialog instead of logging in.
        if (isLoggedIn) {
            performLogin();
        } else {
            new ActivateDialog(getActivityCompact()).show();
        }
    }

    private void onAutoLoginRequested(String phone) {
        performLogin();
    }

    private void onMessageEvent(String message) {
        showMessage(message);
    }

    public final void requestSmsCode() {
        // Strips whitespace the same way performLogin does, so the later verify-code page sends
        // the same value; isPhoneAccount is not updated here.
        phone = wivPhone.getText().toString();
        phone = phone.replaceAll("\\s*", "").trim();
        getPresenter().requestSmsCode(
                phone
        );

    }

    public void adjustInputTextSize(EditText editText) {

        // Example: "1" sets 18sp and "" sets 14sp, so the hint and typed text get different sizes.
        if (editText.getText().toString().length() > 0) {
            editText.setTextSize(18f);
        } else {
            editText.setTextSize(14f);
        }
    }

    public void setSmsLoginMode(boolean enable) {
        smsLoginMode = enable;
        // SMS mode hides the password row and labels the button with the get-SMS text. Password
        // mode resets the eye icon to hidden, shows the row and labels the button for login. Both
        // branches empty etPassword.
        if (enable) {
            TextTranslator.getInstance().setStyledText(tvSms, getString(R.string.login_account_password));
            btnLogin.setText(TextTranslator.getInstance().styleText(getString(R.string.login_get_sms)));
            loginPassword.setVisibility(View.GONE);
        } else {
            passwordVisible = false;
            ivPasswordVisible.setImageResource(!passwordVisible ? R.mipmap.ic_password_hide : R.mipmap.ic_password_show);
            TextTranslator.getInstance().setStyledText(tvSms, getString(R.string.login_phone_sms));
            btnLogin.setText(TextTranslator.getInstance().styleText(getString(R.string.login_login)));
            loginPassword.setVisibility(View.VISIBLE);
        }
        etPassword.setText("");
    }

    public final void setProtocolChecked(boolean checked) {
        ivLoginProtocol.setImageResource(
                checked ?
                        R.mipmap.icon_login_protocol_selected :
                        R.mipmap.icon_login_protocol_unselected
        );
        // The field is assigned before the button is recomputed, so isInputValid sees the new
        // value.
        this.protocolChecked = checked;
        btnLogin.setEnabled(isInputValid());
    }

    public final void bindPlaceholder(final AppPlaceHolder placeholder) {
        // Only the LOGIN_PAGE_TOP_PLACEHOLDER key binds the top text and image; any other key is
        // ignored.
        switch (placeholder.getKey()) {
            case "LOGIN_PAGE_TOP_PLACEHOLDER":
                new TextPlaceholderBinder(
                        tvPlaceHolder,
                        placeholder
                ).bind(
                        getContext(),
                        true
                );
                new ImagePlaceholderBinder(
                        ivPlaceholder,
                        placeholder
                ).bind(
                        getContext()
                );
                break;
            default:
        }
    }

    public final void showProtocolDialog() {
        if (loadingDialog2 == null) {
            loadingDialog2 = new ServiceProtocolDialog(getContext());
        }
        loadingDialog2.show();
    }

    public final void showMessage(String msg) {
        // A null or empty message clears SessionStore state instead of showing a dialog.
        if (TextUtils.isEmpty(msg)) {
            SessionStore.getInstance().clear();
        } else {
            new ConfirmDialog(
                    getActivity(),
                    msg
            ).show();
        }
    }

    public final void openForgetPasswordPage() {
        // Opens the bind page in forgetPwd mode with all account types allowed.
        Router.getInstance().build("wsweex://local/account/bind")
                .withString("type", "all")
                .withString("bizType", "forgetPwd")
                .withBoolean("noTraceVerify", true)
                .navigate(getContext());
    }

    public final void openVerifyCodePage(String sendId) {
        // Reached only from loginWithAccountFlow's response, so phone and isPhoneAccount come from
        // the performLogin call that started that flow.
        UserSession.getInstance().setLoginType(
                !isPhoneAccount ? 1 : 0
        );

        Map<String, Object> arguments = new HashMap<>(5);
        arguments.put("account", phone);
        arguments.put("type", isPhoneAccount ? "tel" : "email");
        arguments.put("bizType", "smsLogin");
        arguments.put("sendId", sendId);
        arguments.put("noTraceVerify", true);
        Router.getInstance().build("/page/verify/code/input")
                .withParams(arguments)
                .navigate(getContext());
    }

    public final void loginWithAccountFlow() {
        // Routes with flow 130 and scene auth_login and waits for a result; the returned sendId
        // opens the code entry page, and errors go to ResponseListener's default handling.
        Map<String, Object> params = new HashMap<>();
        params.put(
                "flow",
                130
        );
        params.put("account", phone);
        params.put("scene", "auth_login");

        Router.getInstance().build("wosaifunc://loginflow/next")
                .withParams(
                        params
                ).navigateForResult(
                getContext(),
                new ResponseListener<String>() {
                    @Override
                    public void onResponse(String sendId) {
                        openVerifyCodePage(sendId);
                    }

                    @Override
                    public void onError(RouteError error) {
                        super.onError(error);
                    }
                }
        );
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container attaches the returned view.
        return inflater.inflate(R.layout.login_fragment, container, false);
    }


    @Override
    public void onDestroy() {
        // Stops any running countdown and cancels touch recognition, unless the fingerprint screen
        // that replaced this one runs its own on the shared BiometricManager.
        super.onDestroy();
        disposables.dispose();
        if (!(getActivity().getSupportFragmentManager().findFragmentById(R.id.contentFrame) instanceof LoginFingerprintFragment)) {
            BiometricManager.getInstance().cancel(RecognitionType.TOUCH);
        }
    }

    /**
     * Order matters: setupViews wires listeners and applies the bundle before the view model
     * exists. viewModel must be fetched before observeViewModel attaches observers, and the
     * presenter's onCancel runs last.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
        bindLogoClick();
        bindRegisterClick();
        checkFingerprintLogin();
        viewModel = getViewModelProvider().get(LoginViewModel.class);
        observeViewModel();
        getPresenter().onCancel();

    }

    private void adjustLogoMargins() {
        // offset is the gap from otherLoginGroup's bottom to llThirdPartyLogin's top. A gap of
        // 50dp or more changes nothing, an overlap of more than 20dp shrinks the logo's top and
        // bottom margins by 20dp, and anything in between shrinks them by 10dp. Example at 3 px
        // per dp: offset -90px is below -60px, so 60px comes off each logo margin. In both
        // shrinking cases the third-party row loses 10dp and the placeholder 20dp of bottom
        // margin.
        int offset = llThirdPartyLogin.getTop() - otherLoginGroup.getBottom();
        int height = 0;
        if (offset < -ScreenUtils.dpToPxTruncated(getActivityCompact(), 20)) {
            height += 20;
        } else if (offset >= ScreenUtils.dpToPxTruncated(getActivityCompact(), 50)) {
            return;
        } else {
            height += 10;
        }
        ViewGroup.LayoutParams logoParams = ivLogo.getLayoutParams();
        if (logoParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) logoParams).topMargin -= ScreenUtils.dpToPxTruncated(getActivityCompact(), height);
            ((LinearLayout.LayoutParams) logoParams).bottomMargin -= ScreenUtils.dpToPxTruncated(getActivityCompact(), height);
            ivLogo.setLayoutParams(logoParams);
        }
        ViewGroup.LayoutParams thirdPartyParams = llThirdPartyLogin.getLayoutParams();
        if (thirdPartyParams instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) thirdPartyParams).bottomMargin -= ScreenUtils.dpToPxTruncated(getActivityCompact(), 10);
            llThirdPartyLogin.setLayoutParams(thirdPartyParams);

        }
        ViewGroup.LayoutParams registerParams = llPlaceHolder.getLayoutParams();
        if (registerParams instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) registerParams).bottomMargin -= ScreenUtils.dpToPxTruncated(getActivityCompact(), 20);
            llPlaceHolder.setLayoutParams(registerParams);
        }
    }

    public final void scheduleLayoutAdjust() {
        // Does nothing when the third-party row is not visible; post defers the work to the row's
        // UI-thread queue, so positions are read after the current call rather than during it.
        if (llThirdPartyLogin.getVisibility() != View.VISIBLE){
            return;
        }
        llThirdPartyLogin.post(this::adjustLogoMargins);
    }


}
