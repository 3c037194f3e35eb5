/*
 * Builds the developer settings screen as the view side of the debug contract. The presenter
 * pushes the domain list and the current domain through showDomains and showCurrentDomain, and the
 * fragment sends the typed domain back through presenter.applyDomain. onContentViewReady creates
 * the domain adapter and wires most controls: test pages, scan launchers whose results reach the
 * host activity by request code, diagnostic switches, auth-code verification, the money sound, the
 * header flag and the test screens. onActivityCreated adds the list's layout manager, the save
 * dialog and the custom keyboard. Settings that change the network or headers end by finishing all
 * activities.
 */
package com.brisatix.rennevel.core.debug;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.weltanix.ui.widget.keyboard.SUIKeyboardView;
import com.taobao.weex.utils.WXFileUtils;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.audio.SoundCues;
import com.brisatix.rennevel.cache.service.AppRate;
import com.brisatix.rennevel.cache.service.LoginInfoMMKV;
import com.brisatix.rennevel.core.LightFragment;
import com.brisatix.rennevel.data.model.base.BooleanResponse;
import com.brisatix.ui.widget.WTEView;
import com.brisatix.ui.widget.WTRView;
import com.brisatix.ui.widget.WTTView;

import app.dialog.TwoButtonDialog;

import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.config4.EnvConfig;
import app.http.HttpClientManager;
import app.util5.ActivityStack;
import diagnostics.CatchValidator;
import diagnostics.DiagnosticSwitches;
import router.Router;
import toast.ToastUtils;

/**
 * The presenter and toolbar fields are inherited from LightFragment; the presenter is used only in
 * the save dialog.
 */
public class DebugFragment extends LightFragment<DebugContract.Presenter> implements DebugContract.View2 {

    @BindView(R.id.frag_debug_save)
    public Button btnSave;
    @BindView(R.id.frag_debug_http_header)
    public Button btnHeader;
    @BindView(R.id.frag_debug_domain)
    public RecyclerView recyclerDomain;
    @BindView(R.id.frag_debug_wte_domain)
    public EditText etDomain;
    @BindView(R.id.frag_debug_current)
    public TextView tvCurrent;
    @BindView(R.id.frag_debug_service)
    public WTTView wttService;
    @BindView(R.id.frag_debug_service_mqtt)
    public WTTView wttMqttService;
    @BindView(R.id.frag_debug_service_getui)
    public WTTView wttGetuiService;
    @BindView(R.id.frag_debug_open_url)
    public WTEView wteViewOpenUrl;
    @BindView(R.id.frag_debug_uc)
    public WTTView wttH5;
    @BindView(R.id.frag_debug_scan_open_url_uc)
    public WTTView wttScan;
    @BindView(R.id.frag_debug_scan_open_url_x5)
    public WTTView wttScanX5;
    @BindView(R.id.frag_debug_x5)
    public WTTView wttX5;
    @BindView(R.id.frag_debug_open_x5_inspector)
    public WTTView wttOpenX5Debug;
    @BindView(R.id.frag_debug_crash)
    public WTTView wttCrash;
    @BindView(R.id.frag_debug_duiba)
    public WTTView wttDuiba;
    @BindView(R.id.frag_debug_scan_open_url_weex)
    public WTTView wttScanWeex;
    @BindView(R.id.frag_debug_weex)
    public WTTView wttWeex;
    @BindView(R.id.frag_debug_wechat_app_id)
    public WTEView wteViewAppId;
    @BindView(R.id.frag_debug_wechat_app_secret)
    public WTEView wteViewAppSecret;
    @BindView(R.id.frag_debug_apprate)
    public WTTView wttAppRate;

    @BindView(R.id.frag_debug_verify)
    public Button btnVerify;

    @BindView(R.id.frag_debug_play_money_sound)
    public Button btnPlayMoneySound;

    @BindView(R.id.frag_debug_wte_money)
    public EditText etMoney;

    @BindView(R.id.frag_debug_wte_check_code)
    public EditText etCheckCode;

