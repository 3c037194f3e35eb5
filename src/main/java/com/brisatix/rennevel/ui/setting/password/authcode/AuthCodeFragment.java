/*
 * Runs a verification screen that collects an SMS or email code, or a face check, before moving on
 * to a follow-up step chosen by the "from" bundle entry. onViewCreated binds LiveData observers,
 * reads the launch bundle, shows the destination hint and attaches input listeners, in that order.
 * A finished code goes through submitAuthCode to the view model, and a non-empty sendId coming
 * back triggers navigateNext. A successful liveness event from the bus also calls navigateNext,
 * using faceId instead. Fields such as from, isPhoneMode and realNameStatus, together with the
 * fragment bundle, carry state between these paths, and navigateNext either routes with that
 * bundle or starts a third-party bind or unbind.
 */
package com.brisatix.rennevel.ui.setting.password.authcode;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.weltanix.ui.widget.dialog.SUIActionSheet;
import com.weltanix.ui.widget.dialog.SUIBaseDialog;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.cache.service.LoginInfoMMKV;
import com.brisatix.rennevel.constant.LoginConstant;
import com.brisatix.rennevel.databinding.SettingAuthCodeFragmentBinding;
import com.brisatix.rennevel.events.EventLivenessDetectionResult;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;
import com.brisatix.rennevel.router.model.ThirdPartyAuthResult;
import com.brisatix.rennevel.ui.domain.usecase.LocationUseCase;
import com.brisatix.rennevel.ui.login.domain.model.AuthCode;
import com.brisatix.rennevel.ui.login.domain.model.ThirdPartyInfo;
import com.brisatix.rennevel.ui.merchant.domain.model.CheckIdentityTypeRes;
import com.brisatix.rennevel.ui.merchant.domain.model.UserRealNameStatusRes;
import com.brisatix.workflow.WorkflowManager;

import app.util5.ActivityStack;
import app.login4.RealNameFaceManager;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import router.Router;
import app.authcode.AuthCodePresenter;
import route.ResponseListener;
import text.StringUtils;
import text.TextTranslator;
import toast.ToastUtils;
import app.network.UseCaseHandler;
import app.weex.container.JSCallbackAdapter;
import app.weex.container.WeexNotificationManager;
import app.toast.ThrottledToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The presenter made in bindPresenter is used only to send codes; every other server call in this
 * class goes through AuthCodeViewModel.
 */
public class AuthCodeFragment extends BaseRenneVelFragment<AuthCodePresenter> {

    @Override
    public AuthCodePresenter bindPresenter() {
        return new AuthCodePresenter(this);
    }

    /**
     * Sent as "from" in the face-verify params. onLivenessDetectionResult ignores any event whose
     * from differs, so liveness results from other flows never advance this screen.
     */
    public static final String FACE_FROM_AUTH_CODE = "faceFromAuthCode";

    /**
     * Registered in bindObservers and passed to the ID-info page in navigateByRealNameStatus; when
     * that name is posted back, face verification starts.
     */
    public static final String REAL_NAME_NOTIFICATION = "NOTIFICATION_REAL_NAME_FROM_AUTHCODE";
    public SettingAuthCodeFragmentBinding binding;
    public AuthCodeViewModel viewModel;

