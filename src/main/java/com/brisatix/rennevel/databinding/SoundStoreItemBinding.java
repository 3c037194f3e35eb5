/*
 * Wraps the sound_store_item layout so callers reach its nine named child views as typed final
 * fields instead of repeated lookups. Either inflate overload creates the view tree and hands it
 * to bind. bind resolves every child by id in a fixed order and only then calls the private
 * constructor, so a returned binding never holds a null view. The root must be a LinearLayout
 * because bind casts it, and getRoot returns that same instance for attaching or displaying.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltanix.ui.widget.SUIIcon;
import com.brisatix.rennevel.R;

public final class SoundStoreItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnSwitch;

  @NonNull
  public final SUIIcon ivArrowRight;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final RelativeLayout rlStoreSet;

  @NonNull
  public final TextView tvGo;

  @NonNull
  public final TextView tvSet;

  @NonNull
  public final TextView tvStoreName;

  @NonNull
  public final TextView tvVoice;

  private SoundStoreItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnSwitch,
      @NonNull SUIIcon ivArrowRight, @NonNull View line1, @NonNull View line2,
      @NonNull RelativeLayout rlStoreSet, @NonNull TextView tvGo, @NonNull TextView tvSet,
      @NonNull TextView tvStoreName, @NonNull TextView tvVoice) {
    this.rootView = rootView;
    this.btnSwitch = btnSwitch;
    this.ivArrowRight = ivArrowRight;
    this.line1 = line1;
    this.line2 = line2;
    this.rlStoreSet = rlStoreSet;
    this.tvGo = tvGo;
    this.tvSet = tvSet;
    this.tvStoreName = tvStoreName;
    this.tvVoice = tvVoice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoundStoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout parameters are not resolved against any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoundStoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout parameters for the root. Attaching
    // is always deferred to the next step, so the returned view is the layout's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.sound_store_item, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoundStoreItemBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_switch;
      ImageView btnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitch == null) {
        break missingId;
      }

      id = R.id.iv_arrow_right;
      SUIIcon ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.rl_store_set;
      RelativeLayout rlStoreSet = ViewBindings.findChildViewById(rootView, id);
      if (rlStoreSet == null) {
        break missingId;
      }

      id = R.id.tv_go;
      TextView tvGo = ViewBindings.findChildViewById(rootView, id);
      if (tvGo == null) {
        break missingId;
      }

      id = R.id.tv_set;
      TextView tvSet = ViewBindings.findChildViewById(rootView, id);
      if (tvSet == null) {
        break missingId;
      }

      id = R.id.tv_store_name;
      TextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreName == null) {
        break missingId;
      }

      id = R.id.tv_voice;
      TextView tvVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvVoice == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new SoundStoreItemBinding((LinearLayout) rootView, btnSwitch, ivArrowRight, line1,
          line2, rlStoreSet, tvGo, tvSet, tvStoreName, tvVoice);
    }
    // Example: if tv_go is absent, the first five lookups pass, id still holds R.id.tv_go, and the
    // message ends with a name of the form package:id/tv_go.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
