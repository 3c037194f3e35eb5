/*
 * Holds direct references to the ConstraintLayout root of layout_home_operation_group_op2 and its
 * six children: two ImageViews and four TextViews. The two inflate overloads build the view tree
 * from the layout and pass it to bind, and bind can also be called on a tree inflated elsewhere.
 * bind finds all six children by id and constructs the binding only when none is missing, so the
 * public fields are never null once an instance exists.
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

/**
 * A view binding class for the layout layout/layout_home_operation_group_op2.xml
 */
public final class LayoutHomeOperationGroupOp2Binding implements ViewBinding {
  /**
   * Returned by getRoot; kept private and typed as ConstraintLayout so callers get the concrete
   * root type without casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView background1;

  @NonNull
  public final ImageView background2;

  @NonNull
  public final TextView content1;

  @NonNull
  public final TextView content2;

  @NonNull
  public final TextView tip1;

  @NonNull
  public final TextView tip2;

  private LayoutHomeOperationGroupOp2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView background1, @NonNull ImageView background2, @NonNull TextView content1,
      @NonNull TextView content2, @NonNull TextView tip1, @NonNull TextView tip2) {
    this.rootView = rootView;
    this.background1 = background1;
    this.background2 = background2;
    this.content1 = content1;
    this.content2 = content2;
    this.tip1 = tip1;
    this.tip2 = tip2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the root gets no layout parameters from a parent and stays detached.
   */
  @NonNull
  public static LayoutHomeOperationGroupOp2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeOperationGroupOp2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so it returns the layout root itself rather than the parent;
    // attaching is done below when requested, which means parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_home_operation_group_op2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeOperationGroupOp2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The six lookups run in declaration order; with both background2 and tip1 absent, id holds
    // background2's id when the block is left, so only that one is reported.
    missingId: {
      id = R.id.background1;
      ImageView background1 = ViewBindings.findChildViewById(rootView, id);
      if (background1 == null) {
        break missingId;
      }

      id = R.id.background2;
      ImageView background2 = ViewBindings.findChildViewById(rootView, id);
      if (background2 == null) {
        break missingId;
      }

      id = R.id.content1;
      TextView content1 = ViewBindings.findChildViewById(rootView, id);
      if (content1 == null) {
        break missingId;
      }

      id = R.id.content2;
      TextView content2 = ViewBindings.findChildViewById(rootView, id);
      if (content2 == null) {
        break missingId;
      }

      id = R.id.tip1;
      TextView tip1 = ViewBindings.findChildViewById(rootView, id);
      if (tip1 == null) {
        break missingId;
      }

      id = R.id.tip2;
      TextView tip2 = ViewBindings.findChildViewById(rootView, id);
      if (tip2 == null) {
        break missingId;
      }

      return new LayoutHomeOperationGroupOp2Binding((ConstraintLayout) rootView, background1,
          background2, content1, content2, tip1, tip2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
