/*
 * Inflates the start-record tips layout and binds its two required children, a Button and a
 * RecyclerView, below a NestedScrollView root. inflate hands the tree to bind, which checks both
 * ids in order and constructs the binding only when both are found; otherwise it throws with the
 * missing id's name.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;

public final class DialectRecordPersonSoundTipsFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnStartRecord;

  @NonNull
  public final RecyclerView rv;

  private DialectRecordPersonSoundTipsFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnStartRecord, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.btnStartRecord = btnStartRecord;
    this.rv = rv;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialectRecordPersonSoundTipsFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent there are no parent layout params, and the tree stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialectRecordPersonSoundTipsFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialect_record_person_sound_tips_fragment, parent, false);
    // A true attachToParent needs a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialectRecordPersonSoundTipsFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, reported below.
    int id;
    // btn_start_record is checked before rv, so if both are absent the exception names
    // btn_start_record and rv is never looked up.
    missingId: {
      id = R.id.btn_start_record;
      Button btnStartRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnStartRecord == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a NestedScrollView; any other root type throws
      // ClassCastException here.
      return new DialectRecordPersonSoundTipsFragmentBinding((NestedScrollView) rootView,
          btnStartRecord, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
