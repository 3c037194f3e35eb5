/*
 * Binds the views of the sound_setting_broadcast_fragment layout to typed final fields, so callers
 * reach them without doing their own lookups. Both inflate overloads end in bind. bind looks up
 * fourteen child views by id in a fixed order and throws a NullPointerException naming the first
 * id it cannot find; otherwise it passes every view to the private constructor. The constructor is
 * reached only after every lookup succeeds, so each public field is non-null for the life of an
 * instance. getRoot hands back the same ScrollView the views were found under.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;
import com.brisatix.ui.widget.WTRView;
import com.brisatix.ui.widget.WTTView;
import com.zhouyou.view.seekbar.SignSeekBar;

public final class SoundSettingBroadcastFragmentBinding implements ViewBinding {

    /**
     * Root of the inflated layout, reachable only through getRoot, which narrows the ViewBinding
     * return type to ScrollView.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * Like every public field below, assigned once in the constructor and never reassigned, so a
     * reference read from it stays the same view for as long as the binding lives.
     */
    @NonNull
    public final SignSeekBar broadcastSpeed;

    @NonNull
    public final WTRView fragSettingPushDaemon;

    @NonNull
    public final WTRView fragSettingSoundActivity;

    @NonNull
    public final WTRView fragSettingSoundAmount;

    @NonNull
    public final WTRView fragSettingSoundCancelOrder;

    @NonNull
    public final WTTView fragSettingSoundStore;

    @NonNull
    public final WTRView fragSettingSoundSucc;

    @NonNull
    public final WTTView fragSettingSoundType;

    @NonNull
    public final LinearLayout llDialect;

    @NonNull
    public final LinearLayout llPushDaemon;

    @NonNull
    public final LinearLayout llSoundSetDetail;

    @NonNull
    public final TextView tvRecordSoundTip;

    @NonNull
    public final TextView tvSpeed;

    @NonNull
    public final WTRView wtrSoundSwitch;

    /**
     * Private so that bind is the only way to build an instance; it checks none of its arguments
     * and relies on bind having already rejected nulls.
     */
    private SoundSettingBroadcastFragmentBinding(@NonNull ScrollView rootView,
            @NonNull SignSeekBar broadcastSpeed, @NonNull WTRView fragSettingPushDaemon,
            @NonNull WTRView fragSettingSoundActivity, @NonNull WTRView fragSettingSoundAmount,
            @NonNull WTRView fragSettingSoundCancelOrder, @NonNull WTTView fragSettingSoundStore,
            @NonNull WTRView fragSettingSoundSucc, @NonNull WTTView fragSettingSoundType,
            @NonNull LinearLayout llDialect, @NonNull LinearLayout llPushDaemon,
            @NonNull LinearLayout llSoundSetDetail, @NonNull TextView tvRecordSoundTip,
            @NonNull TextView tvSpeed, @NonNull WTRView wtrSoundSwitch) {
        this.rootView = rootView;
        this.broadcastSpeed = broadcastSpeed;
        this.fragSettingPushDaemon = fragSettingPushDaemon;
        this.fragSettingSoundActivity = fragSettingSoundActivity;
        this.fragSettingSoundAmount = fragSettingSoundAmount;
        this.fragSettingSoundCancelOrder = fragSettingSoundCancelOrder;
        this.fragSettingSoundStore = fragSettingSoundStore;
        this.fragSettingSoundSucc = fragSettingSoundSucc;
        this.fragSettingSoundType = fragSettingSoundType;
        this.llDialect = llDialect;
        this.llPushDaemon = llPushDaemon;
        this.llSoundSetDetail = llSoundSetDetail;
        this.tvRecordSoundTip = tvRecordSoundTip;
        this.tvSpeed = tvSpeed;
        this.wtrSoundSwitch = wtrSoundSwitch;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the XML root's layout_ attributes produce no layout params and
     * the root comes back unattached; the caller must add it to a hierarchy itself.
     */
    @NonNull
    public static SoundSettingBroadcastFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SoundSettingBroadcastFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Handing parent in with attachToRoot false lets the inflater build layout params suited
        // to parent while leaving the attach to the next step; a true attachToParent therefore
        // requires a non-null parent, or addView throws.
        View root = inflater.inflate(R.layout.sound_setting_broadcast_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the attach, so if a view is missing the exception is thrown with the
        // root already added to parent.
        return bind(root);
    }

    /**
     * Also usable on a view inflated elsewhere, as long as it is this layout's ScrollView root; a
     * root of another class that still holds all fourteen ids passes the lookups and then fails
     * the cast with ClassCastException.
     */
    @NonNull
    public static SoundSettingBroadcastFragmentBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // The labeled block works as a forward jump: a failed lookup breaks out with id still
        // holding the id that was not found, and only the success path returns from inside, so
        // falling out of the block always means a lookup failed.
        missingId: {
            id = R.id.broadcast_speed;
            // findChildViewById searches below rootView rather than matching rootView itself; its
            // generic result is cast on assignment, so a view with this id but another class
            // throws ClassCastException instead of yielding null.
            SignSeekBar broadcastSpeed = ViewBindings.findChildViewById(rootView, id);
            if (broadcastSpeed == null) {
                break missingId;
            }

            id = R.id.frag_setting_push_daemon;
            WTRView fragSettingPushDaemon = ViewBindings.findChildViewById(rootView, id);
            if (fragSettingPushDaemon == null) {
                break missingId;
            }

            id = R.id.frag_setting_sound_activity;
            WTRView fragSettingSoundActivity = ViewBindings.findChildViewById(rootView, id);
            if (fragSettingSoundActivity == null) {
                break missingId;
            }

            id = R.id.frag_setting_sound_amount;
            WTRView fragSettingSoundAmount = ViewBindings.findChildViewById(rootView, id);
            if (fragSettingSoundAmount == null) {
                break missingId;
            }

            id = R.id.frag_setting_sound_cancel_order;
            WTRView fragSettingSoundCancelOrder = ViewBindings.findChildViewById(rootView, id);
            if (fragSettingSoundCancelOrder == null) {
                break missingId;
            }

            id = R.id.frag_setting_sound_store;
            WTTView fragSettingSoundStore = ViewBindings.findChildViewById(rootView, id);
            if (fragSettingSoundStore == null) {
                break missingId;
            }

            id = R.id.frag_setting_sound_succ;
            WTRView fragSettingSoundSucc = ViewBindings.findChildViewById(rootView, id);
            if (fragSettingSoundSucc == null) {
                break missingId;
            }

            id = R.id.frag_setting_sound_type;
            WTTView fragSettingSoundType = ViewBindings.findChildViewById(rootView, id);
            if (fragSettingSoundType == null) {
                break missingId;
            }

            id = R.id.ll_dialect;
            LinearLayout llDialect = ViewBindings.findChildViewById(rootView, id);
            if (llDialect == null) {
                break missingId;
            }

            id = R.id.ll_push_daemon;
            LinearLayout llPushDaemon = ViewBindings.findChildViewById(rootView, id);
            if (llPushDaemon == null) {
                break missingId;
            }

            id = R.id.ll_sound_set_detail;
            LinearLayout llSoundSetDetail = ViewBindings.findChildViewById(rootView, id);
            if (llSoundSetDetail == null) {
                break missingId;
            }

            id = R.id.tv_record_sound_tip;
            TextView tvRecordSoundTip = ViewBindings.findChildViewById(rootView, id);
            if (tvRecordSoundTip == null) {
                break missingId;
            }

            id = R.id.tvSpeed;
            TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
            if (tvSpeed == null) {
                break missingId;
            }

            id = R.id.wtr_sound_switch;
            WTRView wtrSoundSwitch = ViewBindings.findChildViewById(rootView, id);
            if (wtrSoundSwitch == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order; neighbours of the same
            // type, such as the four WTRView parameters after broadcastSpeed, would compile if
            // swapped and bind the wrong views.
            return new SoundSettingBroadcastFragmentBinding((ScrollView) rootView, broadcastSpeed,
                    fragSettingPushDaemon, fragSettingSoundActivity, fragSettingSoundAmount,
                    fragSettingSoundCancelOrder, fragSettingSoundStore, fragSettingSoundSucc,
                    fragSettingSoundType, llDialect, llPushDaemon, llSoundSetDetail,
                    tvRecordSoundTip, tvSpeed, wtrSoundSwitch);
        }
        // Example: if broadcast_speed is found but frag_setting_push_daemon is not, the second
        // break leaves id at R.id.frag_setting_push_daemon, the message ends in
        // :id/frag_setting_push_daemon, and the twelve later lookups never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
