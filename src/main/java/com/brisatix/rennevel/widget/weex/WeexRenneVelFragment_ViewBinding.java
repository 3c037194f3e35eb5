/*
 * Binds six view fields of WeexRenneVelFragment to views found by id under a source view, and
 * clears them in unbind. Each lookup is required, and the quoted text names the field in the error
 * when a view is missing or has the wrong type.
 */
package com.brisatix.rennevel.widget.weex;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.brisatix.rennevel.R;
import com.brisatix.ui.widget.BrisatixToolbar;

import ui.common.ViewFinder;

public class WeexRenneVelFragment_ViewBinding implements Unbinder {
    public WeexRenneVelFragment target;

    @UiThread
    public WeexRenneVelFragment_ViewBinding(WeexRenneVelFragment target, View source) {
        // The target is kept only so unbind can null its fields later.
        this.target = target;

        target.toolbar = ViewFinder.findRequiredViewAsType(source, R.id.inc_toolbar, "field 'toolbar'", BrisatixToolbar.class);
        target.rootLayout = ViewFinder.findRequiredView(source, R.id.root_layout, "field 'rootLayout'");
        target.weexView = ViewFinder.findRequiredViewAsType(source, R.id.weexView, "field 'weexView'", ViewGroup.class);
        target.background = ViewFinder.findRequiredView(source, R.id.background, "field 'background'");
        target.layoutErrorPage = ViewFinder.findRequiredView(source, R.id.layout_error_page, "field 'layoutErrorPage'");
        target.progressBar = ViewFinder.findRequiredViewAsType(source, R.id.inc_toolbar_progress, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WeexRenneVelFragment target = this.target;
        // The target is cleared before its fields, so a second unbind throws instead of quietly
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.rootLayout = null;
        target.weexView = null;
        target.background = null;
        target.layoutErrorPage = null;
        target.progressBar = null;
    }
}
