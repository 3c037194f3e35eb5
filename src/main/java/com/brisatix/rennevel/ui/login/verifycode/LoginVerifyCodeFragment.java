/*
 * Runs the verification-code step for several login flows, selected by bizType: password reset,
 * SMS login, third-party login and the single_login identity check. When the view is created it
 * injects routed arguments and subscribes to the view model's send and validate results. It then
 * either sends a code for the selected method (single_login) or starts the 60-second resend
 * countdown at once. A six-digit entry triggers validation or a login-flow route call, depending
 * on bizType, and a successful validation moves on to the next route. single_login also lets the
 * user switch between SMS, email and face checks; the face check reports back through a registered
 * notification.
 */
package com.brisatix.rennevel.ui.login.verifycode;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.weltanix.ui.widget.dialog.SUIActionSheet;
import com.weltanix.ui.widget.dialog.SUIBaseDialog;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.cache.service.LoginInfoMMKV;
import com.brisatix.rennevel.constant.LoginConstant;
import com.brisatix.rennevel.databinding.FragLoginVerifyCodeBinding;
import com.brisatix.rennevel.events.EventLivenessDetectionResult;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;
import com.brisatix.rennevel.ui.login.domain.model.AuthCode;
import com.brisatix.rennevel.ui.login.domain.model.ValidTypeInfo;
import com.brisatix.route.RouteError;
import com.brisatix.weex.model.WeexResponse;

import login.verify.LoginVerifyCodePresenter;

import io.reactivex.disposables.Disposable;

import router.Router;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import route.ResponseListener;

import io.reactivex.Observable;

import text.StringUtils;

import app.weex.container.JSCallbackAdapter;
import app.weex.container.WeexNotificationManager;

import text.TextTranslator;

import scheduler.IoScheduler;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.session.UserSession;

/**
 * binding exists from onCreateView and viewModel from onViewCreated, so neither may be touched
 * before those callbacks.
 */
public class LoginVerifyCodeFragment extends BaseRenneVelFragment<LoginVerifyCodePresenter> {

    /**
     * Set in observeViewModel, which runs before initView, so initView can already send codes
     * through it.
     */
    private LoginVerifyCodeViewModel viewModel;

    @Autowired(name = "flow")
    int flow;
    @Autowired(name = "account")
    String account;
    /**
     * Null, empty or "tel" selects SMS wording and the SMS login flow; any other value is treated
     * as email.
     */
    @Autowired(name = "type")
    String type;
    /**
     * Selects the branch in onAuthCodeChanged and onValidIdReceived, and is mapped to scene in
     * initView.
     */
    @Autowired(name = "bizType")
    String bizType;
    @Autowired(name = "thirdPartyInfo")
    HashMap<String, Object> thirdPartyInfo;
    @Autowired(name = "thirdPartyType")
    int thirdPartyType;
    /**
     * Replaced by the id of each code actually sent (onAuthCodeSent or requestSendId) and passed
     * along with every entered code.
     */
    @Autowired(name = "sendId")
    String sendId;

    /**
     * When true, the resend button fetches a new sendId through the login-flow route instead of
     * the view model.
     */
    @Autowired(name = "noTraceVerify")
    boolean noTraceVerify;

    /**
     * Passed on unchanged by requestNextStep.
     */
    @Autowired(name = "preToken")
    String preToken;


    private FragLoginVerifyCodeBinding binding;

    /**
     * Holds the running countdown so that a restart or onDestroy can dispose it, keeping at most
     * one timer writing the button.
     */
    private Disposable countdownDisposable;

    // single_login -------------------------------------------------------------------
    private boolean useSmsVerify = false;

    /**
     * 是否为 single_login 场景
     */
    private boolean isSingleLogin = false;
    /**
     * Read from the bundle's "validType" list in initView and null when that key is absent; type 1
     * is SMS, 2 email and 3 face, as used by the sheet and findValidTypeInfo.
     */
    private ArrayList<ValidTypeInfo> validTypes;

