/*
 * Links a NotificationPictureLayout's title, subtitle, description and image fields to views found
 * by id, and clears them again. It differs from the description binding only by the extra
 * ImageView lookup. Each instance binds one target and supports a single unbind.
 */
package com.brisatix.rennevel.im.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.brisatix.rennevel.R;

import ui.common.ViewFinder;

public class NotificationPictureLayout_ViewBinding implements Unbinder {
    public NotificationPictureLayout target;

    @UiThread
    public NotificationPictureLayout_ViewBinding(NotificationPictureLayout target) {
        // Passing the target as the source means the lookups search the children that
        // inflateLayout already added.
        this(target, target);
    }

    @UiThread
    public NotificationPictureLayout_ViewBinding(NotificationPictureLayout target, View source) {
        this.target = target;

        target.tvTitle = ViewFinder.findRequiredViewAsType(source, R.id.im_notification_title, "field 'tvTitle'", TextView.class);
        target.tvSubTitle = ViewFinder.findRequiredViewAsType(source, R.id.im_notification_subtitle, "field 'tvSubTitle'", TextView.class);
        target.tvDesc = ViewFinder.findRequiredViewAsType(source, R.id.im_notification_desc, "field 'tvDesc'", TextView.class);
        // The image is looked up as an ImageView, the type that setIvImage passes to ImageLoader.
        target.ivImage = ViewFinder.findRequiredViewAsType(source, R.id.im_notification_img, "field 'ivImage'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target to a local and nulling the field first means a second unbind throws
        // instead of repeating.
        NotificationPictureLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvSubTitle = null;
        target.tvDesc = null;
        target.ivImage = null;
    }
}
