/*
 * Binds dialect_fragment, whose root is itself a WRefreshLayout. bind resolves six child views by
 * id and stores the root twice: once as the private root and once as the public refreshLayout
 * field. inflate feeds the new tree to bind. The first absent id in lookup order aborts binding
 * with a NullPointerException that names it.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.pull.swipe.WRefreshLayout;

public final class DialectFragmentBinding implements ViewBinding {
  @NonNull
  private final WRefreshLayout rootView;

  @NonNull
  public final Button btnRecordSound;

  @NonNull
  public final FrameLayout recordContainer;

  /**
   * This field holds the same object that getRoot() returns. It is never looked up by id, so no
   * missing-view check covers it.
   */
  @NonNull
  public final WRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlPersonSound;

  @NonNull
  public final RecyclerView rlvDialect;

  @NonNull
  public final RecyclerView rlvPersonSound;

  @NonNull
  public final TextView tvPersonSoundTitle;

  private DialectFragmentBinding(@NonNull WRefreshLayout rootView, @NonNull Button btnRecordSound,
      @NonNull FrameLayout recordContainer, @NonNull WRefreshLayout refreshLayout,
      @NonNull RelativeLayout rlPersonSound, @NonNull RecyclerView rlvDialect,
      @NonNull RecyclerView rlvPersonSound, @NonNull TextView tvPersonSoundTitle) {
    this.rootView = rootView;
    this.btnRecordSound = btnRecordSound;
    this.recordContainer = recordContainer;
    this.refreshLayout = refreshLayout;
    this.rlPersonSound = rlPersonSound;
    this.rlvDialect = rlvDialect;
    this.rlvPersonSound = rlvPersonSound;
    this.tvPersonSoundTitle = tvPersonSoundTitle;
  }

  @Override
  @NonNull
  public WRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialectFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is inflated detached and with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the WRefreshLayout root itself, which bind relies
    // on for both its casts.
    View root = inflater.inflate(R.layout.dialect_fragment, parent, false);
    if (attachToParent) {
      // This is reached only when attachToParent is true, and then a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialectFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // A failed check breaks out with id still set to the failing id. For example, a missing
    // rlv_dialect leaves id at R.id.rlv_dialect, and rlv_person_sound is then never checked.
    missingId: {
      id = R.id.btn_record_sound;
      Button btnRecordSound = ViewBindings.findChildViewById(rootView, id);
      if (btnRecordSound == null) {
        break missingId;
      }

      id = R.id.record_container;
      FrameLayout recordContainer = ViewBindings.findChildViewById(rootView, id);
      if (recordContainer == null) {
        break missingId;
      }

      // The root is taken directly as the refresh layout instead of being searched for. A root of
      // another type makes this throw ClassCastException, not the NullPointerException below. This
      // step leaves id unchanged at R.id.record_container.
      WRefreshLayout refreshLayout = (WRefreshLayout) rootView;

      id = R.id.rl_person_sound;
      RelativeLayout rlPersonSound = ViewBindings.findChildViewById(rootView, id);
      if (rlPersonSound == null) {
        break missingId;
      }

      id = R.id.rlv_dialect;
      RecyclerView rlvDialect = ViewBindings.findChildViewById(rootView, id);
      if (rlvDialect == null) {
        break missingId;
      }

      id = R.id.rlv_person_sound;
      RecyclerView rlvPersonSound = ViewBindings.findChildViewById(rootView, id);
      if (rlvPersonSound == null) {
        break missingId;
      }

      id = R.id.tv_person_sound_title;
      TextView tvPersonSoundTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonSoundTitle == null) {
        break missingId;
      }

      // This cast repeats the one above on the same object, so the rootView and refreshLayout
      // arguments are identical references.
      return new DialectFragmentBinding((WRefreshLayout) rootView, btnRecordSound, recordContainer,
          refreshLayout, rlPersonSound, rlvDialect, rlvPersonSound, tvPersonSoundTitle);
    }
    // getResourceName produces a name of the form package:id/entry, so a missing title view gives
    // a message ending in ":id/tv_person_sound_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
