/*
 * Fills the fragment's two view fields from the inflated layout by id and releases them on unbind.
 * unbind clears target before nulling both fields, so a second unbind finds target null and throws
 * IllegalStateException.
 */
package com.brisatix.rennevel.ui.setting.sound.diagnosis.guide;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.brisatix.rennevel.R;

import ui.common.ViewFinder;

public class SoundGuideFragment_ViewBinding implements Unbinder {
  public SoundGuideFragment target;

  @UiThread
  public SoundGuideFragment_ViewBinding(SoundGuideFragment target, View source) {
    this.target = target;

    target.ivGuide = ViewFinder.findRequiredView(source, R.id.voice_diagnosis_iv_guide, "field 'ivGuide'", ImageView.class);
    target.tvKnown = ViewFinder.findRequiredView(source, R.id.voice_diagnosis_tv_known, "field 'tvKnown'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SoundGuideFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGuide = null;
    target.tvKnown = null;
  }
}
