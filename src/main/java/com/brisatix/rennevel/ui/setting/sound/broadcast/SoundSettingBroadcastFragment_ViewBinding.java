/*
 * Connects SoundSettingBroadcastFragment to its layout. The constructor looks up each bound view
 * by id with ViewFinder.findViewAsType, checks its type, and stores it in the matching fragment
 * field. unbind clears the held fragment and then sets every bound field back to null. A second
 * unbind call throws instead of running twice.
 */
package com.brisatix.rennevel.ui.setting.sound.broadcast;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.brisatix.rennevel.R;
import com.brisatix.ui.widget.WTRView;
import com.brisatix.ui.widget.WTTView;

import ui.common.ViewFinder;

public class SoundSettingBroadcastFragment_ViewBinding implements Unbinder {
    public SoundSettingBroadcastFragment target;

    /**
     * Must run after the fragment's layout exists, because each id is looked up inside source.
     */
    @UiThread
    public SoundSettingBroadcastFragment_ViewBinding(SoundSettingBroadcastFragment target, View source) {
        this.target = target;

        // The quoted field name labels each lookup and is passed to ViewFinder together with the
        // expected view class.
        target.checkSoundSwitch = ViewFinder.findViewAsType(source, R.id.wtr_sound_switch, "field 'checkSoundSwitch'", WTRView.class);
        target.llSoundSetDetail = ViewFinder.findViewAsType(source, R.id.ll_sound_set_detail, "field 'llSoundSetDetail'", LinearLayout.class);
        target.ratioSucc = ViewFinder.findViewAsType(source, R.id.frag_setting_sound_succ, "field 'ratioSucc'", WTRView.class);
        target.ratioAmount = ViewFinder.findViewAsType(source, R.id.frag_setting_sound_amount, "field 'ratioAmount'", WTRView.class);
        target.ratioActivity = ViewFinder.findViewAsType(source, R.id.frag_setting_sound_activity, "field 'ratioActivity'", WTRView.class);
        target.checkCancelOrder = ViewFinder.findViewAsType(source, R.id.frag_setting_sound_cancel_order, "field 'checkCancelOrder'", WTRView.class);
        target.wttStore = ViewFinder.findViewAsType(source, R.id.frag_setting_sound_store, "field 'wttStore'", WTTView.class);
        target.wttSoundType = ViewFinder.findViewAsType(source, R.id.frag_setting_sound_type, "field 'wttSoundType'", WTTView.class);
        target.tvRecordSoundTip = ViewFinder.findViewAsType(source, R.id.tv_record_sound_tip, "field 'tvRecordSoundTip'", TextView.class);
        target.llDialect = ViewFinder.findViewAsType(source, R.id.ll_dialect, "field 'llDialect'", LinearLayout.class);
        target.tvSpeed = ViewFinder.findViewAsType(source, R.id.tvSpeed, "field 'tvSpeed'", TextView.class);
        target.llPushDaemon = ViewFinder.findViewAsType(source, R.id.ll_push_daemon, "field 'llPushDaemon'", LinearLayout.class);
        target.pushDaemon = ViewFinder.findViewAsType(source, R.id.frag_setting_push_daemon, "field 'pushDaemon'", WTRView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // target is cleared before the fields are nulled, so a repeated call fails at the null
        // check with "Bindings already cleared."
        SoundSettingBroadcastFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling every field drops the fragment's references to the views of the destroyed
        // layout.
        target.checkSoundSwitch = null;
        target.llSoundSetDetail = null;
        target.ratioSucc = null;
        target.ratioAmount = null;
        target.ratioActivity = null;
        target.checkCancelOrder = null;
        target.wttStore = null;
        target.wttSoundType = null;
        target.tvRecordSoundTip = null;
        target.llDialect = null;
        target.tvSpeed = null;
        target.llPushDaemon = null;
        target.pushDaemon = null;
    }
}
