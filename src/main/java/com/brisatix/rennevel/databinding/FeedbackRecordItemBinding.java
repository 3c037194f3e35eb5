/*
 * Builds a typed holder for one feedback record item: inflate creates the item layout and passes
 * its root to bind, which looks up six required child views in a fixed order. A lookup that
 * returns null stops the sequence and raises a NullPointerException naming that view's resource,
 * so a returned holder never contains a null view. Callers then read the public fields directly
 * and use getRoot for the item's top ConstraintLayout.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.im.uikit.bubbleview.BubbleFrameLayout;

public final class FeedbackRecordItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final BubbleFrameLayout contentContainer;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final RecyclerView rvImage;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView time;

  private FeedbackRecordItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView content,
      @NonNull BubbleFrameLayout contentContainer, @NonNull RecyclerView rvContent,
      @NonNull RecyclerView rvImage, @NonNull TextView status, @NonNull TextView time) {
    this.rootView = rootView;
    this.content = content;
    this.contentContainer = contentContainer;
    this.rvContent = rvContent;
    this.rvImage = rvImage;
    this.status = status;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent still supplies the root's layout params even though attachToRoot is false.
    // Attaching separately below keeps bind working on the item root rather than on the parent
    // that attaching here would return.
    View root = inflater.inflate(R.layout.feedback_record_item, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackRecordItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the view that was missing. For
    // example, if content and content_container are found but rv_content is absent, id is
    // R.id.rv_content and only that view is reported.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, R.id.content);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_container;
      BubbleFrameLayout contentContainer = ViewBindings.findChildViewById(rootView, R.id.content_container);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, R.id.rv_content);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.rv_image;
      RecyclerView rvImage = ViewBindings.findChildViewById(rootView, R.id.rv_image);
      if (rvImage == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, R.id.status);
      if (status == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, R.id.time);
      if (time == null) {
        break missingId;
      }

      // Assumes the layout's top element is a ConstraintLayout; any other root fails here with
      // ClassCastException instead.
      return new FeedbackRecordItemBinding((ConstraintLayout) rootView, content, contentContainer,
          rvContent, rvImage, status, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
