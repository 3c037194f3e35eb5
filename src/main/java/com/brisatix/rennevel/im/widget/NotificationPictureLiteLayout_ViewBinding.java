/*
 * Fills the title, description, image and more-area fields of a NotificationPictureLiteLayout from
 * views found by id, and nulls them on unbind. The lookups cover three view types: TextView,
 * ImageView and LinearLayout. Each instance binds one target and allows one unbind.
 */
package com.brisatix.rennevel.im.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.brisatix.rennevel.R;

import ui.common.ViewFinder;

public class NotificationPictureLiteLayout_ViewBinding implements Unbinder {
    public NotificationPictureLiteLayout target;

    @UiThread
    public NotificationPictureLiteLayout_ViewBinding(NotificationPictureLiteLayout target) {
        // The target is also the search root, since inflation already attached the child views to
        // it.
        this(target, target);
    }

    @UiThread
    public NotificationPictureLiteLayout_ViewBinding(NotificationPictureLiteLayout target, View source) {
        this.target = target;

        target.tvTitle = ViewFinder.findRequiredViewAsType(source, R.id.im_notification_title, "field 'tvTitle'", TextView.class);
        target.tvDesc = ViewFinder.findRequiredViewAsType(source, R.id.im_notification_desc, "field 'tvDesc'", TextView.class);
        target.ivImage = ViewFinder.findRequiredViewAsType(source, R.id.im_notification_img, "field 'ivImage'", ImageView.class);
        // Without this assignment, setDetailLink would have no view to register its click listener
        // on.
        target.tvMore = ViewFinder.findRequiredViewAsType(source, R.id.im_notification_more, "field 'tvMore'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is nulled before the fields are cleared, so calling unbind a second time throws
        // IllegalStateException instead of clearing the fields twice.
        NotificationPictureLiteLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvDesc = null;
        target.ivImage = null;
        target.tvMore = null;
    }
}
