/*
 * Runs a six-digit manager password check, with face verification as a fallback, and then routes
 * on by the "status" or "from" argument. The presenter receives the typed digits once there are
 * six of them; check results come back through ChangeManagerPasswordViewModel LiveData into
 * onPasswordVerified, and face results arrive as EventLivenessDetectionResult events. In initView
 * and in both result handlers, a "status" key takes precedence over "from": status 1 opens the
 * account change page, and status 7 finishes the screen and dispatches the changeManagerPwd link.
 * Otherwise "ChangePhone" goes to the reset page, "switchWithdrawMode" posts ResultHolder(1) and
 * finishes, and any other value opens the new-password page. The realNameStatus field, filled by
 * an early lookup, decides what the "other verify" option starts.
 */
package com.brisatix.rennevel.ui.setting.password.manager.old;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.weltanix.ui.widget.dialog.SUIActionSheet;
import com.weltanix.ui.widget.dialog.SUIBaseDialog;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.cache.service.LoginInfoMMKV;
import com.brisatix.rennevel.databinding.SettingPasswordManagerChangeBinding;
import com.brisatix.rennevel.events.EventLivenessDetectionResult;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;
import com.brisatix.rennevel.ui.merchant.domain.model.CheckIdentityTypeRes;
import com.brisatix.rennevel.ui.merchant.domain.model.UserRealNameStatusRes;
import com.brisatix.util.rx.RxBus;

import app.managerpassword.ManagerPasswordController;

import router.Router;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import route.InstanceRegistry;

import app.weex.container.JSCallbackAdapter;
import app.weex.container.WeexNotificationManager;

import app.holder.ResultHolder;

import toast.ToastUtils;

/**
 * @description 修改管理员密码页面
 */
public class ChangeManagerPasswordFragment extends BaseRenneVelFragment<ManagerPasswordController> {

    /**
     * Copied from the arguments in initView only when the "status" key exists; both result
     * handlers read the bundle again instead of this field.
     */
    public int status; //状态
    /**
     * Read once in initView with "" as the default, so a later put of "from" into the bundle does
     * not change this field.
     */
    public String from; //路由来源,用来判断
    /**
     * Set by onRealNameStatus from the by-phone lookup and 0 until that answer arrives. A value of
     * 1 lets the verify option start face verification and selects business case
     * CHANGE-CELLPHONE2; 2 runs the identity-type chain; any other value makes the option do
     * nothing.
     */
    public int realNameStatus; //实名认证状态

    /**
     * Sent as "from" to the face-verify page and compared in onLivenessDetectionResult, so events
     * from other face flows are ignored.
     */
    public final static String FACE_FROM_MANAGER_PASSWORD = "faceManagerPassword";//人脸识别
    /**
     * Passed to the real-name page and registered in observeViewModel under this fragment's
     * instance id; when the notification comes back, face verification starts.
     */
    public static final String NOTIFICATION_NAME = "NOTIFICATION_REAL_NAME_FROM_MANAGER_PWD"; //NOTIFICATION 名字

    /**
     * The same Bundle object that getArguments() returns, so every put into it (old_password,
     * from, faceId, liveDetectionResult) travels with each later route that forwards it.
     */
    public Bundle arguments;
    public SettingPasswordManagerChangeBinding binding;
    public ChangeManagerPasswordViewModel viewModel;
    /**
     * Built on the first call to showVerifyOptions and reused after that.
     */
    public SUIActionSheet actionSheet;

    public static ChangeManagerPasswordFragment newInstance() {
        return new ChangeManagerPasswordFragment();
    }

    @Override
    public ManagerPasswordController bindPresenter() {
        return new ManagerPasswordController(this);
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
        // observeViewModel has to run first, because initView calls viewModel.checkIdentityType
        // and viewModel is only assigned in observeViewModel.
        observeViewModel();
        initView();
    }

