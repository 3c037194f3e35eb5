/*
 * Connects the fragment's view fields to views in the inflated layout and clears them on unbind.
 * The constructor looks up each id in the source view and casts it. Unbind nulls the same four
 * fields so the fragment holds no views after they are gone.
 */
package com.brisatix.rennevel.ui.setting.sound.notification;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisatix.rennevel.R;
import com.brisatix.ui.widget.WTTView;

public class SoundSettingNotificationFragment_ViewBinding implements Unbinder {
    public SoundSettingNotificationFragment target;

    @UiThread
    public SoundSettingNotificationFragment_ViewBinding(SoundSettingNotificationFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has the wrong type; the
        // quoted text names the field in that error.
        target.soundDiagnosis = Utils.findRequiredViewAsType(source, com.brisatix.rennevel.R.id.tv_notification_sound_diagnosis, "field 'soundDiagnosis'", TextView.class);

        target.soundNotification = Utils.findRequiredViewAsType(source, com.brisatix.rennevel.R.id.setting_sound_notification, "field 'soundNotification'", WTTView.class);

        target.rvPermission = Utils.findRequiredViewAsType(source, R.id.rvPermission, "field 'rvPermission'", RecyclerView.class);
        target.checkSolution = Utils.findRequiredViewAsType(source, R.id.tv_notification_check_solution, "field 'checkSolution'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SoundSettingNotificationFragment target = this.target;
        // A second unbind call finds target already null and throws, so each binding can be
        // cleared only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.soundDiagnosis = null;
        target.soundNotification = null;

        target.rvPermission = null;
        target.checkSolution = null;
    }
}
