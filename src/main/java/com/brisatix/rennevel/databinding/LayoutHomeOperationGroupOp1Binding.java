/*
 * Wraps the ConstraintLayout root of layout_home_operation_group_op1 with direct references to its
 * button, logo, tip and title children. Either inflate overload builds the view tree and hands it
 * to bind, which finds each child by id once, so callers read the public fields instead of
 * searching the tree again. A binding is built only when all four children are found, so every
 * field is non-null once an instance exists.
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
 * A view binding class for the layout layout/layout_home_operation_group_op1.xml
 */
public final class LayoutHomeOperationGroupOp1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView button;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TextView title;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private LayoutHomeOperationGroupOp1Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView button, @NonNull ImageView logo, @NonNull TextView tip,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.logo = logo;
    this.tip = tip;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeOperationGroupOp1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent only to get its layout parameters, then attaches through addView when
   * asked; passing true with a null parent fails at addView.
   */
  @NonNull
  public static LayoutHomeOperationGroupOp1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_home_operation_group_op1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeOperationGroupOp1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new LayoutHomeOperationGroupOp1Binding((ConstraintLayout) rootView, button, logo, tip,
          title);
    }
    // getResourceName turns the numeric id into its package, type and entry name, so when only
    // title is absent the message names the title id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