    @BindView(R.id.frag_debug_voice_diagnosis)
    public WTRView wtrVoiceDiagnosis;

    @BindView(R.id.frag_debug_battery_monitor)
    public WTRView wtrBatteryMonitor;
    @BindView(R.id.frag_debug_log_collect)
    public WTRView wtrLogCollect;

    @BindView(R.id.edt_number)
    public EditText number;
    @BindView(R.id.keyboard_view_sui)
    public SUIKeyboardView suiKeyboardView;

    @BindView(R.id.btn_test)
    public Button mBtnTest;
    @BindView(R.id.btn_face)
    public Button mBtnFace;

    @BindView(R.id.frag_debug_http_header_key)
    public WTTView wttViewHeaderKey;
    @BindView(R.id.frag_debug_http_header_value)
    public WTEView wteViewHeaderValue;




    public DebugAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.frag_debug;
    }

    @Override
    public void onContentViewReady(View root) {
        super.onContentViewReady(root);

        toolbar.setTitle("这里不是你应该进来的");

        // The adapter starts without a list; showDomains from the presenter supplies it later.
        adapter = new DebugAdapter(getActivity());
        recyclerDomain.setAdapter(adapter);

        // Service status is read once during setup, and the labels stay as they are unless
        // refreshServiceStatus is called again.
        refreshServiceStatus();

        wttH5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens a bundled asset page through the router's URL handling rather than over
                // the network.
                Router.getInstance().openUrl("file:///android_asset/index_uc.html");
            }
        });

        wttX5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Router.getInstance().openUrl("file:///android_asset/index_x5.html");
            }
        });

        wttOpenX5Debug.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Router.getInstance().openUrl("http://debugx5.qq.com");
            }
        });

        wteViewOpenUrl.setOnRightIconListener(new WTEView.RightIconListener() {
            @Override
            public void onRightIconClick() {
                // The field's text goes to the router as typed when its right icon is tapped.
                Router.getInstance().openUrl(wteViewOpenUrl.getText());
            }
        });

        wttScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // openForResult is started from the activity, so DebugActivity.onActivityResult
                // receives the scan for 10000, 20001 and 20002 and decides what each scanned
                // string does.
                Router.getInstance().build("/page/widget/scan").openForResult(getActivity(), 10000);
            }
        });

        wttScanX5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Router.getInstance().build("/page/widget/scan").openForResult(getActivity(), 20001);
            }
        });

        wttCrash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Throwing null raises a NullPointerException out of the click handler, which the
                // app does not catch.
                throw null;
            }
        });

        wttDuiba.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The nested url value is percent-encoded so that it stays a single query
                // parameter of the outer link.
                Router.getInstance().openWebPage(getActivity(), "https://loan.payments.example/openModule" +
                        "?url=https%3A%2F%2Fh5.app.payments.example%2Floan%2Fjimu" +
                        "&merchantId=MERCHANT_ID" +
                        "&operatorId=OPERATOR_ID" +
                        "&key=viewActivity&token=TOKEN", null);
            }
        });

        // Each switch first shows the value stored in DiagnosticSwitches and then writes every
        // toggle back to it.
        wtrVoiceDiagnosis.setCheck(DiagnosticSwitches.getInstance().isVoiceDiagnosisTranslucentSet());
        wtrVoiceDiagnosis.setOnCheckListener(new WTRView.CheckListener() {
            @Override
            public void onCheck(boolean checked) {
                DiagnosticSwitches.getInstance().setVoiceDiagnosisTranslucent(checked);
            }
        });
        wtrBatteryMonitor.setCheck(DiagnosticSwitches.getInstance().isBatteryMonitorSet());
        wtrBatteryMonitor.setOnCheckListener(new WTRView.CheckListener() {
            @Override
            public void onCheck(boolean checked) {
            }
        });
        wtrLogCollect.setCheck(DiagnosticSwitches.getInstance().isLogCollectSet());
        wtrLogCollect.setOnCheckListener(new WTRView.CheckListener() {
            @Override
            public void onCheck(boolean checked) {
                DiagnosticSwitches.getInstance().setLogCollect(checked);
            }
        });
        /* Weex 测试 */
        wttWeex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loads the weexjs/index.js asset as source and renders it directly, without
                // scanning anything.
                Router.getInstance().renderWeex(getActivity(), WXFileUtils.loadAsset("weexjs/index.js", getActivity()), "");
            }
        });
        wttScanWeex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scans returned with code 20002 go through DebugActivity.routeUri, which
                // separates devtool debug links from Weex pages.
                Router.getInstance().build("/page/widget/scan").openForResult(getActivity(), 20002);
            }
        });

        /*微信开放平台 AppId*/
        if (!TextUtils.isEmpty(EnvConfig.wechatAppId)) {
            // A configured value is shown only when it is non-empty; the save dialog later writes
            // these fields back into EnvConfig.
            wteViewAppId.setRightText(EnvConfig.wechatAppId);
        }
        /*微信开放平台 AppSecret*/
        if (!TextUtils.isEmpty(EnvConfig.unusedKey)) {
            wteViewAppSecret.setRightText(EnvConfig.unusedKey);
        }

        wttAppRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears what AppRate has stored, then confirms with a toast.
                AppRate.clearRateData();
                ToastUtils.showSuccess("Success!");
            }
        });

        btnVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming keeps stray spaces typed by hand out of the code sent to the server.
                String checkCode = etCheckCode.getText().toString().trim();
                // Results are moved to the main thread before the observer runs, because both
                // callbacks show toasts.
                CatchValidator
                        .getInstance()
                        .validateAuthCode(checkCode)
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new DisposableObserver<BooleanResponse>() {
                            @Override
                            public void onError(Throwable e) {
                                ToastUtils.showError("");
                            }

                            @Override
                            public void onNext(BooleanResponse response) {
                                // A true result turns catching on and records its start with
                                // elapsedRealtime, which counts time since boot and ignores
                                // wall-clock changes.
                                if (response.getResult()) {
                                    ToastUtils.showSuccess("");
                                    DiagnosticSwitches.getInstance().setCatchingEnabled(true);
                                    DiagnosticSwitches.getInstance().setCatchingTime(SystemClock.elapsedRealtime());

                                    // The log flag is set before recreate, so the rebuilt HTTP
                                    // client is created with logging already enabled.
                                    HttpClientManager.setLogEnabled(Boolean.TRUE);
                                    HttpClientManager.getInstance().recreate();

                                } else {
                                    ToastUtils.showError("");
                                }
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        });

        btnPlayMoneySound.setOnClickListener(this::onPlayMoneySoundClick);

        // A stored env flag fills in the header value field, so the current setting is visible
        // when the screen opens.
        String envFlag = DiagnosticSwitches.getInstance().getEnvFlag();
        if (!TextUtils.isEmpty(envFlag)) {
            wteViewHeaderValue.setRightText(envFlag);
        }
        btnHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty value is stored as the env flag and an empty field clears it. Either
                // way the dialog then asks for a restart, and confirming finishes every activity
                // in the stack.
                if (!TextUtils.isEmpty(wteViewHeaderValue.getText())) {
                    Map<String, String> headers = new HashMap<>(1);
                    headers.put(wttViewHeaderKey.getRightText(), wteViewHeaderValue.getText());
                    DiagnosticSwitches.getInstance().setEnvFlag(wteViewHeaderValue.getText());
                } else {
                    DiagnosticSwitches.getInstance().clearEnvFlag();
                }
                TwoButtonDialog dialog = new TwoButtonDialog(getActivity());
                dialog.setMessage("切换请求头部参数，需要重新启动应用！");
                dialog.setConfirmButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        ActivityStack.getInstance().finishAll();
                    }
                });
                dialog.show();
            }
        });

        mBtnTest.setOnClickListener(this::onTestClick);

        mBtnFace.setOnClickListener(this::onFaceVerifyClick);
    }

    private void onPlayMoneySoundClick(View view) {
        String text = etMoney.getText().toString();
        // An empty amount only shows a warning. Otherwise the raw text goes to the sound cue
        // without being trimmed or parsed.
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showWarning("");
            return;
        }
        SoundCues.INSTANCE.playSuccess(text);
    }

    private void onTestClick(View view) {
        startActivity(new Intent(getContext(), TestActivity.class));
    }

    private void onFaceVerifyClick(View view) {
        // Collects the parameters for the local face-verify Weex page; the cellphone is read from
        // the stored login info.
        HashMap<String, String> params = new HashMap<>();
        params.put("platform", "APP-REAL-NAME");
        params.put("subjectBizType", "5");
        params.put("from", "debug");
        String cellPhone = LoginInfoMMKV.getCellPhone("");
        params.put("cellphone", cellPhone);
        params.put("face_version", "1");
        // HashMap is Serializable, so the whole parameter map can travel as a single "extra".
        Router.getInstance().build("wsweex://local/approve/face-verify").withSerializable("extra", params).open(getContext());
    }

    @Override
    public void showDomains(List<String> list) {
        // The adapter keeps this same list reference, and notifyDataSetChanged rebinds every row.
        adapter.setDataList(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showCurrentDomain(String s) {
        tvCurrent.setText(s);
    }


    public final void refreshServiceStatus() {
        boolean getuiRunning = false;
        boolean mqttRunning = false;
        // Integer.MAX_VALUE asks for as many running services as the system will report; they are
        // matched by their full class name.
        ActivityManager manager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        // Each flag stays false unless a matching service appears, so a service that isn't running
        // shows as "false".
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if ("com.brisatix.pushservice.pushsdk.service.BrisatixGetuiService".equals(service.service.getClassName())) {
                getuiRunning = true;
            } else if ("com.brisatix.pushservice.pushsdk.service.BrisatixMqttService".equals(service.service.getClassName())) {
                mqttRunning = true;
            }
        }
        wttGetuiService.setLeftText("个推推送服务");
        wttGetuiService.setRightText(String.valueOf(getuiRunning));

        wttMqttService.setLeftText("");
        wttMqttService.setRightText(String.valueOf(mqttRunning));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The layout manager is attached here, after the adapter set in onContentViewReady, and
        // the divider follows its orientation, which is vertical by default.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerDomain.setHasFixedSize(false);
        recyclerDomain.addItemDecoration(new DividerItemDecoration(getActivity(), manager.getOrientation()));
        recyclerDomain.setLayoutManager(manager);

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Confirming first copies the two text fields into EnvConfig. All activities are
                // finished only if the presenter accepts the typed domain, so a rejected domain
                // leaves the app running.
                TwoButtonDialog dialog = new TwoButtonDialog(getActivity());
                dialog.setMessage("切换网络需要重新手动启动应用！");
                dialog.setConfirmButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                        EnvConfig.wechatAppId = wteViewAppId.getText();
                        EnvConfig.unusedKey = wteViewAppSecret.getText();

                        if (presenter.applyDomain(etDomain.getText().toString())) {
                            ActivityStack.getInstance().finishAll();
                        }
                    }
                });
                dialog.show();
            }
        });

        // The custom keyboard types into the number field; a click always shows it, and focus
        // changes follow onNumberFocusChanged.
        suiKeyboardView.bindEditText(number);
        number.setOnClickListener(this::onNumberClicked);
        number.setOnFocusChangeListener(this::onNumberFocusChanged);

    }

    /**
     * Nothing sets this back to true, so after the first focus event the keyboard follows focus:
     * gaining focus shows it and losing focus hides it.
     */
    public boolean keyboardShown = true;

    private void onNumberClicked(View view) {
        suiKeyboardView.showKeyboard();
    }

    // The first focus only hides the keyboard; later focus changes show it.
    private void onNumberFocusChanged(View view, boolean hasFocus) {
        if (!keyboardShown && hasFocus) {
            suiKeyboardView.showKeyboard();
        } else {
            keyboardShown = false;
            suiKeyboardView.hideKeyboard();
        }
    }

}
