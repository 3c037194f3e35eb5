/*
 * Gives typed access to the tag image and title text of the layout_home_operation_grid_group_title
 * layout, under a ConstraintLayout root. inflate builds the tree and calls bind, which finds both
 * children and throws when either is missing, so a returned instance holds both.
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

public final class LayoutHomeOperationGridGroupTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView tag;

  @NonNull
  public final TextView title;

  private LayoutHomeOperationGridGroupTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView tag, @NonNull TextView title) {
    this.rootView = rootView;
    this.tag = tag;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeOperationGridGroupTitleBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // tag is looked up before title; if both are absent only R.id.tag is reported, since the break
    // comes at the first null.
    missingId: {
      id = R.id.tag;
      ImageView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, or ClassCastException is thrown after both
      // lookups passed.
      return new LayoutHomeOperationGridGroupTitleBinding((ConstraintLayout) rootView, tag, title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  @NonNull
  public static LayoutHomeOperationGridGroupTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeOperationGridGroupTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the root detached; the addView below attaches it when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_home_operation_grid_group_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
