/*
 * Turns the layout_home_operation_group_num3 layout into nine typed child views under a
 * ConstraintLayout root. Both inflate overloads end in bind, which looks up every id in turn and
 * either returns a binding or throws NullPointerException naming the first absent id. Fields carry
 * suffixes 1 to 3, so a caller can address clickN, contentN and tipN by number; the class itself
 * does not relate them.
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

import com.brisatix.rennevel.R;

/**
 * A view binding class for the layout layout/layout_home_operation_group_num3.xml
 * (an operation card of three figures with their labels).
 */
public final class LayoutHomeOperationGroupNum3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Final and filled once by bind, so every field refers to views of this one inflated tree.
   */
  @NonNull
  public final LinearLayout click1;

  @NonNull
  public final LinearLayout click2;

  @NonNull
  public final LinearLayout click3;

  @NonNull
  public final TextView content1;

  @NonNull
  public final TextView content2;

  @NonNull
  public final TextView content3;

  @NonNull
  public final TextView tip1;

  @NonNull
  public final TextView tip2;

  @NonNull
  public final TextView tip3;

  private LayoutHomeOperationGroupNum3Binding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout click1, @NonNull LinearLayout click2, @NonNull LinearLayout click3, @NonNull TextView content1, @NonNull TextView content2, @NonNull TextView content3, @NonNull TextView tip1, @NonNull TextView tip2, @NonNull TextView tip3) {
    this.rootView = rootView;
    this.click1 = click1;
    this.click2 = click2;
    this.click3 = click3;
    this.content1 = content1;
    this.content2 = content2;
    this.content3 = content3;
    this.tip1 = tip1;
    this.tip2 = tip2;
    this.tip3 = tip3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeOperationGroupNum3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeOperationGroupNum3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies the root's layout params; attaching is left to addView, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_home_operation_group_num3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any attach has already happened when bind runs, so a missing child throws with the root left
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static LayoutHomeOperationGroupNum3Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run by kind: click ids, then content, then tip. If content3 and tip1 are both
    // absent, the message names content3, whose lookup comes first.
    missingId: {
      id = R.id.click1;
      // A view found under this id that is not a LinearLayout throws ClassCastException at this
      // assignment, not the missing-view message.
      LinearLayout click1 = ViewBindings.findChildViewById(rootView, id);
      if (click1 == null) {
        break missingId;
      }

      id = R.id.click2;
      LinearLayout click2 = ViewBindings.findChildViewById(rootView, id);
      if (click2 == null) {
        break missingId;
      }

      id = R.id.click3;
      LinearLayout click3 = ViewBindings.findChildViewById(rootView, id);
      if (click3 == null) {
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

      id = R.id.content3;
      TextView content3 = ViewBindings.findChildViewById(rootView, id);
      if (content3 == null) {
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

      id = R.id.tip3;
      TextView tip3 = ViewBindings.findChildViewById(rootView, id);
      if (tip3 == null) {
        break missingId;
      }

      // The root has to be a ConstraintLayout, or this cast throws ClassCastException even after
      // all nine children were found.
      return new LayoutHomeOperationGroupNum3Binding((ConstraintLayout) rootView, click1, click2, click3, content1, content2, content3, tip1, tip2, tip3);
    }
    // id holds the lookup that broke out; getResourceName renders it as package:type/name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