    // 不同类型下的文案标签
    private final String faceVerifyLabel = "智能人脸识别";
    /**
     * These labels are shown in the sheet and also serve as case labels in its click handler.
     * Final fields with literal initializers are constant expressions, which is what allows that.
     */
    private final String smsVerifyLabel = "短信验证";
    private final String emailVerifyLabel = "邮箱验证";

    /**
     * Sent as "from" to the face check and compared on the result, so only results started from
     * this screen advance the flow.
     */
    private final String faceFromSource = "faceFromSingleLogin";

    /**
     * 当前选中的验证方式
     */
    private ValidTypeInfo selectedValidType;
    /**
     * 场景
     */
    private String scene;


    @Override
    public LoginVerifyCodePresenter bindPresenter() {
        return new LoginVerifyCodePresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = FragLoginVerifyCodeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Stops the interval so no further ticks update the send button once the fragment is
        // destroyed.
        cancelCountdown();
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // the @Autowired fields from the arguments (LoginVerifyCodeFragment$$ARouter$$Autowired)
        Router.getInstance().inject(this);

        // Order matters: viewModel must be assigned before initView, which may call
        // sendAuthCodeAlt in the single_login case.
        observeViewModel();
        initView();
        initListener();

    }

    private void observeViewModel() {
        // Observers are tied to the view lifecycle, so they are removed with the view and added
        // again if the view is recreated.
        viewModel = getViewModelProvider().get(LoginVerifyCodeViewModel.class);
        viewModel.getSendAuthCodeResult().observe(getViewLifecycleOwner(), this::onAuthCodeSent);
        viewModel.getErrorMessage().observe(getViewLifecycleOwner(), this::showErrorTip);
        viewModel.getValidateAuthCodeResult().observe(getViewLifecycleOwner(), this::onValidIdReceived);
    }

    /**
     * @param errorTip 为空时隐藏错误提示
     */
    private void showErrorTip(String errorTip) {
        if (TextUtils.isEmpty(errorTip)) {
            binding.tvErrorTip.setVisibility(View.GONE);
            binding.tvErrorTip.setText("");
        } else {
            binding.tvErrorTip.setVisibility(View.VISIBLE);
            binding.tvErrorTip.setText(errorTip);
        }
    }


    /**
     * Picks type 1 when useSmsVerify is set, otherwise type 2. If that entry exists, its
     * identifier becomes the account and is shown in the prompt. If it is missing,
     * selectedValidType becomes null while account and prompt keep their old values.
     */
    private void updateSelectedValidType() {
        if (!useSmsVerify) {//校验邮箱
            selectedValidType = findValidTypeInfo(2);
        } else {//校验短信
            selectedValidType = findValidTypeInfo(1);
        }
        if (selectedValidType != null) {
            account = selectedValidType.getIdentifier();
            TextTranslator.getInstance().setFormattedText(binding.tvSendPrompt, "为了您的账户安全，需通过%s验证您的身份", selectedValidType.getIdentifier());
        }
    }

