/*
 * Binds an audio language row whose root is a ClipRoundConstraintLayout, with typed fields for a
 * guideline, an arrow icon, a play image and two text views. Both inflate overloads create the
 * row, attach it if asked, and hand it to bind. bind looks up the five children in a fixed order
 * and builds the binding only when all are found. Otherwise it throws a NullPointerException
 * naming the first missing ID.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltanix.ui.widget.SUIIcon;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.widget.view.ClipRoundConstraintLayout;

public final class ItemAudioLanguageSelectBinding implements ViewBinding {
  /**
   * Typed as the custom root class, so callers of getRoot get it without a cast.
   */
  @NonNull
  private final ClipRoundConstraintLayout rootView;

  /**
   * Bound because it carries an ID, even though a Guideline positions other views rather than
   * showing content.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final SUIIcon ivArrowRight;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUsed;

  private ItemAudioLanguageSelectBinding(@NonNull ClipRoundConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull SUIIcon ivArrowRight, @NonNull ImageView ivPlay,
      @NonNull TextView tvName, @NonNull TextView tvUsed) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.ivArrowRight = ivArrowRight;
    this.ivPlay = ivPlay;
    this.tvName = tvName;
    this.tvUsed = tvUsed;
  }

  @Override
  @NonNull
  public ClipRoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioLanguageSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the row gets no container-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioLanguageSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and parent is null, addView below throws.
    View root = inflater.inflate(R.layout.item_audio_language_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioLanguageSelectBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, so a missing view can be named in the exception.
    int id;
    // The lookup order decides which ID is reported: guideline, arrow, play, name, used. With
    // iv_play and tv_used both absent, the message names iv_play.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_arrow_right;
      SUIIcon ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_used;
      TextView tvUsed = ViewBindings.findChildViewById(rootView, id);
      if (tvUsed == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ClipRoundConstraintLayout.
      return new ItemAudioLanguageSelectBinding((ClipRoundConstraintLayout) rootView, guideline,
          ivArrowRight, ivPlay, tvName, tvUsed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
