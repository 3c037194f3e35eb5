/*
 * Holds typed references to the views of an operation card: a FrameLayout root, three LinearLayout
 * entries with their ImageView and TextView children, and a group with the num1 and tip1 texts.
 * Both inflate methods build the view tree from R.layout.layout_home_operation_group_num_and_grid3
 * and hand its root to bind. bind looks up twelve child IDs in a fixed order. It either returns a
 * binding with every field set or throws on the first ID it cannot find, so a caller never gets a
 * partly filled binding.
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
 * A view binding class for the layout layout/layout_home_operation_group_num_and_grid3.xml
 * (an operation card of one figure and three icon entries).
 */
public final class LayoutHomeOperationGroupNumAndGrid3Binding implements ViewBinding {
  /**
   * The view handed to bind, cast to FrameLayout; getRoot returns it so the card can be placed in
   * a hierarchy.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Every public field is final and non-null, because bind calls the constructor only after all
   * twelve lookups have returned a view.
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
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final TextView num1;

  @NonNull
  public final LinearLayout numGroup;

  @NonNull
  public final TextView tip1;

  private LayoutHomeOperationGroupNumAndGrid3Binding(@NonNull FrameLayout rootView, @NonNull LinearLayout click1, @NonNull LinearLayout click2, @NonNull LinearLayout click3, @NonNull TextView content1, @NonNull TextView content2, @NonNull TextView content3, @NonNull ImageView image1, @NonNull ImageView image2, @NonNull ImageView image3, @NonNull TextView num1, @NonNull LinearLayout numGroup, @NonNull TextView tip1) {
    this.rootView = rootView;
    this.click1 = click1;
    this.click2 = click2;
    this.click3 = click3;
    this.content1 = content1;
    this.content2 = content2;
    this.content3 = content3;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.num1 = num1;
    this.numGroup = numGroup;
    this.tip1 = tip1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeOperationGroupNumAndGrid3Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is not attached, and its layout_* attributes are not turned into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeOperationGroupNumAndGrid3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the card's own root for bind; a non-null
    // parent still shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.layout_home_operation_group_num_and_grid3, parent, false);
    // The root is attached by hand instead; attachToParent true with a null parent throws
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeOperationGroupNumAndGrid3Binding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a lookup fails and breaks out of the missingId block
    // it still holds the ID that was not found; views after it are not looked up.
    int id;
    missingId: {
      id = R.id.click1;
      // findChildViewById searches the root's descendants and returns null when none has the ID; a
      // view of another class under this ID fails with ClassCastException on assignment.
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

      id = R.id.num1;
      TextView num1 = ViewBindings.findChildViewById(rootView, id);
      if (num1 == null) {
        break missingId;
      }

      id = R.id.num_group;
      LinearLayout numGroup = ViewBindings.findChildViewById(rootView, id);
      if (numGroup == null) {
        break missingId;
      }

      id = R.id.tip1;
      TextView tip1 = ViewBindings.findChildViewById(rootView, id);
      if (tip1 == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; a root that is not a FrameLayout throws
      // ClassCastException here instead.
      return new LayoutHomeOperationGroupNumAndGrid3Binding((FrameLayout) rootView, click1, click2, click3, content1, content2, content3, image1, image2, image3, num1, numGroup, tip1);
    }
    // getResourceName turns the int ID back into its full name, for example
    // com.brisatix.rennevel:id/num_group when the num_group lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