    /**
     * Offers only the method not currently in use, plus face verification. For example, with types
     * [1, 2, 3] and useSmsVerify true, the items are the email and face labels. Does nothing when
     * there are no valid types.
     */
    private void showValidTypeSheet() {

        if (validTypes == null || validTypes.size() == 0) return;

        List<String> items = new ArrayList<>();
        Integer type;
        for (ValidTypeInfo info : validTypes) {
            // Null entries and entries with a null type are skipped.
            if (info == null) continue;
            type = info.getType();
            if (type != null) {
                if (type == 1) {
                    if (!useSmsVerify) {
                        items.add(smsVerifyLabel);
                    }
                } else if (type == 2) {
                    if (useSmsVerify) {
                        items.add(emailVerifyLabel);
                    }
                } else if (type == 3) {
                    items.add(faceVerifyLabel);
                }
            }
        }

        SUIActionSheet actionSheet = new SUIActionSheet();
        actionSheet.setTitle("身份验证方式");
        // Hides the custom keyboard while the sheet is showing and shows it again when the sheet
        // is destroyed, so the two do not overlap.
        actionSheet.setListener(new SUIBaseDialog.Listener() {
                    @Override
                    public void onDestroy() {
                        binding.keyboard.show();
                    }

                    @Override
                    public void onShow(DialogInterface dialog) {
                        binding.keyboard.hide();
                    }
                });
        actionSheet.setItems(items)
                .setItemClickListener((sheet, index, item) -> {
                    // Switching between SMS and email re-resolves selectedValidType and account
                    // but does not send a new code; the user must tap resend.
                    switch (item) {
                        case smsVerifyLabel://点击短信验证
                            useSmsVerify = true;
                            updateSelectedValidType();
                            break;
                        case emailVerifyLabel://点击邮箱验证
                            useSmsVerify = false;
                            updateSelectedValidType();
                            break;
                        case faceVerifyLabel:
                            startFaceVerify();
                            break;
                    }
                    sheet.dismiss();
                })
                .setCancelButton("取消", view -> onCancelClick(view))
                .showDialog(getActivityCompact().getSupportFragmentManager());
    }

    /**
     * Opens the face-verification page with fixed business parameters and the name and identity
     * number from the type-3 entry, then listens for the notification that page posts. When no
     * type-3 entry exists the identity map is sent empty.
     */
    private void startFaceVerify() {
        HashMap<String, Object> extraParams = new HashMap<>();
        extraParams.put("notificationName", "single_login_check_face_notification");
        extraParams.put("platform", "APP");

        extraParams.put("business_case", "SINGLE-LOGIN-OAuth2");
        extraParams.put("subjectBizType", "5");
        extraParams.put("face_version", "2");

        extraParams.put("from", faceFromSource);//来源标识，防止监听事件对其他情况造成重复回调

        extraParams.put("cellphone", UserSession.getInstance().getPhone());

        HashMap<String, String> identityMap = new HashMap<>();
        ValidTypeInfo validType = findValidTypeInfo(3);
        if (validType != null) {
            identityMap.put("name", validType.getName());
            identityMap.put("identity_no", validType.getIdentityNo());
        }

        Router.getInstance().build("wsweex://local/approve/face-verify")
                .withBoolean("isLogin", false)
                .withObject("extra",
                        extraParams)
                .withObject("identity", identityMap)
                .navigateForResult(getActivity(),
                        11999);

        // 注册通知
        WeexNotificationManager.getInstance()
                .unregisterNativeNotification(getInstanceId(), "single_login_check_face_notification");
        // The unregister call just above removes any listener left by an earlier attempt, so each
        // face attempt leaves a single callback for this instance id.
        WeexNotificationManager.getInstance()
                .registerNativeNotification(getInstanceId(),
                        "single_login_check_face_notification",
                        new JSCallbackAdapter<WeexResponse>() {
                            @Override
                            public void onResult(WeexResponse data) {
                                // Only a successful result tagged with faceFromSource advances;
                                // failures and results from other sources are ignored, leaving the
                                // user on this screen.
                                if (data.getData() instanceof EventLivenessDetectionResult) {
                                    EventLivenessDetectionResult result = (EventLivenessDetectionResult) data.getData();
                                    if (TextUtils.equals(result.getFrom(), faceFromSource) &&
                                            result.isSuccess()) {
                                        // Continues the flow with type 3, passing the returned
                                        // face id as valid_id.
                                        requestNextStep(3, result.getFaceId());
                                    }
                                }
                            }
                        });
    }

