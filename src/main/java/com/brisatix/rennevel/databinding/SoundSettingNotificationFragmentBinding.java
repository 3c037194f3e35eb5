/*
 * Binds the four views of the sound_setting_notification_fragment layout, rooted at a
 * NestedScrollView, to public final fields. Both inflate overloads end in bind, which looks up
 * each view by id in order and throws a NullPointerException naming the first missing id. Only
 * after all four are found does it call the private constructor, so no field of an instance is
 * ever null.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;
import com.brisatix.ui.widget.WTTView;

public final class SoundSettingNotificationFragmentBinding implements ViewBinding {

    /**
     * Typed NestedScrollView to match the cast in bind; getRoot narrows the ViewBinding return
     * type to it.
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * A plain RecyclerView here; any RecyclerView subclass under this id satisfies the cast on
     * assignment.
     */
    @NonNull
    public final RecyclerView rvPermission;

    @NonNull
    public final WTTView settingSoundNotification;

    @NonNull
    public final TextView tvNotificationCheckSolution;

    @NonNull
    public final TextView tvNotificationSoundDiagnosis;

    /**
     * Private; instances come only from bind, which guarantees every argument is non-null.
     */
    private SoundSettingNotificationFragmentBinding(@NonNull NestedScrollView rootView,
            @NonNull RecyclerView rvPermission, @NonNull WTTView settingSoundNotification,
            @NonNull TextView tvNotificationCheckSolution,
            @NonNull TextView tvNotificationSoundDiagnosis) {
        this.rootView = rootView;
        this.rvPermission = rvPermission;
        this.settingSoundNotification = settingSoundNotification;
        this.tvNotificationCheckSolution = tvNotificationCheckSolution;
        this.tvNotificationSoundDiagnosis = tvNotificationSoundDiagnosis;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static SoundSettingNotificationFragmentBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is returned
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SoundSettingNotificationFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        View root = inflater.inflate(R.layout.sound_setting_notification_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SoundSettingNotificationFragmentBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            // Lookups stop at the first null; if rvPermission is absent, the three later ids are
            // never searched and the message names rv_permission's resource entry, rvPermission.
            id = R.id.rvPermission;
            RecyclerView rvPermission = ViewBindings.findChildViewById(rootView, id);
            if (rvPermission == null) {
                break missingId;
            }

            id = R.id.setting_sound_notification;
            WTTView settingSoundNotification = ViewBindings.findChildViewById(rootView, id);
            if (settingSoundNotification == null) {
                break missingId;
            }

            id = R.id.tv_notification_check_solution;
            TextView tvNotificationCheckSolution = ViewBindings.findChildViewById(rootView, id);
            if (tvNotificationCheckSolution == null) {
                break missingId;
            }

            id = R.id.tv_notification_sound_diagnosis;
            TextView tvNotificationSoundDiagnosis = ViewBindings.findChildViewById(rootView, id);
            if (tvNotificationSoundDiagnosis == null) {
                break missingId;
            }

            // Argument order must match the constructor; the two TextView parameters at the end
            // would compile if swapped.
            return new SoundSettingNotificationFragmentBinding((NestedScrollView) rootView,
                    rvPermission, settingSoundNotification, tvNotificationCheckSolution,
                    tvNotificationSoundDiagnosis);
        }
        // id still holds the id of the failed lookup, and getResourceName expands it to
        // package:id/entry for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
