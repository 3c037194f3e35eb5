/*
 * Fills the seven SoundItemDetailDialog text views by id from the given root view and sets them
 * back to null on unbind. Every field is looked up as a TextView. unbind clears its target
 * reference before the fields, so a repeated call throws instead of running twice.
 */
package com.brisatix.rennevel.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.brisatix.rennevel.R;

import ui.common.ViewFinder;

public class SoundItemDetailDialog_ViewBinding implements Unbinder {
    public SoundItemDetailDialog target;

    @UiThread
    public SoundItemDetailDialog_ViewBinding(SoundItemDetailDialog target, View source) {
        this.target = target;

        // The lookups run in the constructor, so the dialog's view fields are filled as soon as
        // this binding object is created.
        target.tvTitle = ViewFinder.findViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvCancel = ViewFinder.findViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        target.tvUse = ViewFinder.findViewAsType(source, R.id.tv_use, "field 'tvUse'", TextView.class);
        target.tvUpdate = ViewFinder.findViewAsType(source, R.id.tv_update, "field 'tvUpdate'", TextView.class);
        target.tvDownload = ViewFinder.findViewAsType(source, R.id.tv_download, "field 'tvDownload'", TextView.class);
        target.tvDelete = ViewFinder.findViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        target.tvModify = ViewFinder.findViewAsType(source, R.id.tv_modify, "field 'tvModify'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SoundItemDetailDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // After this line any further unbind reaches the null check above and throws.
        this.target = null;

        target.tvTitle = null;
        target.tvCancel = null;
        target.tvUse = null;
        target.tvUpdate = null;
        target.tvDownload = null;
        target.tvDelete = null;
        target.tvModify = null;
    }
}
