/*
 * Gives typed access to the ten children with ids in layout_home_order_item under a
 * ConstraintLayout root: six TextViews, a LinearLayout, two plain Views and a SUIIcon. The inflate
 * overloads build the tree from the layout and hand the root to bind. bind resolves the ten
 * children one after another, stopping and throwing at the first missing id; otherwise it passes
 * all of them to the private constructor. Because construction happens only after every lookup
 * succeeds, each public field is non-null for the life of the binding.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltanix.ui.widget.SUIIcon;
import com.brisatix.rennevel.R;

/**
 * A view binding class for the layout layout/layout_home_order_item.xml
 */
public final class LayoutHomeOrderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView amountPre;

  /**
   * Typed as LinearLayout, so a different widget class under container_tag makes the assignment in
   * bind fail with ClassCastException.
   */
  @NonNull
  public final LinearLayout containerTag;

  @NonNull
  public final TextView content;

  /**
   * Declared as plain View, so bind accepts any widget type under label_bg; the same holds for
   * vBarrier.
   */
  @NonNull
  public final View labelBg;

  @NonNull
  public final TextView labelContent;

  @NonNull
  public final SUIIcon rightArrow;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView time;

  @NonNull
  public final View vBarrier;

  /**
   * Arguments follow the order of the lookups in bind, and each one has already been null-checked
   * there.
   */
  private LayoutHomeOrderItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amount,
      @NonNull TextView amountPre, @NonNull LinearLayout containerTag, @NonNull TextView content,
      @NonNull View labelBg, @NonNull TextView labelContent, @NonNull SUIIcon rightArrow,
      @NonNull TextView status, @NonNull TextView time, @NonNull View vBarrier) {
    this.rootView = rootView;
    this.amount = amount;
    this.amountPre = amountPre;
    this.containerTag = containerTag;
    this.content = content;
    this.labelBg = labelBg;
    this.labelContent = labelContent;
    this.rightArrow = rightArrow;
    this.status = status;
    this.time = time;
    this.vBarrier = vBarrier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the root is added as the last child of parent; with it false the root
   * is returned detached, but with layout parameters built from parent when parent is given.
   */
  @NonNull
  public static LayoutHomeOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_home_order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeOrderItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      // Lookups use the underscored resource ids while fields use camel case; the view under
      // amount_pre is stored in amountPre.
      id = R.id.amount_pre;
      TextView amountPre = ViewBindings.findChildViewById(rootView, id);
      if (amountPre == null) {
        break missingId;
      }

      id = R.id.container_tag;
      LinearLayout containerTag = ViewBindings.findChildViewById(rootView, id);
      if (containerTag == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.label_bg;
      View labelBg = ViewBindings.findChildViewById(rootView, id);
      if (labelBg == null) {
        break missingId;
      }

      id = R.id.label_content;
      TextView labelContent = ViewBindings.findChildViewById(rootView, id);
      if (labelContent == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      SUIIcon rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.v_barrier;
      View vBarrier = ViewBindings.findChildViewById(rootView, id);
      if (vBarrier == null) {
        break missingId;
      }

      return new LayoutHomeOrderItemBinding((ConstraintLayout) rootView, amount, amountPre,
          containerTag, content, labelBg, labelContent, rightArrow, status, time, vBarrier);
    }
    // If status and time are both missing, the checks for amount through right_arrow pass, id
    // holds the status id on leaving the block, and the message names only status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
