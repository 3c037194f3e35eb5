/*
 * Connects the fragment's view fields to the inflated layout and then disconnects them. The
 * constructor looks up each view by its id with a typed lookup, and unbind sets every field back
 * to null. After a first unbind, the target reference is cleared, so a second unbind throws
 * instead of running again.
 */
package com.brisatix.rennevel.ui.setting.sound.dialet.RecordPersonSound;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.widget.progress.CircularProgressView;

import ui.common.ViewFinder;

public class RecordPersonSoundFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state is what marks the bindings as cleared.
   */
  public RecordPersonSoundFragment target;

  @UiThread
  public RecordPersonSoundFragment_ViewBinding(RecordPersonSoundFragment target, View source) {
    this.target = target;

    target.tvPage = ViewFinder.findViewAsType(source, R.id.tv_page, "field 'tvPage'", TextView.class);
    target.tvRecordDetail = ViewFinder.findViewAsType(source, R.id.tv_record_detail, "field 'tvRecordDetail'", TextView.class);
    target.tvRecordDetailTip = ViewFinder.findViewAsType(source, R.id.tv_record_detail_tip, "field 'tvRecordDetailTip'", TextView.class);
    target.rlLeadRead = ViewFinder.findViewAsType(source, R.id.rl_lead_read, "field 'rlLeadRead'", RelativeLayout.class);
    target.ivLeadRead = ViewFinder.findViewAsType(source, R.id.iv_lead_read, "field 'ivLeadRead'", ImageView.class);
    target.rlLeadTrail = ViewFinder.findViewAsType(source, R.id.rl_lead_trail, "field 'rlLeadTrail'", RelativeLayout.class);
    target.ivLeadTrail = ViewFinder.findViewAsType(source, R.id.iv_lead_trail, "field 'ivLeadTrail'", ImageView.class);
    target.rlRecordFinishView = ViewFinder.findViewAsType(source, R.id.rl_record_finish_view, "field 'rlRecordFinishView'", RelativeLayout.class);
    target.rlReRecord = ViewFinder.findViewAsType(source, R.id.rl_re_record, "field 'rlReRecord'", RelativeLayout.class);
    target.rlRecordFinish = ViewFinder.findViewAsType(source, R.id.rl_record_finish, "field 'rlRecordFinish'", RelativeLayout.class);
    target.ivRecordFinish = ViewFinder.findViewAsType(source, R.id.iv_record_finish, "field 'ivRecordFinish'", ImageView.class);
    target.tvRecordFinish = ViewFinder.findViewAsType(source, R.id.tv_record_finish, "field 'tvRecordFinish'", TextView.class);
    target.vRecordSound = ViewFinder.findViewAsType(source, R.id.v_record_sound, "field 'vRecordSound'", RecordPersonSoundFingerView.class);
    target.tvPreRecording = ViewFinder.findViewAsType(source, R.id.tv_pre_recording, "field 'tvPreRecording'", TextView.class);
    target.cpv = ViewFinder.findViewAsType(source, R.id.cpv, "field 'cpv'", CircularProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordPersonSoundFragment target = this.target;
    // A second unbind on the same binding ends here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so the guard above trips on any later
    // call.
    this.target = null;

    target.tvPage = null;
    target.tvRecordDetail = null;
    target.tvRecordDetailTip = null;
    target.rlLeadRead = null;
    target.ivLeadRead = null;
    target.rlLeadTrail = null;
    target.ivLeadTrail = null;
    target.rlRecordFinishView = null;
    target.rlReRecord = null;
    target.rlRecordFinish = null;
    target.ivRecordFinish = null;
    target.tvRecordFinish = null;
    target.vRecordSound = null;
    target.tvPreRecording = null;
    target.cpv = null;
  }
}
