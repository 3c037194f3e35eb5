/*
 * Holds typed references to a card's views: a FrameLayout root, two LinearLayout entries, two
 * images, two texts and an icon. inflate builds the tree from
 * R.layout.layout_home_operation_group_op1_and_grid2 and passes the root to bind. bind looks up
 * the seven child IDs in order and either returns a binding with every field set or throws on the
 * first one that is missing.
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
 * A view binding class for the layout layout/layout_home_operation_group_op1_and_grid2.xml
 * (an operation card of one operation picture and two icon entries).
 */
public final class LayoutHomeOperationGroupOp1AndGrid2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout click1;

  @NonNull
  public final LinearLayout click2;

  @NonNull
  public final TextView content1;

  @NonNull
  public final TextView content2;

  /**
   * Looked up by R.id.icon, apart from image1 and image2; as the fifth lookup in bind, its absence
   * is reported only after the four views before it were found.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  /**
   * Only bind calls this, after all seven lookups succeeded, so none of the stored references is
   * null.
   */
  private LayoutHomeOperationGroupOp1AndGrid2Binding(@NonNull FrameLayout rootView, @NonNull LinearLayout click1, @NonNull LinearLayout click2, @NonNull TextView content1, @NonNull TextView content2, @NonNull ImageView icon, @NonNull ImageView image1, @NonNull ImageView image2) {
    this.rootView = rootView;
    this.click1 = click1;
    this.click2 = click2;
    this.content1 = content1;
    this.content2 = content2;
    this.icon = icon;
    this.image1 = image1;
    this.image2 = image2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeOperationGroupOp1AndGrid2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeOperationGroupOp1AndGrid2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the card's root; a non-null parent still supplies that root's
    // LayoutParams.
    View root = inflater.inflate(R.layout.layout_home_operation_group_op1_and_grid2, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeOperationGroupOp1AndGrid2Binding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the ID it looked for, and
    // the code after the block reports that ID.
    missingId: {
      id = R.id.click1;
      LinearLayout click1 = ViewBindings.findChildViewById(rootView, id);
      if (click1 == null) {
        break missingId;
      }

      id = R.id.click2;
      LinearLayout click2 = ViewBindings.findChildViewById(rootView, id);
      if (click2 == null) {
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

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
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

      // A root that is not a FrameLayout throws ClassCastException here rather than the
      // missing-view exception.
      return new LayoutHomeOperationGroupOp1AndGrid2Binding((FrameLayout) rootView, click1, click2, content1, content2, icon, image1, image2);
    }
    // The message names the full resource, for example com.brisatix.rennevel:id/icon when the icon
    // lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
