/*
 * Binds DownloadProgressDialog's three views from a root view by id and clears them on unbind.
 * unbind works once and throws IllegalStateException on any later call.
 */
package com.brisatix.rennevel.service.viewmodel;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.brisatix.refactoring.R;

import ui.common.ViewFinder;

public class DownloadProgressDialog_ViewBinding implements Unbinder {
    public DownloadProgressDialog target;

    @UiThread
    public DownloadProgressDialog_ViewBinding(DownloadProgressDialog target, View source) {
        this.target = target;

        target.tvProgress = ViewFinder.findViewAsType(source, R.id.dialog_download_progress_progress, "field 'tvProgress'", TextView.class);
        target.tv_download_desc = ViewFinder.findViewAsType(source, R.id.tv_download_desc, "field 'tv_download_desc'", TextView.class);

        target.progressBar = ViewFinder.findViewAsType(source, R.id.dialog_download_progress_progress_bar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DownloadProgressDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the views, so a repeated unbind is caught by the check
        // above.
        this.target = null;

        target.tvProgress = null;
        target.tv_download_desc=null;
        target.progressBar = null;
    }
}
