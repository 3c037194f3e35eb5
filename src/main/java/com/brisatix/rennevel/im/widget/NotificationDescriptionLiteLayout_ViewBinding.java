/*
 * Assigns the title, description and more-area fields of a NotificationDescriptionLiteLayout from
 * views found by id, and releases them on unbind. The more area is looked up as a LinearLayout
 * rather than a TextView. One binding instance covers one target and can be unbound once.
 */
package com.brisatix.rennevel.im.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.brisatix.rennevel.R;

import ui.common.ViewFinder;

public class NotificationDescriptionLiteLayout_ViewBinding implements Unbinder {
    public NotificationDescriptionLiteLayout target;

    @UiThread
    public NotificationDescriptionLiteLayout_ViewBinding(NotificationDescriptionLiteLayout target) {
        // The target doubles as the search root, since its children were attached during
        // inflation.
        this(target, target);
    }

    @UiThread
    public NotificationDescriptionLiteLayout_ViewBinding(NotificationDescriptionLiteLayout target, View source) {
        this.target = target;

        target.tvTitle = ViewFinder.findRequiredViewAsType(source, R.id.im_notification_title, "field 'tvTitle'", TextView.class);
        target.tvDesc = ViewFinder.findRequiredViewAsType(source, R.id.im_notification_desc, "field 'tvDesc'", TextView.class);
        // This assignment must happen before setDetailLink is called, or that method has no view
        // to attach the listener to.
        target.tvMore = ViewFinder.findRequiredViewAsType(source, R.id.im_notification_more, "field 'tvMore'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Nulling target first makes a repeated unbind throw IllegalStateException rather than
        // clear the fields twice.
        NotificationDescriptionLiteLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvDesc = null;
        target.tvMore = null;
    }
}
