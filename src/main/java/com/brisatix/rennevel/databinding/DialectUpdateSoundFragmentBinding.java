/*
 * Inflates the update-sound layout and binds five required children, an ImageView, two
 * RelativeLayouts, a RecyclerView and a TextView, under a LinearLayout root. Callers go through
 * inflate, which forwards the inflated tree to bind. bind resolves the ids in a fixed order and
 * builds the binding only if all five resolve, so the public fields are never null. A missing id
 * ends bind with a NullPointerException naming that id.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;

public final class DialectUpdateSoundFragmentBinding implements ViewBinding {
  /**
   * Exposed through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPreListen;

  @NonNull
  public final RelativeLayout rlListen;

  @NonNull
  public final RelativeLayout rlPreListen;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvPreListen;

  private DialectUpdateSoundFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPreListen, @NonNull RelativeLayout rlListen,
      @NonNull RelativeLayout rlPreListen, @NonNull RecyclerView rv,
      @NonNull TextView tvPreListen) {
    this.rootView = rootView;
    this.ivPreListen = ivPreListen;
    this.rlListen = rlListen;
    this.rlPreListen = rlPreListen;
    this.rv = rv;
    this.tvPreListen = tvPreListen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialectUpdateSoundFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialectUpdateSoundFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is not attached by the inflater; attachToParent
    // controls the separate addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialect_update_sound_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialectUpdateSoundFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, reported below.
    int id;
    missingId: {
      id = R.id.iv_pre_listen;
      ImageView ivPreListen = ViewBindings.findChildViewById(rootView, id);
      if (ivPreListen == null) {
        break missingId;
      }

      id = R.id.rl_listen;
      RelativeLayout rlListen = ViewBindings.findChildViewById(rootView, id);
      if (rlListen == null) {
        break missingId;
      }

      id = R.id.rl_pre_listen;
      RelativeLayout rlPreListen = ViewBindings.findChildViewById(rootView, id);
      if (rlPreListen == null) {
        break missingId;
      }

      // id is reassigned before each lookup. If rv is absent after the three earlier views were
      // found, the break leaves R.id.rv in id and the message names rv; tv_pre_listen is then
      // never checked.
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_pre_listen;
      TextView tvPreListen = ViewBindings.findChildViewById(rootView, id);
      if (tvPreListen == null) {
        break missingId;
      }

      // Only reached with all five views found; the cast fails if the layout's root is not a
      // LinearLayout.
      return new DialectUpdateSoundFragmentBinding((LinearLayout) rootView, ivPreListen, rlListen,
          rlPreListen, rv, tvPreListen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
