/*
 * Wires a WBankStatusView to its text, icon and layout children by looking each one up by id under
 * a root view and storing it in the target's public fields. The constructor binds once, and unbind
 * reverses it.
 */
package com.brisatix.rennevel.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.brisatix.rennevel.R;

import ui.common.ViewFinder;

public class WBankStatusView_ViewBinding implements Unbinder {
	public WBankStatusView target;

	@UiThread
	public WBankStatusView_ViewBinding(WBankStatusView target) {
		// Uses the target view itself as the root to search.
		this(target, target);
	}

	@UiThread
	public WBankStatusView_ViewBinding(WBankStatusView target, View source) {
		this.target = target;

		target.widgetText = ViewFinder.findViewAsType(source, R.id.widget_text, "field 'widgetText'", TextView.class);
		target.widgetIcon = ViewFinder.findViewAsType(source, R.id.widget_icon, "field 'widgetIcon'", ImageView.class);
		target.widgetLayout = ViewFinder.findViewAsType(source, R.id.widget_layout, "field 'widgetLayout'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		WBankStatusView target = this.target;
		// A second unbind finds the target already null and throws instead of clearing again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.widgetText = null;
		target.widgetIcon = null;
		target.widgetLayout = null;
	}
}
