/*
 * Shows the sound diagnosis screen and drives it from the integer diagnosisState. initView wires
 * the buttons, registers a DiagnosisCallback on the SoundOptimizer singleton, reads the starting
 * state from the bundle and calls updateView. updateView either redraws the icon and texts for
 * states 0 to 2 or, for state 3, starts a diagnosis. When the optimizer reports a result, the
 * callback goes through dispatchResult to onDiagnosisResult. That method moves to state 2,
 * redraws, records tracking and log data, and marks sound as optimized. onDestroy releases the
 * optimizer.
 */
package com.brisatix.rennevel.ui.setting.sound.diagnosis;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.accessibility.AccessibilityHelper;
import app.log.LogReporter;
import app.notify.PushManager;
import app.aldafen.SoundDiagnosisFragmentPresenter;
import app.util4.EventTracker;
import appinfo.AppInfo;

import butterknife.BindView;

import dateutil.DateUtils;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.cache.SoundSettingCache;
import com.brisatix.rennevel.cache.service.PushDaemonCache;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;
import com.brisatix.rennevel.push.aldafen.model.Task;
import com.brisatix.util.system.OSUtils;

import text.TextTranslator;

import optimizer.DiagnosisCallback;
import optimizer.SoundOptimizer;

import prefs.JsonHelper;

import voice.settings.VoiceSettings;

import java.util.HashMap;
import java.util.Map;

public class SoundDiagnosisFragment extends BaseRenneVelFragment<SoundDiagnosisFragmentPresenter> {

    static public SoundDiagnosisFragment newInstance() {
        return new SoundDiagnosisFragment();
    }

    @Override
    public SoundDiagnosisFragmentPresenter bindPresenter() {
        return new SoundDiagnosisFragmentPresenter(this);
    }


    /**
     * 诊断状态：
     * 0, 待优化。
     * 1, 已优化。
     * 2, 诊断完成。
     * 3, 开始诊断。
     */
    public int diagnosisState;

    @BindView(R.id.voice_diagnosis_iv_icon)
    public ImageView ivIcon;

    @BindView(R.id.voice_diagnosis_tv_label)
    public TextView tvLabel;

    @BindView(R.id.voice_diagnosis_tv_tip)
    public TextView tvTip;

    @BindView(R.id.voice_diagnosis_tv_optimize)
    public TextView tvOptimize;

    @BindView(R.id.voice_diagnosis_tv_sub_label)
    public TextView tvSubLabel;

    @BindView(R.id.voice_diagnosis_tv_unable_receive)
    public TextView tvUnableReceive;


    @BindView(R.id.btn_accessibility)
    public Button btnAccessibility;

    @BindView(R.id.btn_float_window)
    public Button btnFloatWindow;