    /**
     * 下一步
     * <p>
     * wosaifunc://loginflow/next
     *
     * @param validType 验证方式，例如：短信
     * @param validId   验证通过后返回的 id
     */
    private void requestNextStep(int validType, String validId) {
        // Uses navigate rather than call, so no response or error is handled here.
        Map<String, Object> params = new HashMap<>();
        params.put("valid_id", validId);
        if (3 == validType) {
            // Only face verification adds an account, taken from the cached cellphone with an
            // empty-string default.
            params.put("account", LoginInfoMMKV.getCellPhone(""));
        }
        params.put("preToken", preToken);

        params.put("flow", 150);
        params.put("currentValidType", validType);
        Router.getInstance().build("wosaifunc://loginflow/next")
                .withParams(params).navigate(getContext());
    }


    /**
     * 获取sendId
     * wosaifunc://loginflow/next
     */
    private void requestSendId() {
        Map<String, Object> params = new HashMap<>(3);
        params.put("flow", 130);
        params.put("account", account);
        params.put("scene", scene);

        // On success the returned string becomes sendId, the keyboard is shown and the countdown
        // restarts; errors get only the base listener's handling.
        Router.getInstance().build("wosaifunc://loginflow/next")
                .withParams(params)
                .call(getContext(), new ResponseListener<String>() {
                    @Override
                    public void onResponse(String data) {
                        sendId = data;
                        binding.keyboard.show();
                        startCountdown();
                    }

                    @Override
                    public void onError(RouteError error) {
                        super.onError(error);
                    }
                });
    }

    /**
     * When isRealSend is false, sendId, the keyboard and the countdown are all left as they were.
     */
    private void onAuthCodeSent(AuthCode authCode) {
        if (authCode.isRealSend()) {
            sendId = authCode.getSendId();
            binding.keyboard.show();
            startCountdown();
        }
    }

    /**
     * An empty id means validation failed, so the grid is cleared and the keyboard reshown for
     * another try. Otherwise the id is stored in the shared bundle. singleLoginCheck then
     * continues the login flow, and the two reset cases open the reset-password page with that
     * bundle. Other bizType values do nothing further.
     */
    private void onValidIdReceived(String validId) {
        if (TextUtils.isEmpty(validId)) {
            binding.gridPassword.setText("");
            binding.keyboard.show();
            return;
        }

        // The bundle already holds auth_code from onAuthCodeChanged, so the reset page receives
        // both values.
        getBundle().putString("valid_id", validId);

        String route = null;
        switch (bizType) {
            case "singleLoginCheck":
                // The reported type follows the current method: SMS gives 1, email gives 2.
                requestNextStep(useSmsVerify ? 1 : 2, validId);
                return;
            case "forgetPwdLogged":
            case "forgetPwd":
                getBundle().putString("phone", account);
                route = "/page/setting/reset_password";
                break;
        }
        if (route != null) {
            Router.getInstance().build(route)
                    .withBundle(getBundle())
                    .navigate(getContext());
        }
    }

    /**
     * Runs on subscription, disabling and greying the send button for the length of the countdown.
     */
    private void onCountdownStart(Disposable disposable) throws Exception {
        binding.tvSendVerifyCode.setEnabled(false);
        binding.tvSendVerifyCode.setTextColor(ContextCompat.getColor(getActivityCompact(), R.color.sui_color_n5));
    }

    /**
     * Called after the 60th tick; restores the resend text, colour and enabled state.
     */
    private void onCountdownComplete() throws Exception {
        TextTranslator.getInstance().setText(binding.tvSendVerifyCode, "重发验证码");
        binding.tvSendVerifyCode.setTextColor(ContextCompat.getColor(getActivityCompact(), R.color.sui_color_tc));
        binding.tvSendVerifyCode.setEnabled(true);
    }

    /**
     * Restores the same resend state as completion, so a failing timer still leaves the button
     * usable.
     */
    private void onCountdownError(Throwable throwable) throws Exception {
        TextTranslator.getInstance().setText(binding.tvSendVerifyCode, "重发验证码");
        binding.tvSendVerifyCode.setTextColor(ContextCompat.getColor(getActivityCompact(), R.color.sui_color_tc));
        binding.tvSendVerifyCode.setEnabled(true);
    }

