/*
 * Binds the three views of a tips row into the view holder's public fields by id, and clears them
 * again on unbind.
 */
package com.brisatix.rennevel.ui.setting.sound.dialet.RecordPersonSoundTips;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.brisatix.rennevel.R;

import ui.common.ViewFinder;

public class RecordPersonSoundTipsAdapter$RecordPersonSoundTipsViewHolder_ViewBinding implements Unbinder {
  public RecordPersonSoundTipsAdapter.RecordPersonSoundTipsViewHolder target;

  @UiThread
  public RecordPersonSoundTipsAdapter$RecordPersonSoundTipsViewHolder_ViewBinding(
      RecordPersonSoundTipsAdapter.RecordPersonSoundTipsViewHolder target, View source) {
    this.target = target;

    target.tvIndex = ViewFinder.findViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
    target.tvTip = ViewFinder.findViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.ivTip = ViewFinder.findViewAsType(source, R.id.iv_tip, "field 'ivTip'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordPersonSoundTipsAdapter.RecordPersonSoundTipsViewHolder target = this.target;
    // A second unbind throws because the first call clears the target. The binding drops its own
    // reference before it nulls the holder's fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIndex = null;
    target.tvTip = null;
    target.ivTip = null;
  }
}