    /**
     * Wall-clock milliseconds recorded when updateView handles state 3, just before the diagnosis
     * starts.
     */
    public long startTime;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has inflated the layout, because initView needs the bound views
        // to attach listeners.
        initView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_voice_diagnosis, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the shared optimizer, which holds the callback registered in initView for this
        // fragment.
        SoundOptimizer.getInstance().release();
    }

    public final void init() {

    }

    public final void onDiagnosisResult(boolean success, long time, Task task) {

        // The push sound service is refreshed before the screen switches to the finished state.
        PushManager.updateSoundService();

        diagnosisState = 2;
        updateView();

        EventTracker.trackVoiceSolution(success);

        // The log payload records the outcome, the task serialized as JSON, the reported diagnosis
        // time and the UI version of the OS.
        Map<String, Object> data = new HashMap<>(3);
        data.put("result", success);
        data.put("task", JsonHelper.toJson(task));
        data.put("diagnosisTime", time);
        data.put("uiVersion", OSUtils.getUiVersion());

        LogReporter.logSuccess("sound_diagnosis", data);

        // Marks sound as optimized whether success is true or false, then refreshes the extra push
        // logs.
        VoiceSettings.setSoundOptimized(true);
        PushManager.updateExtraLogs();

    }

    public final void reportRemindStatus() {
        // Only state 0 maps to "remind", and states 1, 2 and 3 all map to "optimised".
        String status = diagnosisState == 0 ? "remind" : "optimised";
        Map<String, Object> map = new HashMap<>();
        map.put("status", status);
    }

    public final void applyVivoOptimizeText() {
        // Runs at the end of cases 0 and 1 in updateView, so on FUNTOUCH_ROM its texts replace
        // those just set there. Other states and ROMs are left unchanged.
        if (OSUtils.getRomType() ==  OSUtils.ROM_TYPE.FUNTOUCH_ROM) {
            if (diagnosisState == 0) {
                tvOptimize.setText(R.string.voice_diagnosis_optimize_vivo);
                tvTip.setText("建议开启后台运行、白名单等设置，保障收款语音实时播报");
            }
            if (diagnosisState == 1) {
                tvOptimize.setText(R.string.voice_diagnosis_reoptimize_vivo);
            }
        }
    }

    public void updateView() {
        // States 0 to 2 only redraw views, while state 3 starts a diagnosis and changes no views.
        // Values outside 0 to 3 do nothing.
        switch (diagnosisState) {
            case 0:
                ivIcon.setImageResource(R.mipmap.ic_voice_diagnosis);
                tvLabel.setText(R.string.voice_diagnosis_risk);
                TextTranslator.getInstance().setText(tvTip, "优化手机系统设置后，能提高语音播报到达率");
                tvOptimize.setText(R.string.voice_diagnosis_optimize);
                tvSubLabel.setVisibility(View.GONE);
                tvUnableReceive.setVisibility(View.GONE);
                applyVivoOptimizeText();
                break;
            case 1: {
                // The last diagnosis time comes from the cache and is shown in the tip as
                // "yyyy-MM-dd HH:mm".
                long time = SoundSettingCache.getLastDiagnosisTime();
                ivIcon.setImageResource(R.mipmap.ic_voice_diagnosis);
                tvLabel.setText(R.string.voice_diagnosis_optimized);
                TextTranslator.getInstance().setFormatText(tvTip, "上次优化时间：%s", DateUtils.format(time, "yyyy-MM-dd HH:mm"));
                tvOptimize.setText(R.string.voice_diagnosis_reoptimize);
                tvSubLabel.setText(R.string.voice_diagnosis_readvise);
                tvSubLabel.setVisibility(View.VISIBLE);
                tvUnableReceive.setVisibility(View.VISIBLE);
                applyVivoOptimizeText();
            }
            break;
            case 2:
                ivIcon.setImageResource(R.mipmap.ic_voice_diagnosis);
                tvLabel.setText(R.string.voice_diagnosis_congratulation);
                TextTranslator.getInstance().setText(tvTip, "示例支付将为您实时播报收款语音");
                tvOptimize.setText(R.string.voice_diagnosis_ok);
                tvSubLabel.setVisibility(View.GONE);
                // Replaces the listener set in initView, so from now on tapping the button closes
                // the screen instead of starting another diagnosis.
                tvOptimize.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
                tvUnableReceive.setVisibility(View.GONE);
                // Calls PushManager.ensureContext with the cached push daemon flag once the
                // diagnosis has finished.
                PushManager.ensureContext(PushDaemonCache.isOpenPushDaemon());
                break;
            case 3:
                startTime = System.currentTimeMillis();
                SoundOptimizer.getInstance().startDiagnosis(getActivityCompact());
                break;
        }
    }

    public void initView() {

        btnAccessibility.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AccessibilityHelper.openAccessibilitySettings(getActivityCompact());
            }
        });
        btnFloatWindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks for overlay permission with request code 100.
                AppInfo.requestOverlayPermission(getActivityCompact(), 100);
            }
        });
        tvUnableReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        tvOptimize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Starts a diagnosis directly, without setting diagnosisState to 3 or recording
                // startTime.
                SoundOptimizer.getInstance().startDiagnosis(getActivityCompact());
            }
        });

        SoundOptimizer.getInstance().setCallback(new DiagnosisCallback() {
            @Override
            public void onResult(boolean success, long time, Task task) {
                // The result is forwarded through the static dispatchResult to onDiagnosisResult
                // on this fragment.
                dispatchResult(SoundDiagnosisFragment.this, success, time, task);
            }
        });

        // A missing bundle or missing "state" key falls back to 0, the "to optimize" view. Passing
        // 3 starts a diagnosis as soon as the view is set up.
        diagnosisState = getBundle() != null ? getBundle().getInt("state", 0) : 0;
        updateView();
    }

    static private void dispatchResult(SoundDiagnosisFragment self, boolean b, long time, Task task) {
        self.onDiagnosisResult(b, time, task);
    }
}