    /**
     * single_login uses the short "(n) resend" wording; other scenes show the sent notice with the
     * seconds left.
     */
    private void updateCountdown(Integer secondsLeft) throws Exception {
        if (!isSingleLogin) {
            TextTranslator.getInstance().setFormattedText(binding.tvSendVerifyCode, "验证码已发送(%d)\n可能会有延后，请耐心等待…", secondsLeft);
        } else {
            TextTranslator.getInstance().setFormattedText(binding.tvSendVerifyCode, "(%d)重新发送", secondsLeft);
        }
    }

    /**
     * Emits 60, 59, …, 1 one second apart: interval starts at 0 with no delay, take(60) stops
     * after i = 59, and the map turns i into 60 - i. Ticks are timed on the io scheduler and
     * delivered on the main thread because they update views. Any running countdown is disposed
     * first.
     */
    @SuppressLint("AutoDispose")
    public void startCountdown() {
        cancelCountdown();
        countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(60)
                .map(i -> (int) (60 - i))
                .subscribeOn(IoScheduler.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updateCountdown, this::onCountdownError, this::onCountdownComplete, this::onCountdownStart);
    }

    /**
     * The null check covers the case where no countdown has been started yet.
     */
    private void cancelCountdown() {
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
    }

    /**
     * scene is derived from bizType. single_login prefers SMS when the session has a phone, then
     * sends a code for the selected method right away; the countdown starts only when the send
     * result arrives. Other scenes assume a code was already sent to account and start counting
     * down immediately.
     */
    private void initView() {
        binding.keyboard.bindEditText(binding.gridPassword);

        Bundle bundle = getBundle();
        if (null != bundle && bundle.containsKey("validType")) {
            validTypes = bundle.getParcelableArrayList("validType");
        }

        scene = LoginConstant.getSceneFromBizType(bizType);
        isSingleLogin = "single_login".equals(scene);
        if (isSingleLogin) {
            // 单独登录
            useSmsVerify = !StringUtils.isEmpty(UserSession.getInstance().getPhone());
            getToolbar().setTitle("身份验证");
            binding.tvTitle.setText(getString(R.string.hint_input_sms));

            updateSelectedValidType();
            if (selectedValidType != null){
                viewModel.sendAuthCodeAlt(selectedValidType.getEncryptIdentifier(), scene, getLoadingView());
            }
        } else {
            useSmsVerify = TextUtils.isEmpty(type) || type.equals("tel");
            binding.tvTitle.setText(useSmsVerify ? R.string.login_input_sms_code : R.string.login_input_email_code);

            String prompt = TextTranslator.getInstance().localize("已发送验证码至 ") + " " + account;
            binding.tvSendPrompt.setText(prompt);

            startCountdown();
        }
        // Ticks are posted to the main thread, so when a countdown was just started its first tick
        // replaces this text after initView returns.
        TextTranslator.getInstance().setText(binding.tvSendVerifyCode, "获取验证码");
    }

    /**
     * Clears any earlier error on each change and acts only at exactly six characters: "12345"
     * does nothing, "123456" proceeds. The code is stored in the bundle under auth_code before
     * branching on bizType. singleLoginCheck with no selected method does nothing.
     */
    private void onAuthCodeChanged(String authCode, boolean b) {
        showErrorTip(null);
        if (TextUtils.isEmpty(authCode) ||
                authCode.length() != 6) {
            return;
        }
        getBundle().putString("auth_code", authCode);
        switch (bizType) {
            case "forgetPwdLogged":
                viewModel.validateAuthCode(account, sendId, authCode, "find_password", getLoadingView());
                break;
            case "forgetPwd":
                viewModel.validateAuthCodeAlt(account, sendId, authCode, "find_password", getLoadingView());
                break;
            case "smsLogin":
                loginWithSmsCode(authCode);
                break;
            case "thirdParty":
                loginWithThirdParty(authCode);
                break;
            case "singleLoginCheck":
                if (selectedValidType == null) {
                    break;
                }
                viewModel.validateAuthCodeAlt(selectedValidType.getEncryptIdentifier(),
                        sendId,
                        authCode,
                        "single_login",
                        getLoadingView());
                break;
        }
    }


