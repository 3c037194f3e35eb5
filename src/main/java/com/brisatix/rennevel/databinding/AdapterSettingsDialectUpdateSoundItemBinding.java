/*
 * Binds the sound item row layout: a ConstraintLayout root with an SUIIcon, an image view and two
 * text views, exposed as non-null final fields. Callers either use an inflate overload, which
 * inflates the row and hands it to bind, or call bind directly on a view inflated elsewhere. bind
 * resolves the four children by ID in a fixed order and constructs the binding only when all of
 * them exist.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltanix.ui.widget.SUIIcon;
import com.brisatix.rennevel.R;

public final class AdapterSettingsDialectUpdateSoundItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SUIIcon ivArrowRight;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final TextView tvSoundName;

  @NonNull
  public final TextView tvUpdate;

  private AdapterSettingsDialectUpdateSoundItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SUIIcon ivArrowRight, @NonNull ImageView ivPlay, @NonNull TextView tvSoundName,
      @NonNull TextView tvUpdate) {
    this.rootView = rootView;
    this.ivArrowRight = ivArrowRight;
    this.ivPlay = ivPlay;
    this.tvSoundName = tvSoundName;
    this.tvUpdate = tvUpdate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSettingsDialectUpdateSoundItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSettingsDialectUpdateSoundItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; adding the view is done by hand
    // below, so bind always gets the inflated row and not the parent.
    View root = inflater.inflate(R.layout.adapter_settings_dialect_update_sound_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSettingsDialectUpdateSoundItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID for the error message.
    int id;
    // Lookups run from iv_arrow_right to tv_update and stop at the first null, so if tv_sound_name
    // and tv_update are both missing, the exception names only tv_sound_name.
    missingId: {
      id = R.id.iv_arrow_right;
      // The generic lookup casts to the declared type, so a view with this ID that is not an
      // SUIIcon throws ClassCastException instead of taking the missing-view path.
      SUIIcon ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.tv_sound_name;
      TextView tvSoundName = ViewBindings.findChildViewById(rootView, id);
      if (tvSoundName == null) {
        break missingId;
      }

      id = R.id.tv_update;
      TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      return new AdapterSettingsDialectUpdateSoundItemBinding((ConstraintLayout) rootView,
          ivArrowRight, ivPlay, tvSoundName, tvUpdate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
