/*
 * Binds the view_record_preson_sound_finger layout: a RelativeLayout root holding two ImageViews,
 * a nested RelativeLayout, a RecordPersonSoundWaveView and a TextView. inflate creates the
 * hierarchy and passes its root to bind. bind fetches the five children by id, in declaration
 * order, and constructs the binding only when all are present. The first one missing raises
 * NullPointerException with its resource name.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.setting.sound.dialet.RecordPersonSound.RecordPersonSoundWaveView;

/**
 * A view binding class for the layout {@code view_record_preson_sound_finger}.
 */
public final class ViewRecordPresonSoundFingerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPlaySound;

  @NonNull
  public final ImageView ivPrerecord;

  @NonNull
  public final RelativeLayout rlRecording;

  @NonNull
  public final RecordPersonSoundWaveView rpswv;

  @NonNull
  public final TextView tvTip;

  /**
   * Private and called only by bind, once each of the five lookups has returned a view.
   */
  private ViewRecordPresonSoundFingerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivPlaySound, @NonNull ImageView ivPrerecord,
      @NonNull RelativeLayout rlRecording, @NonNull RecordPersonSoundWaveView rpswv,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivPlaySound = ivPlaySound;
    this.ivPrerecord = ivPrerecord;
    this.rlRecording = rlRecording;
    this.rpswv = rpswv;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecordPresonSoundFingerBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root unattached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecordPresonSoundFingerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, which bind expects. If
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.view_record_preson_sound_finger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecordPresonSoundFingerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search so that, after a break, it names the view that was not found.
    missingId: {
      id = R.id.iv_play_sound;
      ImageView ivPlaySound = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaySound == null) {
        break missingId;
      }

      id = R.id.iv_prerecord;
      ImageView ivPrerecord = ViewBindings.findChildViewById(rootView, id);
      if (ivPrerecord == null) {
        break missingId;
      }

      id = R.id.rl_recording;
      RelativeLayout rlRecording = ViewBindings.findChildViewById(rootView, id);
      if (rlRecording == null) {
        break missingId;
      }

      // The wave view is found by id like the plain widgets; the lookup returns it typed as
      // RecordPersonSoundWaveView, and a view with this id but another class would make that
      // assignment fail.
      id = R.id.rpswv;
      RecordPersonSoundWaveView rpswv = ViewBindings.findChildViewById(rootView, id);
      if (rpswv == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a layout whose root is another type throws
      // ClassCastException here.
      return new ViewRecordPresonSoundFingerBinding((RelativeLayout) rootView, ivPlaySound,
          ivPrerecord, rlRecording, rpswv, tvTip);
    }
    // Only reached through a break, so id is always an id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
