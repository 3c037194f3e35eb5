/*
 * Holds the views of the photo editor's layout. Each view is found once by id when the binding is
 * made, so callers reach them as fields instead of repeating lookups. Both inflate overloads end
 * in bind, which wraps a tree that is already inflated. Because the constructor is private, bind
 * is the only way to make a binding. The layout's root must be a LinearLayout, since bind casts it
 * to one and getRoot returns it.
 */
package com.brisatix.photocrop.databinding;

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

import com.brisatix.photocrop.EditImageView;
import com.brisatix.photocrop.R;

/** View binding of the photo editor's layout (activity_edit_image). */
public final class ActivityEditImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final EditImageView editImageView;
  @NonNull
  public final ImageView ivCrop;
  @NonNull
  public final ImageView ivHandWrite;
  @NonNull
  public final ImageView ivMosaic;
  @NonNull
  public final TextView ivRotateAlong;
  @NonNull
  public final TextView ivRotateInverse;
  @NonNull
  public final TextView ivUndo;
  @NonNull
  public final LinearLayout llCrop;
  @NonNull
  public final LinearLayout llDoodleStyleGroup;
  @NonNull
  public final LinearLayout llHandWrite;
  @NonNull
  public final LinearLayout llMosaic;
  @NonNull
  public final LinearLayout llPanelCrop;
  @NonNull
  public final RelativeLayout rlBottom;
  @NonNull
  public final RelativeLayout rlDoodleStyleContainer;
  @NonNull
  public final TextView tvCancel;
  @NonNull
  public final TextView tvComplete;
  @NonNull
  public final TextView tvCrop;
  @NonNull
  public final TextView tvHandWrite;
  @NonNull
  public final TextView tvMosaic;
  @NonNull
  public final TextView tvReset;

  /**
   * findViewById searches view and all its descendants for each id. bind passes the same object as
   * both arguments, so every lookup starts at the layout's root.
   */
  private ActivityEditImageBinding(@NonNull LinearLayout rootView, @NonNull View view) {
    this.rootView = rootView;
    this.editImageView = view.findViewById(R.id.edit_image_view);
    this.ivCrop = view.findViewById(R.id.iv_crop);
    this.ivHandWrite = view.findViewById(R.id.iv_hand_write);
    this.ivMosaic = view.findViewById(R.id.iv_mosaic);
    this.ivRotateAlong = view.findViewById(R.id.iv_rotate_along);
    this.ivRotateInverse = view.findViewById(R.id.iv_rotate_inverse);
    this.ivUndo = view.findViewById(R.id.iv_undo);
    this.llCrop = view.findViewById(R.id.ll_crop);
    this.llDoodleStyleGroup = view.findViewById(R.id.ll_doodle_style_group);
    this.llHandWrite = view.findViewById(R.id.ll_hand_write);
    this.llMosaic = view.findViewById(R.id.ll_mosaic);
    this.llPanelCrop = view.findViewById(R.id.ll_panel_crop);
    this.rlBottom = view.findViewById(R.id.rl_bottom);
    this.rlDoodleStyleContainer = view.findViewById(R.id.rl_doodle_style_container);
    this.tvCancel = view.findViewById(R.id.tv_cancel);
    this.tvComplete = view.findViewById(R.id.tv_complete);
    this.tvCrop = view.findViewById(R.id.tv_crop);
    this.tvHandWrite = view.findViewById(R.id.tv_hand_write);
    this.tvMosaic = view.findViewById(R.id.tv_mosaic);
    this.tvReset = view.findViewById(R.id.tv_reset);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout_
    // attributes are left out.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params of the parent's type from
    // the root's layout_ attributes. Attaching is done by hand below, which is why false is always
    // given here.
    View root = inflater.inflate(R.layout.activity_edit_image, parent, false);
    // attachToParent set to true needs a non-null parent, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditImageBinding bind(@NonNull View rootView) {
    // A root that is not a LinearLayout fails here with a ClassCastException.
    return new ActivityEditImageBinding((LinearLayout) rootView, rootView);
  }
}
