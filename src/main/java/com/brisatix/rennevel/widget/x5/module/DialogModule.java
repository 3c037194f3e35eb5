/*
 * Maps web-page requests to native dialogs: a confirm, a toast, an action sheet and two variants
 * of a manager-password prompt. Each bridge method reads its options from the request JSON, shows
 * the UI on the hosting activity and replies through the BridgeCallback once the user picks
 * something; the toast replies at once. The password prompts send the entered password and a scene
 * through CheckManagerPasswordUseCase, with the host's loading indicator shown while it runs, and
 * return the server's pwd_token on success. The two variants differ in the forgot-password link
 * and in how the reply is packaged.
 */
package com.brisatix.rennevel.widget.x5.module;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.weltanix.ui.widget.dialog.SUIActionSheet;
import com.weltanix.ui.widget.dialog.SUIDialog;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.widget.dialog.PwdDialog;
import com.brisatix.rennevel.widget.webview.response.H5DialogResponse;
import com.brisatix.rennevel.widget.x5.bridge.H5JSBridgeCallback;
import com.brisatix.rennevel.widget.x5.bridge.H5JSBridgeResponse;
import com.brisatix.http.exception.NetworkResponseException;
import com.brisatix.ui.widget.passwordedittext.GridPasswordView;
import com.brisatix.webview.module.H5BaseModule;

import app.request.CheckManagerPasswordUseCase;

import app.network.UseCaseHandler;

import app.base.usecase.ErrorHandlingObserver;

import app.jsbridge.BridgeCallback;

import app.webview.client.PageHost;

import app.setting.SettingPaths;

import error.ErrorMessageParser;

import router.Router;

import toast.ToastUtils;

import util.json.GsonHelper;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.bridge3.BridgeMethod;

import org.json.JSONObject;

import amount.AmountFormatter;

