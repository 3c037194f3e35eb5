/*
 * Binds the sound_store_subset_item layout, a ConstraintLayout root with a switch image and three
 * text views, to typed fields. inflate builds the tree and delegates to bind. bind looks up
 * btn_switch, tv_name, tv_number and tv_role in that order and throws on the first one absent, so
 * a constructed binding has all four.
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

import com.brisatix.rennevel.R;

public final class SoundStoreSubsetItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnSwitch;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvRole;

  private SoundStoreSubsetItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnSwitch, @NonNull TextView tvName, @NonNull TextView tvNumber,
      @NonNull TextView tvRole) {
    this.rootView = rootView;
    this.btnSwitch = btnSwitch;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
    this.tvRole = tvRole;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoundStoreSubsetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoundStoreSubsetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind always receives the layout's own root; when attaching is
    // asked for, it happens afterwards through addView.
    View root = inflater.inflate(R.layout.sound_store_subset_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoundStoreSubsetItemBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_switch;
      ImageView btnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitch == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_role;
      TextView tvRole = ViewBindings.findChildViewById(rootView, id);
      if (tvRole == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; a binding is only built after all
      // four lookups returned non-null views.
      return new SoundStoreSubsetItemBinding((ConstraintLayout) rootView, btnSwitch, tvName,
          tvNumber, tvRole);
    }
    // getResourceName turns the integer id of the failed lookup into its readable resource name;
    // for example, a missing tv_number yields a name ending in id/tv_number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