    public final void initView() {
        arguments = getArguments();
        from = arguments.getString("from", "");
        // Turning off long-press and text selection, together with the action-mode callback below,
        // keeps a copy or paste menu from appearing over the password digits.
        binding.passwordManagerChangePassword.setLongClickable(false);
        binding.passwordManagerChangePassword.setTextIsSelectable(false);
        binding.passwordManagerChangePassword.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // Returning false cancels the action mode, so no selection menu opens.
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        });
        binding.passwordManagerChangePassword.setOnTextChangeListener(this::onPasswordTextChanged);
        binding.passwordManagerChangePassword.setOnClickListener(this::onPasswordClick);
        // A status value other than 1 or 7 only sets the toolbar title here.
        if (arguments.containsKey("status")) { //status状态
            status = arguments.getInt("status", -1);
            getToolbar().setTitle(arguments.getString("title"));
            switch (status) {
                // Status 1 and "ChangePhone" both start the by-phone real-name lookup with the
                // admin's cellphone, so realNameStatus is known before the user opens the verify
                // options.
                case 1:
                    binding.passwordManagerChangePasswordTips.setText("请输入管理密码");
                    binding.passwordManagerChangeTip.setVisibility(View.GONE);
                    //查询实名认证状态，以此判断走哪种人脸识别流程
                    viewModel.checkIdentityType(getLoadingView(), UserSessionCache.getInstance().getUser().admin.cellphone);
                    break;
                case 7: //开启提现
                    // This changes only the bundle; the from field keeps its earlier value, and
                    // the status 7 handlers finish the screen without reading "from".
                    arguments.putString("from", "switchWithdrawMode");
                    getToolbar().setTitle("开启自动提现");
                    binding.passwordManagerChangePasswordTips.setText("请输入管理密码");
                    binding.passwordManagerChangeTip.setVisibility(View.GONE);
                    break;
            }
        } else {
            switch (from) {
                case "ChangePhone":
                    binding.passwordManagerChangePasswordTips.setText("请输入管理密码");
                    binding.passwordManagerChangeTip.setVisibility(View.GONE);
                    viewModel.checkIdentityType(getLoadingView(), UserSessionCache.getInstance().getUser().admin.cellphone);
                    break;

                case "switchWithdrawMode":
                    getToolbar().setTitle("开启自动提现");
                    binding.passwordManagerChangePasswordTips.setText("请输入管理密码");
                    binding.passwordManagerChangeTip.setVisibility(View.GONE);
                    break;

                default:
                    break;
            }
        }
        // The "忘记密码" toolbar action passes the admin cellphone to the presenter's auth-code flow.
        getToolbar().setRightText("忘记密码").setRightTextColor(R.color.sui_color_b)
                .setRightClickListener(this::onForgetPasswordClick);
        binding.tvOtherVerify.setOnClickListener(this::onOtherVerifyClick);
        // Attaches the custom keyboard to the password field; onResume shows it again each time
        // the screen comes back.
        binding.keyboard.attach(binding.passwordManagerChangePassword);
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.keyboard.show();
    }

    private void onPasswordTextChanged(String text, boolean changed) {
        // Empty text returns early, so clearing the field after a failed check leaves the error
        // tip visible until the next digit is typed.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        showError(null);
        // Only an exact length of 6 submits: "12345" waits, while "123456" goes to the presenter.
        if (text.length() == 6) {
            getPresenter().submitPassword(text);
        }
    }

    private void onPasswordClick(View view) {
        binding.keyboard.show();
    }

    private void onForgetPasswordClick(View view) {
        getPresenter().goToAuthCode(UserSessionCache.getInstance().getUser().admin.cellphone);
    }

    private void onOtherVerifyClick(View view) {
        showVerifyOptions();
    }

    /**
     * Receives (true, password) or (false, password) from the view model's verifyPassword.
     */
    private void onPasswordVerified(Pair<Boolean, String> pair){
        final boolean success = pair.first;
        final String password = pair.second;
        if (success) {
            // With a "status" key, success routes by status and returns without storing
            // old_password; for any status other than 1 or 7 nothing happens, and loading is not
            // hidden.
            if (arguments.containsKey("status")) { //status状态
                int status = arguments.getInt("status", -1);
                switch (status) {
                    case 1:
                        Router.getInstance().build("wsweex://local/account/change")
                                .with(arguments)
                                .navigation(getContext());
                        break;

                    case 7: //开启提现
                        hideLoading();
                         this.finish();
                         InstanceRegistry.getInstance().dispatch("wosaishouqianba://setting/changeManagerPwd");
                        break;
                }

                return;
            }
            // Stored before the branch, so both the reset page and the new-password page receive
            // the verified old password in the forwarded bundle.
            arguments.putString("old_password", password);
            String from = arguments.getString("from", "");
            switch (from){
                case "ChangePhone": //修改绑定手机号码
                    Router.getInstance().build("/page/setting/reset_password")
                            .with(arguments)
                            .navigation(getContext());
                    break;

                case "switchWithdrawMode": //开启提现
                    RxBus.getDefault().post(new ResultHolder(1));
                    hideLoading();
                    this.finish();
                    break;

                default: //修改密码
                    // Replaces the caller's "from" with this activity's simple name before
                    // forwarding.
                    arguments.putString("from", ChangeManagerPasswordActivity.class.getSimpleName());
                    Router.getInstance().build("/page/setting/changeManagerPwdNew")
                            .with(arguments)
                            .navigation(getContext());
                    break;
            }
            return;
        }

        // On failure the loading view is hidden and the digits are cleared for a retry; the
        // message itself arrives through the error LiveData.
        hideLoading();
        binding.passwordManagerChangePassword.setText("");
    }

    /**
     * Fed by requestSmsCode's identity-type check: a true result goes on to fetchRealNameStatus,
     * and anything else shows the returned message as a toast.
     */
    private void onCheckIdentityType(CheckIdentityTypeRes res){
        if (res.isResult()) {
            viewModel.fetchRealNameStatus(getLoadingView());
            return;
        }
        ToastUtils.show(res.getMsg());
    }

    private void onRealNameStatus(UserRealNameStatusRes res) {
        realNameStatus = res.getStatus();
    }

    /**
     * Status 1 goes straight to face verification, and 0 or 3 open the real-name page with
     * NOTIFICATION_NAME; other values do nothing. startFaceVerification takes its business case
     * from the realNameStatus field, not from this result.
     */
    private void onRealNameStatusResult(UserRealNameStatusRes res){
        int status = res.getStatus();
        if (status == 1) {
            startFaceVerification();
        } else if (status == 0 || status == 3) {
            //实名认证流程
            Router.getInstance().build("wsweex://local/id/info")
                    .withInt("useIdType", 1)
                    .withString("ucUserId", UserSessionCache.getInstance().getUcUserId())
                    .withString("notificationName", NOTIFICATION_NAME)
                    .navigation(getContext());
        }
    }

    /**
     * Observers are bound to the view's lifecycle, so they stop with the view. Note the crossing:
     * the realNameRefresh LiveData feeds the realNameStatus field, while the realNameStatus
     * LiveData feeds onRealNameStatusResult.
     */
    public final void observeViewModel() {
        viewModel = getViewModelProvider().get(ChangeManagerPasswordViewModel.class);
        viewModel.getPasswordVerifyLiveData().observe(getViewLifecycleOwner(), this::onPasswordVerified);
        viewModel.getIdentityTypeLiveData().observe(getViewLifecycleOwner(), this::onCheckIdentityType);
        viewModel.getRealNameRefreshLiveData().observe(getViewLifecycleOwner(), this::onRealNameStatus);
        viewModel.getRealNameStatusLiveData().observe(getViewLifecycleOwner(),this::onRealNameStatusResult);
        viewModel.getErrorLiveData().observe(getViewLifecycleOwner(), this::showError);
        WeexNotificationManager.getInstance().registerNativeNotification(getInstanceId(), NOTIFICATION_NAME, new JSCallbackAdapter() {
            @Override
            public void onResult(Object data) {
                //实名认证结束的通知，去拉起人脸识别
                startFaceVerification();
            }
        });
    }

    /**
     * Null or empty text hides the tip, which onPasswordTextChanged relies on to clear the error
     * once typing starts.
     */
    public final void showError(String error) {
        if (TextUtils.isEmpty(error)) {
            binding.tvErrorTip.setVisibility(View.GONE);
            return;
        }
        binding.tvErrorTip.setVisibility(View.VISIBLE);
        binding.tvErrorTip.setText(error);
    }

    /**
     * The sheet has a single option, "智能人脸识别", at position 0.
     */
    public final void showVerifyOptions() {
        if (actionSheet == null) {
            List<String> items = new ArrayList<>();
            items.add("智能人脸识别");
            actionSheet = new SUIActionSheet();
            actionSheet.setItems(items).setItemClickListener(new SUIActionSheet.OnItemClickListener2() {
                @Override
                public void onItemClick(SUIActionSheet dialog, int position, String item) {
                    dialog.dismiss();
                    switch (position) {
                        case 0:
                            // Status 1 goes directly to face verification; status 2 runs
                            // requestSmsCode, which carries out the identity-type check that leads
                            // to onCheckIdentityType.
                            if (realNameStatus == 1) {
                                startFaceVerification();
                            } else if (realNameStatus == 2) {
                                //拉起实名认证
                                viewModel.requestSmsCode(getLoadingView(),LoginInfoMMKV.getCellPhone(""));
                            }
                            break;
                    }
                }
            }).setCancelButton("取消", ChangeManagerPasswordFragment::onCancelClick).setListener(new SUIBaseDialog.Listener() {
                // The keyboard is hidden while the sheet shows and shown again when the sheet is
                // destroyed, so the two never overlap.
                @Override
                public void onShow(DialogInterface dialog) {
                    binding.keyboard.hide();
                }

                @Override
                public void onDestroy() {
                    binding.keyboard.show();
                }
            });
        }
        actionSheet.showDialog(getActivity().getSupportFragmentManager());
    }

    public static void onCancelClick(View view) {

    }

    //启动人脸识别
    public final void startFaceVerification() {
        // For example, realNameStatus 1 gives "CHANGE-CELLPHONE2", while 0, 2 or 3 give
        // "CHANGE-CELLPHONE".
        String businessCase = realNameStatus == 1
                ? "CHANGE-CELLPHONE2"
                : "CHANGE-CELLPHONE";
        HashMap<String, String> params = new HashMap<>();
        params.put("platform", "APP");
        params.put("subjectBizType", "5");
        params.put("from", FACE_FROM_MANAGER_PASSWORD);
        params.put("cellphone", LoginInfoMMKV.getCellPhone(""));
        params.put("business_case", businessCase);
        params.put("face_version", "2");
        Bundle bundle = new Bundle();
        // The whole map goes as the serializable "extra"; its "from" entry is what
        // onLivenessDetectionResult filters on.
        bundle.putSerializable("extra", params);
        Router.getInstance().build("wsweex://local/approve/face-verify")
                .with(bundle)
                .navigation(getContext());
    }

    //接收人脸识别结果
    @Subscribe
    public void onLivenessDetectionResult(EventLivenessDetectionResult event) {
        if (!TextUtils.equals(FACE_FROM_MANAGER_PASSWORD, event.getFrom())) {
            return;
        }
        // Only success or error events are handled; the event's other states are ignored.
        if (event.isSuccess() || event.isError()) {
            if (arguments.containsKey("status")) { //status状态
                // The status routes need a successful face check; a failed check leaves the user
                // on this screen.
                if (!event.isSuccess()) {
                    return;
                }
                int status = arguments.getInt("status", -1);
                switch (status) {
                    case 1:
                        Router.getInstance().build("wsweex://local/account/change")
                                .with(arguments)
                                .navigation(getContext());
                        break;

                    case 7: //开启提现
                        hideLoading();
                        this.finish();
                        InstanceRegistry.getInstance().dispatch("wosaishouqianba://setting/changeManagerPwd");
                        break;
                }
                return;
            }
            // "ChangePhone" and "switchWithdrawMode" also require success, but the default path
            // forwards both outcomes, with the flag and the faceId added to the bundle.
            String from = arguments.getString("from", "");
            switch (from) {
                case "ChangePhone": //修改绑定手机号码
                    if (!event.isSuccess()) {
                        return;
                    }
                    Router.getInstance().build("/page/setting/reset_password")
                            .with(arguments)
                            .navigation(getContext());
                    break;

                case "switchWithdrawMode": //开启提现
                    if (!event.isSuccess()) {
                        return;
                    }
                    RxBus.getDefault().post(new ResultHolder(1));
                    hideLoading();
                    this.finish();
                    break;

                default:  //修改密码
                    arguments.putBoolean("liveDetectionResult", event.isSuccess());
                    arguments.putString("faceId", event.getFaceId());
                    arguments.putString("from", ChangeManagerPasswordActivity.class.getSimpleName());
                    Router.getInstance().build("/page/setting/changeManagerPwdNew")
                            .with(arguments)
                            .navigation(getContext());
                    break;
            }
        }
    }


}