public class DialogModule extends H5BaseModule {
    @BridgeMethod
    public static void wConfirm(PageHost container, JSONObject params, BridgeCallback callback) {
        Activity activity = container.getPageControl().getActivity();
        SUIDialog dialog = new SUIDialog();
        String title = params.optString("title");
        if (!TextUtils.isEmpty(title)) {
            dialog.setTopMessage(title);
        }
        String message = params.optString("message");
        if (!TextUtils.isEmpty(message)) {
            dialog.setMessage(message);
        }
        // Buttons are added cancel first, then OK, and an empty label is skipped, so a click index
        // maps back to its label through this list. With neither label given, the dialog gets an
        // empty button array.
        List<String> buttons = new ArrayList<>();
        String cancelButton = params.optString("cancelButton");
        if (!TextUtils.isEmpty(cancelButton)) {
            buttons.add(cancelButton);
        }
        String okButton = params.optString("okButton");
        if (!TextUtils.isEmpty(okButton)) {
            buttons.add(okButton);
        }
        // showDialog needs a FragmentManager, so the activity is cast to FragmentActivity; any
        // other Activity type would throw ClassCastException.
        dialog.setButtonTexts(buttons.toArray(new String[0]))
                .setListener(new SUIDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(SUIDialog suiDialog, View view, int i) {
                        // The response is true only when the clicked label equals okButton. For
                        // example, with both buttons, index 0 gives false and index 1 gives true.
                        H5DialogResponse response = new H5DialogResponse(buttons.get(i).equals(okButton));
                        callback.sendObject(H5JSBridgeCallback.applySuccess(response));
                        suiDialog.dismiss();
                    }
                })
                .showDialog(((FragmentActivity) activity).getSupportFragmentManager());
    }

    @BridgeMethod
    public static void wToast(PageHost container, JSONObject params, BridgeCallback callback) {
        String message = params.optString("content");
        String status = params.optString("type");
        // A missing or empty type counts as success; any value other than success shows the
        // failure style.
        if (TextUtils.isEmpty(status) || "success".equals(status)) {
            ToastUtils.showSuccess(message);
        } else {
            ToastUtils.showFailure(message);
        }
        // Replies success right away, without waiting for the toast to go away.
        callback.sendObject(H5JSBridgeCallback.applySuccess());
    }

    @BridgeMethod
    public static void wActionSheet(PageHost container, JSONObject params, BridgeCallback callback) {
        // list is read as a string holding a JSON array, such as ["A","B"], and Gson parses it
        // into strings.
        List<String> list = GsonHelper.fromJson(params.optString("list"), new TypeToken<ArrayList<String>>(){}.getType());
        // When parsing yields null or an empty list, no sheet is shown and the reply is a failure
        // with a fixed message.
        if (list != null && !list.isEmpty()) {
            FragmentActivity activity = container.getPageControl().getFragmentActivity();

            // The cancel button closes the sheet and sends no reply. Tapping an item replies with
            // its text and zero-based position, then dismisses the sheet.
            new SUIActionSheet()
                    .setItems(list)
                    .setCancelButton("取消", (View.OnClickListener) view -> {

                    })
                    .setItemClickListener(new SUIActionSheet.OnItemClickListener2() {
                        @Override
                        public void onItemClick(SUIActionSheet dialog, int position, String item) {
                            callback.sendObject(H5JSBridgeCallback.applySuccess(new H5DialogResponse(item, position)));
                            dialog.dismiss();
                        }
                    })
                    .showDialog(activity.getSupportFragmentManager());
        } else {
            callback.sendObject(H5JSBridgeCallback.applyFail("列表数据不能为空"));
        }
    }

    @BridgeMethod
    public static void sShowMerchantPwdAlert(PageHost container, JSONObject params, BridgeCallback callback

    ) {
        // optInt gives 0 when money is absent; AmountFormatter turns the integer into the amount
        // shown in the dialog.
        int money = params.optInt("money");

        // scene defaults to APP and is replaced only when the key is present.
        String scene = "APP";
        if (params.has("scene")) {
            scene = params.optString("scene");
        }

        // Copied into an effectively final variable so the anonymous observer below can capture
        // it.
        String finalScene = scene;

        PwdDialog dialog = new PwdDialog(container.getActivityCompact());
        // This variant hides the forgot-password link entirely.
        dialog.getForgotView().setVisibility(View.GONE);
        dialog.setAmount(AmountFormatter.formatAmount(money));
        dialog.getPasswordView().setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String password) {

            }

            @Override
            public void onInputFinish(String password) {
                // The loading indicator stays up until one of the observer callbacks below hides
                // it.
                container.showLoading();
                UseCaseHandler.getMainInstance().execute(new CheckManagerPasswordUseCase(),
                        new CheckManagerPasswordUseCase.CheckManagerPasswordRequest(password, finalScene),
                        new ErrorHandlingObserver<CheckManagerPasswordUseCase.CheckManagerPasswordResult>(){
                            @Override
                            public void onError(Throwable e) {
                                // The dialog is dismissed only while the activity is not
                                // destroyed, since the request can finish after the page has gone.
                                // The failure reply carries the parsed error message and result
                                // false.
                                if (!container.getActivityCompact().isDestroyed()) {
                                    dialog.dismiss();
                                }
                                container.hideLoading();
                                callback.sendObject(H5JSBridgeCallback.applyFail(ErrorMessageParser.parse(e), Collections.singletonMap("result", false)));
                            }

                            @Override
                            public void onSuccess(CheckManagerPasswordUseCase.CheckManagerPasswordResult response) {
                                dialog.dismiss();
                                container.hideLoading();

                                // The success reply holds result true and the pwd_token from the
                                // server response.
                                Map<String, Object> result = new HashMap<>();
                                result.put("result", true);
                                result.put("pwd_token", response.getResult().getPwd_token());

                                callback.sendObject(H5JSBridgeCallback.applySuccess(result));
                            }
                        });
            }
        });

        dialog.show();
    }

    @BridgeMethod
    public static void sShowMerchantPwdAlertV2(PageHost container, JSONObject params, BridgeCallback callback) {
        int money = params.optInt("money");

        String scene = "APP";
        if (params.has("scene")) {
            scene = params.optString("scene");
        }

        // showAmount defaults to true and tip to an empty string; each is replaced only when its
        // key is present.
        boolean showAmount = true;
        if (params.has("showAmount")) {
            showAmount = params.optBoolean("showAmount");
        }

        String tip = "";
        if (params.has("tip")) {
            tip = params.optString("tip");
        }

        String finalScene = scene;

        PwdDialog dialog = new PwdDialog(container.getActivityCompact(), showAmount, tip);
        // The forgot link records a settings path, then routes to the auth-code page with the
        // signed-in admin's cellphone and from=ManagerPassword. Nothing here closes the password
        // dialog.
        dialog.getForgotView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingPaths.setSettingPath("/page/newaccountbook/refund");
                Bundle bundle = new Bundle();
                bundle.putString("phone", UserSessionCache.getInstance().getUser().admin.cellphone);
                bundle.putString("from", "ManagerPassword");
                Router.getInstance().build("/page/auth_code").withBundle(bundle).navigate();
            }
        });
        dialog.setAmount(AmountFormatter.formatAmount(money));
        dialog.getPasswordView().setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String password) {

            }

            @Override
            public void onInputFinish(String password) {
                container.showLoading();
                UseCaseHandler.getMainInstance().execute(new CheckManagerPasswordUseCase(),
                        new CheckManagerPasswordUseCase.CheckManagerPasswordRequest(password, finalScene),
                        new ErrorHandlingObserver<CheckManagerPasswordUseCase.CheckManagerPasswordResult>(){
                            @Override
                            public void onError(Throwable e) {
                                if (!container.getActivityCompact().isDestroyed()) {
                                    dialog.dismiss();
                                }
                                container.hideLoading();
                                // 500 unless the error carries a server code
                                int code = 500;
                                // Only a NetworkResponseException replaces the default 500, using
                                // its own code converted with Integer.valueOf.
                                if (e instanceof NetworkResponseException){
                                    code = Integer.valueOf(((NetworkResponseException) e).getCode());
                                }
                                // Unlike the first variant, the failure is built directly as an
                                // H5JSBridgeResponse from the code and parsed message, rather than
                                // through applyFail.
                                callback.sendObject(new H5JSBridgeResponse<>(code, ErrorMessageParser.parse(e)));
                            }

                            @Override
                            public void onSuccess(CheckManagerPasswordUseCase.CheckManagerPasswordResult response) {
                                dialog.dismiss();
                                container.hideLoading();

                                // Here the success map holds only pwd_token, without the result
                                // flag the first variant adds.
                                Map<String, Object> result = new HashMap<>();
                                result.put("pwd_token", response.getResult().getPwd_token());

                                callback.sendObject(new H5JSBridgeResponse<>(result));
                            }
                        });
            }
        });

        dialog.show();
    }

    @Override
    public String moduleName() {
        return "dialog";
    }



}
