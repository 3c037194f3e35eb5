/*
 * Connects the three text fields of a NotificationDescriptionLayout to views looked up by id, and
 * later disconnects them. Each binding serves one target: the constructor fills the fields, and
 * unbind clears them once.
 */
package com.brisatix.rennevel.im.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.brisatix.rennevel.R;

import ui.common.ViewFinder;

public class NotificationDescriptionLayout_ViewBinding implements Unbinder {
    public NotificationDescriptionLayout target;

    @UiThread
    public NotificationDescriptionLayout_ViewBinding(NotificationDescriptionLayout target) {
        // The layout itself is the root that is searched. This works because inflateLayout has
        // already attached the inflated children to it.
        this(target, target);
    }

    @UiThread
    public NotificationDescriptionLayout_ViewBinding(NotificationDescriptionLayout target, View source) {
        this.target = target;

        // Each lookup searches under source by id and assigns the result to the field, typed as
        // the given class.
        target.tvTitle = ViewFinder.findRequiredViewAsType(source, R.id.im_notification_title, "field 'tvTitle'", TextView.class);
        target.tvSubTitle = ViewFinder.findRequiredViewAsType(source, R.id.im_notification_subtitle, "field 'tvSubTitle'", TextView.class);
        target.tvDesc = ViewFinder.findRequiredViewAsType(source, R.id.im_notification_desc, "field 'tvDesc'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is cleared before the fields are, so a second unbind finds null and throws
        // instead of running again.
        NotificationDescriptionLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvSubTitle = null;
        target.tvDesc = null;
    }
}