    private void initListener() {
        // Resend clears the error and the entry, then asks for a new code. With noTraceVerify it
        // uses the sendId route, for single_login the encrypted identifier, and otherwise the
        // plain account. The countdown restarts only when the send result arrives.
        binding.gridPassword.setOnTextChangeListener(this::onAuthCodeChanged);
        binding.tvSendVerifyCode.setOnClickListener(v -> {
            showErrorTip(null);
            binding.gridPassword.setText("");

            if (noTraceVerify) {
                requestSendId();
            } else if (isSingleLogin) {
                if (selectedValidType != null) {
                    viewModel.sendAuthCodeAlt(selectedValidType.getEncryptIdentifier(),
                            scene,
                            getLoadingView());
                }
            } else {
                viewModel.sendAuthCode(account, scene, getLoadingView());
            }
        });
        // Tapping the grid brings the custom keyboard back, for example after a sheet has hidden
        // it.
        binding.gridPassword.setOnClickListener(v -> binding.keyboard.show());
    }

    /**
     * Success is left to the login-flow route. On error the entry is cleared, the keyboard shown
     * and the route's error text displayed.
     */
    private void loginWithSmsCode(String authCode) {
        Map<String, Object> params = new HashMap<>(5);
        // 31 when type is empty or "tel", 32 for anything else.
        params.put("flow", (TextUtils.isEmpty(type) || type.equals("tel")) ? 31 : 32);
        params.put("account", account);
        params.put("sendId", sendId);
        params.put("auth_code", authCode);
        params.put("scene", scene);

        Router.getInstance().build("wosaifunc://loginflow/next")
                .withParams(params)
                .call(getContext(), new ResponseListener() {
                    @Override
                    public void onError(RouteError error) {
                        super.onError(error);
                        binding.gridPassword.setText("");
                        binding.keyboard.show();
                        showErrorTip(error.error);
                    }

                    @Override
                    public void onResponse(Object data) {

                    }
                });
    }

    /**
     * Works like loginWithSmsCode, but carries the routed third-party info and type and sends no
     * scene.
     */
    private void loginWithThirdParty(String authCode) {
        Map<String, Object> params = new HashMap<>(5);
        params.put("flow", 140);
        params.put("account", account);
        params.put("sendId", sendId);
        params.put("auth_code", authCode);
        params.put("thirdPartyInfo", thirdPartyInfo);
        params.put("thirdPartyType", thirdPartyType);

        Router.getInstance().build("wosaifunc://loginflow/next")
                .withParams(params)
                .call(getContext(), new ResponseListener() {
                    @Override
                    public void onError(RouteError error) {
                        super.onError(error);
                        binding.gridPassword.setText("");
                        binding.keyboard.show();
                        showErrorTip(error.error);
                    }

                    @Override
                    public void onResponse(Object data) {

                    }
                });
    }

    /**
     * Returns the first non-null entry whose type equals validType, or null when the list is
     * missing, empty or has no match. Checking getType for null first avoids unboxing a null
     * Integer.
     */
    public ValidTypeInfo findValidTypeInfo(int validType) {
        if (validTypes == null || validTypes.size() == 0) return null;
        for (ValidTypeInfo info : validTypes) {
            if (info == null) continue;
            if (info.getType() != null && info.getType() == validType) {
                return info;
            }
        }
        return null;
    }

    public static void onCancelClick(View view) {}
}
