/*
 * Connects SoundSettingFragment's view fields to the inflated layout and clears them again. The
 * constructor, which runs on the UI thread, looks up each id in the source view and assigns the
 * result, typed as the field's declared class, to the target field. The string passed with each
 * lookup describes the field being bound. unbind works once per binding: it drops the target
 * reference and then sets every bound field to null.
 */
package com.brisatix.rennevel.ui.setting.sound;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.widget.view.ClipRoundFrameLayout;
import com.brisatix.ui.widget.WTTView;

import ui.common.ViewFinder;

public class SoundSettingFragment_ViewBinding implements Unbinder {

    /**
     * Non-null until unbind runs; unbind proceeds only while it is set.
     */
    public SoundSettingFragment target;

    @UiThread
    public SoundSettingFragment_ViewBinding(SoundSettingFragment target, View source) {
        this.target = target;

        // Each @BindView field in the fragment has one line here and one in unbind, so adding a
        // field means adding both lines.
        target.soundBroadcast = ViewFinder.findViewAsType(source, R.id.frag_setting_sound_broadcast, "field 'soundBroadcast'", WTTView.class);
        target.soundNotification = ViewFinder.findViewAsType(source, R.id.frag_setting_sound_notification, "field 'soundNotification'", ClipRoundFrameLayout.class);
        target.soundNotificationLabel = ViewFinder.findViewAsType(source, R.id.frag_setting_sound_notification_label, "field 'soundNotificationLabel'", TextView.class);
        target.soundDiagnosis = ViewFinder.findViewAsType(source, R.id.frag_setting_sound_diagnosis, "field 'soundDiagnosis'", WTTView.class);
        target.soundDiagnosisLabel = ViewFinder.findViewAsType(source, R.id.frag_setting_sound_diagnosis_label, "field 'soundDiagnosisLabel'", TextView.class);
        target.llSoundOptimize = ViewFinder.findViewAsType(source, R.id.ll_sound_optimize, "field 'llSoundOptimize'", LinearLayout.class);
        target.soundOptimize = ViewFinder.findViewAsType(source, R.id.sound_optimize, "field 'soundOptimize'", Button.class);
        target.soundDiagnosisTip = ViewFinder.findViewAsType(source, R.id.sound_diagnosis_tip, "field 'soundDiagnosisTip'", TextView.class);
        target.moreOptimize = ViewFinder.findViewAsType(source, R.id.more_optimize, "field 'moreOptimize'", WTTView.class);
        target.llMoreOptimize = ViewFinder.findViewAsType(source, R.id.ll_more_optimize, "field 'llMoreOptimize'", LinearLayout.class);
        target.llMoreOptimize1 = ViewFinder.findViewAsType(source, R.id.ll_more_optimize1, "field 'llMoreOptimize1'", LinearLayout.class);
        target.soundHelpPager = ViewFinder.findViewAsType(source, R.id.background_lock_help, "field 'soundHelpPager'", SoundHelpPager.class);
        target.pointGroup = ViewFinder.findViewAsType(source, R.id.background_lock_point_group, "field 'pointGroup'", ViewGroup.class);
        target.rvPermission = ViewFinder.findViewAsType(source, R.id.rvPermission, "field 'rvPermission'", RecyclerView.class);
        target.llcheckSolution = ViewFinder.findViewAsType(source, R.id.ll_notification_check_solution, "field 'llcheckSolution'", LinearLayout.class);
        target.checkSolution = ViewFinder.findViewAsType(source, R.id.tv_notification_check_solution, "field 'checkSolution'", TextView.class);
        target.mRvNoTradeSound = ViewFinder.findViewAsType(source, R.id.rv_no_trade_sound, "field 'mRvNoTradeSound'", RecyclerView.class);
        target.mLlContentContainer = ViewFinder.findViewAsType(source, R.id.ll_container, "field 'mLlContentContainer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SoundSettingFragment target = this.target;
        // A second call throws because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means any later unbind fails fast instead of nulling
        // the fields twice.
        this.target = null;

        // Every view assigned in the constructor is reset, so the fragment holds no view
        // references after unbind.
        target.soundBroadcast = null;
        target.soundNotification = null;
        target.soundNotificationLabel = null;
        target.soundDiagnosis = null;
        target.soundDiagnosisLabel = null;
        target.llSoundOptimize = null;
        target.soundOptimize = null;
        target.soundDiagnosisTip = null;
        target.moreOptimize = null;
        target.llMoreOptimize = null;
        target.llMoreOptimize1 = null;
        target.soundHelpPager = null;
        target.pointGroup = null;
        target.rvPermission = null;
        target.llcheckSolution = null;
        target.checkSolution = null;
        target.mRvNoTradeSound = null;
        target.mLlContentContainer = null;
    }
}
