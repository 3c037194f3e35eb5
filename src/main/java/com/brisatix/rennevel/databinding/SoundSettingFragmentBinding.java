/*
 * Binds the seventeen views of the sound_setting_fragment layout, rooted at a ScrollView, to
 * public final fields. Both inflate overloads inflate that layout, optionally attach it to a
 * parent, and hand the root to bind. bind resolves each view by id, stopping at the first one
 * absent from the tree, and builds the binding through the private constructor only when all are
 * present. No instance can hold a null field, and getRoot returns the very root the lookups ran
 * against. The instance holds no other state, so it can be discarded together with the views.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.setting.sound.SoundHelpPager;
import com.brisatix.rennevel.widget.WRecyclerView;
import com.brisatix.rennevel.widget.view.ClipRoundFrameLayout;
import com.brisatix.ui.widget.WTTView;

public final class SoundSettingFragmentBinding implements ViewBinding {

    /**
     * Exposed through getRoot; the ScrollView type comes from the final cast in bind, so this
     * layout's root element must stay a ScrollView.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * The one field typed by a class from the sound settings UI package rather than a widget
     * package; bind casts the found view to SoundHelpPager, so the layout element must be that
     * class or a subclass.
     */
    @NonNull
    public final SoundHelpPager backgroundLockHelp;

    @NonNull
    public final LinearLayout backgroundLockPointGroup;

    @NonNull
    public final WTTView fragSettingSoundBroadcast;

    @NonNull
    public final WTTView fragSettingSoundDiagnosis;

    @NonNull
    public final TextView fragSettingSoundDiagnosisLabel;

    @NonNull
    public final ClipRoundFrameLayout fragSettingSoundNotification;

    @NonNull
    public final TextView fragSettingSoundNotificationLabel;

    @NonNull
    public final LinearLayout llMoreOptimize;

    @NonNull
    public final LinearLayout llMoreOptimize1;

    @NonNull
    public final LinearLayout llNotificationCheckSolution;

    @NonNull
    public final LinearLayout llSoundOptimize;

    @NonNull
    public final WTTView moreOptimize;

    /**
     * This field and rvPermission below share the WRecyclerView type and sit next to each other in
     * the constructor, so their argument order in bind is what keeps them apart.
     */
    @NonNull
    public final WRecyclerView rvNoTradeSound;

    @NonNull
    public final WRecyclerView rvPermission;

    @NonNull
    public final TextView soundDiagnosisTip;

    @NonNull
    public final Button soundOptimize;

    @NonNull
    public final TextView tvNotificationCheckSolution;

    /**
     * Private so that every instance comes from bind with all seventeen views already confirmed
     * non-null.
     */
    private SoundSettingFragmentBinding(@NonNull ScrollView rootView,
            @NonNull SoundHelpPager backgroundLockHelp,
            @NonNull LinearLayout backgroundLockPointGroup,
            @NonNull WTTView fragSettingSoundBroadcast, @NonNull WTTView fragSettingSoundDiagnosis,
            @NonNull TextView fragSettingSoundDiagnosisLabel,
            @NonNull ClipRoundFrameLayout fragSettingSoundNotification,
            @NonNull TextView fragSettingSoundNotificationLabel, @NonNull LinearLayout llMoreOptimize,
            @NonNull LinearLayout llMoreOptimize1,
            @NonNull LinearLayout llNotificationCheckSolution, @NonNull LinearLayout llSoundOptimize,
            @NonNull WTTView moreOptimize, @NonNull WRecyclerView rvNoTradeSound,
            @NonNull WRecyclerView rvPermission, @NonNull TextView soundDiagnosisTip,
            @NonNull Button soundOptimize, @NonNull TextView tvNotificationCheckSolution) {
        this.rootView = rootView;
        this.backgroundLockHelp = backgroundLockHelp;
        this.backgroundLockPointGroup = backgroundLockPointGroup;
        this.fragSettingSoundBroadcast = fragSettingSoundBroadcast;
        this.fragSettingSoundDiagnosis = fragSettingSoundDiagnosis;
        this.fragSettingSoundDiagnosisLabel = fragSettingSoundDiagnosisLabel;
        this.fragSettingSoundNotification = fragSettingSoundNotification;
        this.fragSettingSoundNotificationLabel = fragSettingSoundNotificationLabel;
        this.llMoreOptimize = llMoreOptimize;
        this.llMoreOptimize1 = llMoreOptimize1;
        this.llNotificationCheckSolution = llNotificationCheckSolution;
        this.llSoundOptimize = llSoundOptimize;
        this.moreOptimize = moreOptimize;
        this.rvNoTradeSound = rvNoTradeSound;
        this.rvPermission = rvPermission;
        this.soundDiagnosisTip = soundDiagnosisTip;
        this.soundOptimize = soundOptimize;
        this.tvNotificationCheckSolution = tvNotificationCheckSolution;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent and without attaching, suited to cases where the caller adds the
     * root to a container later.
     */
    @NonNull
    public static SoundSettingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SoundSettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With parent non-null and attachToRoot false, the inflater still uses parent to build the
        // root's layout params while leaving the attach to the next step; when attachToParent is
        // true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.sound_setting_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding after the attach means the root is already in parent if bind then throws for a
        // missing view.
        return bind(root);
    }

    /**
     * Lookups run in the order the fields are declared, and only the first missing view is
     * reported; a tree lacking both ll_more_optimize and sound_optimize names only
     * ll_more_optimize.
     */
    @NonNull
    public static SoundSettingFragmentBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Leaving this block other than through its return means id holds the id whose lookup came
        // back null.
        missingId: {
            id = R.id.background_lock_help;
            // The result is cast to the local's type on assignment, so a view with this id but
            // another class fails with ClassCastException instead of returning null.
            SoundHelpPager backgroundLockHelp = ViewBindings.findChildViewById(rootView, id);
            if (backgroundLockHelp == null) {
                break missingId;
            }

            id = R.id.background_lock_point_group;
            LinearLayout backgroundLockPointGroup = ViewBindings.findChildViewById(rootView, id);
            if (backgroundLockPointGroup == null) {
                break missingId;
            }

            id = R.id.frag_setting_sound_broadcast;
            WTTView fragSettingSoundBroadcast = ViewBindings.findChildViewById(rootView, id);
            if (fragSettingSoundBroadcast == null) {
                break missingId;
            }

            id = R.id.frag_setting_sound_diagnosis;
            WTTView fragSettingSoundDiagnosis = ViewBindings.findChildViewById(rootView, id);
            if (fragSettingSoundDiagnosis == null) {
                break missingId;
            }

            id = R.id.frag_setting_sound_diagnosis_label;
            TextView fragSettingSoundDiagnosisLabel = ViewBindings.findChildViewById(rootView, id);
            if (fragSettingSoundDiagnosisLabel == null) {
                break missingId;
            }

            id = R.id.frag_setting_sound_notification;
            // Typed as ClipRoundFrameLayout, so the layout element with this id must be that class
            // for the cast on assignment to succeed.
            ClipRoundFrameLayout fragSettingSoundNotification = ViewBindings.findChildViewById(rootView, id);
            if (fragSettingSoundNotification == null) {
                break missingId;
            }

            id = R.id.frag_setting_sound_notification_label;
            TextView fragSettingSoundNotificationLabel = ViewBindings.findChildViewById(rootView, id);
            if (fragSettingSoundNotificationLabel == null) {
                break missingId;
            }

            id = R.id.ll_more_optimize;
            LinearLayout llMoreOptimize = ViewBindings.findChildViewById(rootView, id);
            if (llMoreOptimize == null) {
                break missingId;
            }

            // ll_more_optimize1 is a separate id from ll_more_optimize above; both must be
            // present, and each gets its own field.
            id = R.id.ll_more_optimize1;
            LinearLayout llMoreOptimize1 = ViewBindings.findChildViewById(rootView, id);
            if (llMoreOptimize1 == null) {
                break missingId;
            }

            id = R.id.ll_notification_check_solution;
            LinearLayout llNotificationCheckSolution = ViewBindings.findChildViewById(rootView, id);
            if (llNotificationCheckSolution == null) {
                break missingId;
            }

            id = R.id.ll_sound_optimize;
            LinearLayout llSoundOptimize = ViewBindings.findChildViewById(rootView, id);
            if (llSoundOptimize == null) {
                break missingId;
            }

            id = R.id.more_optimize;
            WTTView moreOptimize = ViewBindings.findChildViewById(rootView, id);
            if (moreOptimize == null) {
                break missingId;
            }

            id = R.id.rv_no_trade_sound;
            WRecyclerView rvNoTradeSound = ViewBindings.findChildViewById(rootView, id);
            if (rvNoTradeSound == null) {
                break missingId;
            }

            // R.id.rvPermission is one app-wide integer that the notification binding also looks
            // up, but each bind searches only its own root, so this finds the view in this layout
            // alone.
            id = R.id.rvPermission;
            WRecyclerView rvPermission = ViewBindings.findChildViewById(rootView, id);
            if (rvPermission == null) {
                break missingId;
            }

            id = R.id.sound_diagnosis_tip;
            TextView soundDiagnosisTip = ViewBindings.findChildViewById(rootView, id);
            if (soundDiagnosisTip == null) {
                break missingId;
            }

            id = R.id.sound_optimize;
            Button soundOptimize = ViewBindings.findChildViewById(rootView, id);
            if (soundOptimize == null) {
                break missingId;
            }

            id = R.id.tv_notification_check_solution;
            TextView tvNotificationCheckSolution = ViewBindings.findChildViewById(rootView, id);
            if (tvNotificationCheckSolution == null) {
                break missingId;
            }

            // The (ScrollView) cast is the last check bind makes; a root of another class that
            // contains every id passes all lookups and fails here with ClassCastException.
            return new SoundSettingFragmentBinding((ScrollView) rootView, backgroundLockHelp,
                    backgroundLockPointGroup, fragSettingSoundBroadcast, fragSettingSoundDiagnosis,
                    fragSettingSoundDiagnosisLabel, fragSettingSoundNotification,
                    fragSettingSoundNotificationLabel, llMoreOptimize, llMoreOptimize1,
                    llNotificationCheckSolution, llSoundOptimize, moreOptimize, rvNoTradeSound,
                    rvPermission, soundDiagnosisTip, soundOptimize, tvNotificationCheckSolution);
        }
        // getResourceName gives the full package:id/entry form, so the message carries the entry
        // name, e.g. ending in :id/rv_no_trade_sound when that lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
