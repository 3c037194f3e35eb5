/*
 * Gives typed access to one inflated tip row: its RelativeLayout root plus an image view and two
 * text views. Both inflate overloads end in bind, which looks up each child by ID under the root.
 * bind then either builds the object through the private constructor or throws on the first ID it
 * cannot find, so a returned instance never has a null field.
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

public final class AdapterSettingsDialectRecordSoundTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvTip;

  private AdapterSettingsDialectRecordSoundTipBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivTip, @NonNull TextView tvIndex, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivTip = ivTip;
    this.tvIndex = tvIndex;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSettingsDialectRecordSoundTipBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes in the XML have nothing to be resolved
    // against, and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSettingsDialectRecordSoundTipBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never handed to the inflater, so it returns the row itself for bind; a true
    // flag with a null parent then fails at addView.
    View root = inflater.inflate(R.layout.adapter_settings_dialect_record_sound_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSettingsDialectRecordSoundTipBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.iv_tip;
      ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout, or it throws
      // ClassCastException even though all three children were found.
      return new AdapterSettingsDialectRecordSoundTipBinding((RelativeLayout) rootView, ivTip,
          tvIndex, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
