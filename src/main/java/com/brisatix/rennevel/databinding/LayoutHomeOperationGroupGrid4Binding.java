/*
 * Turns the layout_home_operation_group_grid4 layout into twelve typed child views plus its
 * FrameLayout root. inflate builds the tree and hands it to bind, which looks up all twelve ids
 * and either returns a binding or throws NullPointerException naming the first absent id. The
 * fields carry suffixes 1 to 4, so a caller filling the entries can pair clickN, contentN and
 * imageN by that number; nothing here links them beyond the naming.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;

/**
 * A view binding class for the layout layout/layout_home_operation_group_grid4.xml
 * (an operation card of four icon entries in a row).
 */
public final class LayoutHomeOperationGroupGrid4Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each field is final and set once in bind, so it keeps pointing at this inflation's view even
   * if the caller later removes that view from the tree.
   */
  @NonNull
  public final LinearLayout click1;

  @NonNull
  public final LinearLayout click2;

  @NonNull
  public final LinearLayout click3;

  @NonNull
  public final LinearLayout click4;

  @NonNull
  public final TextView content1;

  @NonNull
  public final TextView content2;

  @NonNull
  public final TextView content3;

  @NonNull
  public final TextView content4;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView image4;

  private LayoutHomeOperationGroupGrid4Binding(@NonNull FrameLayout rootView, @NonNull LinearLayout click1, @NonNull LinearLayout click2, @NonNull LinearLayout click3, @NonNull LinearLayout click4, @NonNull TextView content1, @NonNull TextView content2, @NonNull TextView content3, @NonNull TextView content4, @NonNull ImageView image1, @NonNull ImageView image2, @NonNull ImageView image3, @NonNull ImageView image4) {
    this.rootView = rootView;
    this.click1 = click1;
    this.click2 = click2;
    this.click3 = click3;
    this.click4 = click4;
    this.content1 = content1;
    this.content2 = content2;
    this.content3 = content3;
    this.content4 = content4;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeOperationGroupGrid4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeOperationGroupGrid4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is handed over only so the root's layout_ attributes turn into layout params; the
    // tree is attached only by addView below, which requires parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_home_operation_group_grid4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws while the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static LayoutHomeOperationGroupGrid4Binding bind(@NonNull View rootView) {
    int id;
    // Lookups go by kind, not by suffix: all click ids, then content, then image. With content2
    // and image1 both absent, the message names content2, since content lookups come before image
    // ones.
    missingId: {
      id = R.id.click1;
      // If click1 is found but is not a LinearLayout, this assignment throws ClassCastException
      // instead of the missing-view message.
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

      id = R.id.click4;
      LinearLayout click4 = ViewBindings.findChildViewById(rootView, id);
      if (click4 == null) {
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

      id = R.id.content4;
      TextView content4 = ViewBindings.findChildViewById(rootView, id);
      if (content4 == null) {
        break missingId;
      }

      id = R.id.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image3;
      ImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.image4;
      ImageView image4 = ViewBindings.findChildViewById(rootView, id);
      if (image4 == null) {
        break missingId;
      }

      // Casting the root to FrameLayout throws ClassCastException for any other root class, after
      // all twelve children were found.
      return new LayoutHomeOperationGroupGrid4Binding((FrameLayout) rootView, click1, click2, click3, click4, content1, content2, content3, content4, image1, image2, image3, image4);
    }
    // id still holds the lookup that broke out, and getResourceName turns it into a readable
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