    /**
     * validId is the id returned after a code validates and faceId comes from a successful
     * liveness result; navigateNext picks one of them by isCheckByFace. identifier is recomputed
     * from isPhoneMode before each use.
     */
    public String sendId, identifier, validId, from, phone, loginPhone, faceId, backflowId, notificationName;
    /**
     * realNameStatus starts at -1, so no status branch matches until the phone real-name status
     * arrives; only 1 and 2 make face verification available.
     */
    public int thirdPartyType, realNameStatus = -1;
    public SUIActionSheet actionSheet;
    /**
     * isPhoneMode true sends codes to phone; false sends them to loginPhone, which is then shown
     * as an email. faceAvailable decides whether the action sheet offers face recognition.
     */
    public boolean isPhoneMode = true, faceAvailable, isCheckByFace;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = SettingAuthCodeFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bindObservers must run first because it assigns viewModel, which initData calls.
        // initData in turn sets isPhoneMode, phone and loginPhone, which showAuthCodeTips reads.
        bindObservers();
        initData();
        showAuthCodeTips();
        initListener();
    }
    public final void bindObservers() {
        viewModel = getViewModelProvider().get(AuthCodeViewModel.class);
        // The identity-check result can lead to a real-name fetch. The phone real-name status only
        // updates fields, while the current real-name status decides where to navigate.
        viewModel.getIdentityCheckType().observe(getViewLifecycleOwner(), this::onCheckIdentityResult);
        viewModel.getPhoneRealNameStatus().observe(getViewLifecycleOwner(), this::onRealNameStatusChanged);
        viewModel.getCurrentRealNameStatus().observe(getViewLifecycleOwner(), this::navigateByRealNameStatus);
        viewModel.getSendId().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // An empty id clears the entered digits so the user can type again. A non-empty id
                // is the validation id: the step is marked as code-based and navigation proceeds.
                if (TextUtils.isEmpty(s)) {
                    binding.gpvManagerPasswordPwd.setText("");
                } else {
                    validId = s;
                    isCheckByFace = false;
                    navigateNext();
                }
            }
        });
        // Handles the result of a third-party bind. A non-null result notifies web listeners under
        // notificationName and shows the bind toast. Either way the event is logged through
        // LocationUseCase, the back workflow is restored with backflowId, and AuthCodeActivity is
        // finished.
        viewModel.getThirdPartyInfo().observeForever(new Observer<ThirdPartyInfo>() {
            @Override
            public void onChanged(ThirdPartyInfo thirdPartyInfo) {
                if (null != thirdPartyInfo) {
                    WeexNotificationManager.getInstance().postNotification(notificationName);
                    View view = LayoutInflater.from(getActivityCompact()).inflate(R.layout.layout_toast_bind, null);
                    new ThrottledToast(getActivityCompact())
                            .setView(view)
                            .show();
                } else {
                    ToastUtils.showMessage(null == thirdPartyInfo ? "" : "");
                }
                UseCaseHandler.getMainInstance().execute(new LocationUseCase(), new LocationUseCase.LocationRequest("修改第三方登录账号", null == thirdPartyInfo ? "" : "").setBusinessType(LoginConstant.getThirdPartyBindText(thirdPartyType, true)), null);
                WorkflowManager.setBackWorkflow(getActivityCompact(), backflowId);
                ActivityStack.finishActivity(AuthCodeActivity.class, true);
            }
        });
        // Same flow for unbinding. Only a non-null true counts as success, and the toast layout's
        // text is swapped for the unbind message.
        viewModel.getThirdPartyCloseResult().observeForever(new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (null != aBoolean && aBoolean) {
                    WeexNotificationManager.getInstance().postNotification(notificationName);
                    View view = LayoutInflater.from(getActivityCompact()).inflate(R.layout.layout_toast_bind, null);
                    ((TextView) view.findViewById(R.id.content)).setText(R.string.login_unbind_succ);
                    new ThrottledToast(getActivityCompact())
                            .setView(view)
                            .show();
                } else {
                    ToastUtils.showMessage(null == aBoolean ? "" : "");
                }
                UseCaseHandler.getMainInstance().execute(new LocationUseCase(), new LocationUseCase.LocationRequest("修改第三方登录账号", null == aBoolean ? "" : "").setBusinessType(LoginConstant.getThirdPartyBindText(thirdPartyType, false)), null);
                WorkflowManager.setBackWorkflow(getActivityCompact(), backflowId);
                ActivityStack.finishActivity(AuthCodeActivity.class, true);
            }
        });
        // Any error from the view model also logs the event, restores the back workflow and closes
        // the activity. The bind flag given to getThirdPartyBindText is whether from equals
        // "BindThirdParty".
        viewModel.getError().observeForever(new Observer<Throwable>() {
            @Override
            public void onChanged(Throwable throwable) {
                UseCaseHandler.getMainInstance().execute(new LocationUseCase(), new LocationUseCase.LocationRequest("修改第三方登录账号", "").setBusinessType(LoginConstant.getThirdPartyBindText(thirdPartyType, from.equals("BindThirdParty"))), null);
                WorkflowManager.setBackWorkflow(getActivityCompact(), backflowId);
                ActivityStack.finishActivity(AuthCodeActivity.class, true);
            }
        });
        viewModel.getErrorMessage().observe(getViewLifecycleOwner(), this::showError);
        // 注册实名通知
        WeexNotificationManager.getInstance().registerNativeNotification(getInstanceId(), REAL_NAME_NOTIFICATION, new JSCallbackAdapter() {
            @Override
            public void onResult(Object result) {
                startApproveFace();
            }
        });
    }

    /**
     * Opens the third-party auth route for thirdPartyType. The returned auth code is passed with
     * phone to addThirdPartyAuth, whose outcome arrives through the getThirdPartyInfo observer.
     */
    public void startThirdPartyAuth() {
        Router.getInstance()
                .build("wosaifunc://thirdparty/auth")
                .withParams(Collections.singletonMap("thirdPartyType", thirdPartyType))
                .navigateForResult(getActivityCompact(), new ResponseListener<ThirdPartyAuthResult>() {
                    @Override
                    public void onResponse(ThirdPartyAuthResult response) {
                        viewModel.addThirdPartyAuth(thirdPartyType, response.getAuth_code(), phone, getLoadingView());
                    }
                });
    }


    /**
     * Called on every text change; a code is submitted only once the input reports it is finished.
     */
    private void handleCodeInputComplete(String code, boolean complete) {
        if (complete) {
            submitAuthCode(code);
        }
    }

    /**
     * Returns early when from is empty. The code is stored in the bundle so the next page receives
     * it. Each known from value maps to a scene string; any other value validates nothing.
     */
    public final void submitAuthCode(String code) {
        if (TextUtils.isEmpty(from)) {
            return;
        }
        // The code is checked against the destination it was sent to, which is phone in phone mode
        // and loginPhone otherwise.
        identifier = isPhoneMode ? phone : loginPhone;
        getBundle().putString("auth_code", code);
        switch (from) {
            case "ResetPassword":
            case "ManagerPassword":
            case "ResetPasswordWithoutLogin":
            case "BankcardManagerPassword":
            case "switchWithdrawMode":
                viewModel.validateAuthCode(identifier, sendId, code, "find_password", getLoadingView());
                break;
            case "DeleteCashierPhone":
            case "DeleteSuperAdminPhone":
            case "BindThirdParty":
            case "UnbindThirdParty":
                //第三方账号绑定，解绑校验验证码
                viewModel.validateAuthCode(identifier, sendId, code, "account_bind", getLoadingView());
                break;
            case "ChangePhone":
                //更换登录手机号
                viewModel.validateAuthCode(identifier, sendId, code, "change_identifier", getLoadingView());
                break;
        }
    }

    /**
     * Only AuthCode responses are handled. A real send stores sendId, which validateAuthCode
     * needs, and clears the error. Otherwise the server message is shown, or a fixed fallback when
     * that message is empty.
     */
    private void onSendCodeResult(Object obj) {
        if (obj instanceof AuthCode) {
            AuthCode response = (AuthCode) obj;
            if (response.isRealSend()) {
                sendId = response.getSendId();
                viewModel.getErrorMessage().postValue("");
            } else {
                viewModel.getErrorMessage().postValue(TextUtils.isEmpty(response.getMsg()) ? "验证码发送失败" : response.getMsg());
            }
        }
    }

    /**
     * A positive identity check moves on to fetching the real-name status; a negative one only
     * shows the server message.
     */
    private void onCheckIdentityResult(CheckIdentityTypeRes response) {
        if (response.isResult()) {
            viewModel.fetchRealNameStatus(getLoadingView());
        } else {
            ToastUtils.showToast(response.getMsg());
        }
    }

    /**
     * For example, status 0 or 3 leaves faceAvailable false, so the action sheet omits the face
     * item.
     */
    private void onRealNameStatusChanged(UserRealNameStatusRes statusRes) {
        realNameStatus = statusRes.getStatus();
        faceAvailable = realNameStatus == 1 || realNameStatus == 2;
    }

    /**
     * Status 1 starts face verification directly. Status 0 or 3 opens the ID-info page with
     * REAL_NAME_NOTIFICATION so face verification follows once it posts back. Any other status
     * does nothing.
     */
    private void navigateByRealNameStatus(UserRealNameStatusRes statusRes) {
        int status = statusRes.getStatus();
        if (status == 1) {
            startApproveFace();
        } else if (status == 0 || status == 3) {
            Router.getInstance()
                    .build("wsweex://local/id/info")
                    .withInt("useIdType", 1)
                    .withString("", UserSessionCache.getInstance().getUcUserId())
                    .withString("notificationName", REAL_NAME_NOTIFICATION)
                    .navigate(getContext());
        }
    }

    /**
     * An empty message hides the label entirely instead of leaving a blank line.
     */
    private void showError(String msg) {
        if (TextUtils.isEmpty(msg)) {
            binding.error.setText("");
            binding.error.setVisibility(View.GONE);
        } else {
            binding.error.setText(msg);
            binding.error.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint({"AutoDispose", "CheckResult"})
    public final void startCountdown() {
        setSendButtonEnabled(false);
        // 通过观察者来执行倒计时
        Observable.interval(0, 1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .map(count -> (int) (60 - count)).take(60)
                .subscribe(this::showCountdown, this::onCountdownError, this::onCountdownComplete);
    }

    /**
     * The button is also re-enabled on error so it never stays locked.
     */
    private void onCountdownError(Throwable throwable) throws Exception {
        setSendButtonEnabled(true);
    }

    private void onCountdownComplete() throws Exception {
        setSendButtonEnabled(true);
    }

    /**
     * The enabled state restores the blue label text. The disabled branch leaves the text
     * unchanged, since showCountdown rewrites it every second.
     */
    public final void setSendButtonEnabled(boolean enable) {
        if (enable) {
            binding.tvSendSms.setEnabled(true);
            binding.tvSendSms.setTextColor(0xFF365DB0);
            binding.tvSendSms.setText(TextTranslator.getInstance().toStyled(""));
        } else {
            binding.tvSendSms.setEnabled(false);
            binding.tvSendSms.setTextColor(0xFFCCCCCC);
        }
    }

    private void showCountdown(int countdown) throws Exception {
        TextTranslator.getInstance().setStyledText(binding.tvSendSms, "", countdown);
    }

    /**
     * The countdown starts and the old error is cleared before the request goes out. The code is
     * sent to whichever destination is current, and the reply goes to onSendCodeResult.
     */
    private void onSendSmsClick(View v) {
        startCountdown();
        viewModel.getErrorMessage().postValue("");
        getPresenter().sendAuthCodeForScene(from, isPhoneMode ? phone : loginPhone, this::onSendCodeResult);
    }

    /**
     * Hides the custom keyboard so it does not sit over the action sheet.
     */
    private void onMoreClick(View v) {
        binding.keyboard.hide();
        showActionSheet();
    }

    public final void initData() {
        Bundle data = getBundle();
        from = data.getString("from");
        phone = data.getString("phone");
        loginPhone = UserSessionCache.getInstance().getLoginSn();
        thirdPartyType = data.getInt("thirdPartyType");
        backflowId = data.getString("backflowID");
        notificationName = data.getString("notificationName");
        if (null != phone && phone.contains("@")) {
            isPhoneMode = false;
            phone = "";
            data.putString("phone", phone);
        }
        // Only the listed from values look up the real-name status. Other flows keep
        // realNameStatus at -1, so face verification is never offered in them.
        if (!TextUtils.isEmpty(phone) || !TextUtils.isEmpty(loginPhone)) {
            switch (from) {
                case "ManagerPassword":
                case "BindThirdParty":
                case "UnbindThirdParty":
                case "ResetPassword":
                case "BankcardManagerPassword":
                case "switchWithdrawMode":
                    //判断当前号码是否实名
                    viewModel.fetchPhoneRealNameStatus(getLoadingView(), isPhoneMode ? phone : loginPhone);
                    break;
            }
        }
        updateHeader();

        //绑定自定义键盘
        binding.keyboard.attach(binding.gpvManagerPasswordPwd);
        //输入框获取焦点
        binding.gpvManagerPasswordPwd.requestFocus();
    }

    /**
     * Registers the view listeners. The send label is given its initial text here, before any
     * countdown changes it.
     */
    public final void initListener() {
        // 点击输入框时显示自定义键盘
        binding.gpvManagerPasswordPwd.setOnClickListener(view -> {
            binding.keyboard.show();
        });
        binding.gpvManagerPasswordPwd.setOnTextChangeListener((content, isFinished) -> handleCodeInputComplete(content, isFinished));
        binding.tvSendSms.setText(TextTranslator.getInstance().toStyled(""));
        binding.tvSendSms.setOnClickListener(this::onSendSmsClick);
        getToolbar().setRightClickListener(this::onMoreClick);
    }

    /**
     * Sets a toolbar title for each from value. The two third-party cases format the title with
     * the party name; an unknown value leaves the title as it was.
     */
    public final void updateHeader() {
        if (TextUtils.isEmpty(from)) {
            return;
        }
        switch (from) {
            case "ResetPassword":
                getToolbar().setTitle("");
                break;
            case "ManagerPassword":
                getToolbar().setTitle("");
                break;
            case "DeleteCashierPhone":
                getToolbar().setTitle("");
                break;
            case "DeleteSuperAdminPhone":
                getToolbar().setTitle("");
                break;
            case "ChangePhone":
                getToolbar().setTitle("");
                break;
            case "switchWithdrawMode":
                getToolbar().setTitle("");
                break;
            case "BindThirdParty":
                getToolbar().setTitle(String.format("", LoginConstant.getThirdPartyNameByType(thirdPartyType)));
                break;
            case "UnbindThirdParty":
                getToolbar().setTitle(String.format("", LoginConstant.getThirdPartyNameByType(thirdPartyType)));
                break;
        }
    }

    /**
     * Masks the destination shown in the hint: phone in phone mode, loginPhone as an email
     * otherwise.
     */
    public final void showAuthCodeTips() {
        if (isPhoneMode) {
            TextTranslator.getInstance().setStyledText(binding.authCodeTips, "验证码将发送至您绑定的手机%s", StringUtils.maskPhone(phone));
        } else {
            TextTranslator.getInstance().setStyledText(binding.authCodeTips, "验证码将发送至您绑定的邮箱%s", StringUtils.maskEmail(loginPhone));
        }
    }

    /**
     * Item order matters. When face is available it is item 0, and the destination-switch item
     * follows only if the other destination is non-empty. For example, with faceAvailable false
     * and a non-empty loginPhone there is a single item at index 0, and it toggles the mode.
     */
    public final void showActionSheet() {
        List<String> items = new ArrayList<>();
        if (faceAvailable) {
            items.add("智能人脸识别");
        }
        if (isPhoneMode) {
            if (!TextUtils.isEmpty(loginPhone)) {
                items.add("");
            }
        } else {
            if (!TextUtils.isEmpty(phone)) {
                items.add("");
            }
        }
        actionSheet = new SUIActionSheet();
        // The keyboard hides while the sheet is open and comes back when the sheet is destroyed.
        actionSheet.setListener(new SUIBaseDialog.Listener() {
            @Override
            public void onShow(DialogInterface dialog) {
                binding.keyboard.hide();
            }

            @Override
            public void onDestroy() {
                binding.keyboard.show();
            }
        });
        actionSheet.setItems(items).setItemClickListener(new SUIActionSheet.OnItemClickListener2() {
            @Override
            public void onItemClick(SUIActionSheet dialog, int which, String string) {
                dialog.dismiss();
                // If face is available, index 0 is the face item. Status 1 starts face
                // verification at once, while status 2 first checks the identity type for phone.
                // Otherwise index 0 is the switch item.
                if (which == 0) {
                    if (faceAvailable) {
                        if (realNameStatus == 1) {
                            startApproveFace();
                        } else if (realNameStatus == 2) {
                            viewModel.checkIdentityType(getLoadingView(), phone);
                        }
                    } else {
                        isPhoneMode = !isPhoneMode;
                        showAuthCodeTips();
                    }
                } else if (which == 1) {
                    isPhoneMode = !isPhoneMode;
                    showAuthCodeTips();
                }
            }
        }).setCancelButton("", AuthCodeFragment::onNoOpClick).showDialog(getActivity().getSupportFragmentManager());
    }

    /**
     * Used as the cancel handler; it takes no action of its own.
     */
    public static void onNoOpClick(View view) {
        // do nothing
    }

    /**
     * Picks a business case from from. When realNameStatus is 1, the variants ending in 2 are
     * used, except for the two delete flows. A from value not listed leaves caseName null in the
     * params.
     */
    public final void startApproveFace() {
        String caseName = null;
        switch (from) {
            case "ManagerPassword":
            case "switchWithdrawMode":
            case "BankcardManagerPassword":
                caseName = realNameStatus == 1 ? "RESET-ADMIN-PASSWD2" : "RESET-ADMIN-PASSWD";
                break;
            case "ResetPassword":
                caseName = realNameStatus == 1 ? "RESET-LOGIN-PASSWD2" : "RESET-LOGIN-PASSWD";
                break;
            case "BindThirdParty":
            case "UnbindThirdParty":
                caseName = realNameStatus == 1 ? "CHANGE-OAuth2" : "CHANGE-OAuth";
                break;
            case "DeleteCashierPhone":
            case "DeleteSuperAdminPhone":
                caseName = "CHANGE-CELLPHONE";
                break;
            case "ChangePhone":
                caseName = realNameStatus == 1 ? "CHANGE-CELLPHONE2" : "CHANGE-CELLPHONE";
                break;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("platform", "APP");
        params.put("business_case", caseName);
        params.put("subjectBizType", "5");
        // Marks the request so the liveness event can be matched back to this screen.
        params.put("from", FACE_FROM_AUTH_CODE);
        params.put("cellphone", LoginInfoMMKV.getCellPhone(""));
        params.put("face_version", "2");
        Router.getInstance()
                .build("wsweex://local/approve/face-verify")
                .withObject("extra", params)
                .navigate(getContext());
    }

    /**
     * Puts the proof id into the bundle: faceId after a face check, validId after a code check. It
     * also stores the flag and the current identifier for the target page.
     */
    public void navigateNext() {
        getBundle().putString("valid_id", isCheckByFace ? faceId : validId);
        getBundle().putBoolean("isCheckByFace", isCheckByFace);
        identifier = isPhoneMode ? phone : loginPhone;
        getBundle().putString("identifier", identifier);
        String target = null;
        if (!TextUtils.isEmpty(from)) {
            // Page flows set a route target. Bind and unbind route nowhere: they call the
            // third-party auth or close request, and the observers above finish the activity when
            // those requests report back.
            switch (from) {
                case "ResetPassword":
                case "ResetPasswordWithoutLogin":
                    target = "/page/setting/reset_password";
                    break;
                case "ManagerPassword":
                case "DeleteSuperAdminPhone":
                case "BankcardManagerPassword":
                case "switchWithdrawMode":
                    target = "/page/setting/changeManagerPwdNew";
                    break;
                case "ChangePhone":
                    target = "/page/setting/changeManagerPwd";
                    break;
                case "DeleteCashierPhone":
                    target = "/page/setting/checkPassword";
                    break;
                case "BindThirdParty":
                    startThirdPartyAuth();
                    break;
                case "UnbindThirdParty":
                    viewModel.closeThirdPartyAuth(thirdPartyType, isCheckByFace, isCheckByFace ? faceId : validId, getLoadingView());
                    break;
                default:
                    break;
            }
        }
        // Navigation happens only for flows that set a target, carrying the bundle filled above.
        if (null != target) {
            Router.getInstance()
                    .build(target)
                    .withBundle(getBundle())
                    .navigate(getContext());

        }
    }

    /**
     * Bus subscriber for liveness results; events from other face-verify callers are dropped by
     * the from check.
     */
    @Subscribe
    public void onLivenessDetectionResult(EventLivenessDetectionResult result) {
        boolean fromAuthCode = TextUtils.equals(result.getFrom(), FACE_FROM_AUTH_CODE);
        if (!fromAuthCode) {
            return;
        }
        // When the user was not at status 1, the result also goes to RealNameFaceManager. A
        // status-1 result is only used to pass this check.
        if (realNameStatus != 1) {
            RealNameFaceManager.getInstance().handleFaceResult(result);
        }
        // On success, isCheckByFace makes navigateNext use faceId as valid_id; faceId is also
        // stored on its own bundle key.
        if (result.isSuccess()) {
            isCheckByFace = true;
            faceId = result.getFaceId();
            getBundle().putString("faceId", faceId);
            navigateNext();
        }
    }

}
