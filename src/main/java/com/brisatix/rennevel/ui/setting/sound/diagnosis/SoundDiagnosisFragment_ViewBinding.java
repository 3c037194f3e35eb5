/*
 * Binds the eight view fields of SoundDiagnosisFragment to views in the inflated layout and clears
 * them again. The constructor looks each view up by id with ViewFinder.findViewAsType and assigns
 * it to the fragment field of the same name. unbind sets those fields and the stored target to
 * null, so later access through the fragment sees null. A second call to unbind throws
 * IllegalStateException.
 */
package com.brisatix.rennevel.ui.setting.sound.diagnosis;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.brisatix.rennevel.R;

import ui.common.ViewFinder;

public class SoundDiagnosisFragment_ViewBinding implements Unbinder {
    public SoundDiagnosisFragment target;

    @UiThread
    public SoundDiagnosisFragment_ViewBinding(SoundDiagnosisFragment target, View source) {
        this.target = target;


        // Each lookup passes the expected view class and a label naming the field, which
        // ViewFinder receives along with the id.
        target.ivIcon = ViewFinder.findViewAsType(source, R.id.voice_diagnosis_iv_icon, "field 'ivIcon'", ImageView.class);
        target.tvLabel = ViewFinder.findViewAsType(source, R.id.voice_diagnosis_tv_label, "field 'tvLabel'", TextView.class);
        target.tvOptimize = ViewFinder.findViewAsType(source, R.id.voice_diagnosis_tv_optimize, "field 'tvOptimize'", TextView.class);
        target.tvSubLabel = ViewFinder.findViewAsType(source, R.id.voice_diagnosis_tv_sub_label, "field 'tvSubLabel'", TextView.class);
        target.tvTip = ViewFinder.findViewAsType(source, R.id.voice_diagnosis_tv_tip, "field 'tvTip'", TextView.class);
        target.tvUnableReceive = ViewFinder.findViewAsType(source, R.id.voice_diagnosis_tv_unable_receive, "field 'tvUnableReceive'", TextView.class);
        target.btnAccessibility = ViewFinder.findViewAsType(source, R.id.btn_accessibility, "field 'btnAccessibility'", Button.class);
        target.btnFloatWindow = ViewFinder.findViewAsType(source, R.id.btn_float_window, "field 'btnFloatWindow'", Button.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SoundDiagnosisFragment target = this.target;
        // A null target means unbind already ran, so calling it twice throws rather than failing
        // silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target reference is dropped before the fields are cleared, so any later unbind call
        // hits the guard above.
        this.target = null;

        target.ivIcon = null;
        target.tvLabel = null;
        target.tvOptimize = null;
        target.tvSubLabel = null;
        target.tvTip = null;
        target.tvUnableReceive = null;
        target.btnAccessibility = null;
        target.btnFloatWindow = null;
    }
}
