/*
 * Builds a typed holder for the feedback replay item, a LinearLayout holding a title, content
 * text, an image RecyclerView, a time label and a plain View. inflate creates the layout and hands
 * its root to bind, which checks five required children in order. It throws a NullPointerException
 * naming the first one it cannot find; otherwise every field of the returned holder is non-null.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;
import com.brisatix.ui.widget.AlignTextView;

public final class FeedbackRecordReplayItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final RecyclerView rvImage;

  @NonNull
  public final TextView time;

  @NonNull
  public final AlignTextView title;

  /**
   * Typed as a plain View, so bind checks only that a view with this id exists, not its class.
   */
  @NonNull
  public final View viewTopSpace;

  private FeedbackRecordReplayItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView content, @NonNull RecyclerView rvImage, @NonNull TextView time,
      @NonNull AlignTextView title, @NonNull View viewTopSpace) {
    this.rootView = rootView;
    this.content = content;
    this.rvImage = rvImage;
    this.time = time;
    this.title = title;
    this.viewTopSpace = viewTopSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackRecordReplayItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_* attributes from the XML produce no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackRecordReplayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feedback_record_replay_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackRecordReplayItemBinding bind(@NonNull View rootView) {
    int id;
    // On the first null lookup, control jumps past the return to the throw below, with id still
    // holding that view's id. The checks run content, rv_image, time, title, view_top_space, so if
    // two views are missing only the earlier one is named.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, R.id.content);
      if (content == null) {
        break missingId;
      }

      id = R.id.rv_image;
      RecyclerView rvImage = ViewBindings.findChildViewById(rootView, R.id.rv_image);
      if (rvImage == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, R.id.time);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      AlignTextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_top_space;
      View viewTopSpace = ViewBindings.findChildViewById(rootView, R.id.view_top_space);
      if (viewTopSpace == null) {
        break missingId;
      }

      // Casting rootView requires the layout's top element to be a LinearLayout.
      return new FeedbackRecordReplayItemBinding((LinearLayout) rootView, content, rvImage, time,
          title, viewTopSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
