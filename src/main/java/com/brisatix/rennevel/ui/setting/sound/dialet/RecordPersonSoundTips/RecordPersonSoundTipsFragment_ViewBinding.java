/*
 * Binds the fragment's RecyclerView and start button by id and clears both on unbind; a second
 * unbind throws because the target reference is already null.
 */
package com.brisatix.rennevel.ui.setting.sound.dialet.RecordPersonSoundTips;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.brisatix.rennevel.R;

import ui.common.ViewFinder;

public class RecordPersonSoundTipsFragment_ViewBinding implements Unbinder {
  public RecordPersonSoundTipsFragment target;

  @UiThread
  public RecordPersonSoundTipsFragment_ViewBinding(RecordPersonSoundTipsFragment target,
      View source) {
    this.target = target;

    target.rv = ViewFinder.findViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.btnStartRecord = ViewFinder.findViewAsType(source, R.id.btn_start_record, "field 'btnStartRecord'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordPersonSoundTipsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the check above catches any
    // repeat call.
    this.target = null;

    target.rv = null;
    target.btnStartRecord = null;
  }
}
