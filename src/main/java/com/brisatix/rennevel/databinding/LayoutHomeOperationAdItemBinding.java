/*
 * Gives typed access to the four child views of the layout_home_operation_ad_item layout, under a
 * FrameLayout root. inflate builds the tree and calls bind, which looks up close, content, image
 * and skip in that order. bind throws at the first view not found, so a returned instance never
 * has a null field.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;

public final class LayoutHomeOperationAdItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView skip;

  private LayoutHomeOperationAdItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView close,
      @NonNull TextView content, @NonNull ImageView image, @NonNull TextView skip) {
    this.rootView = rootView;
    this.close = close;
    this.content = content;
    this.image = image;
    this.skip = skip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeOperationAdItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups run in field order; if both image and skip are absent, only image is reported,
    // because the break happens at the first null and id still holds R.id.image.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.skip;
      TextView skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      // The cast assumes the root is a FrameLayout; any other root type throws ClassCastException
      // here.
      return new LayoutHomeOperationAdItemBinding((FrameLayout) rootView, close, content, image,
          skip);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  @NonNull
  public static LayoutHomeOperationAdItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeOperationAdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the root detached so that the addView below, not the inflater,
    // decides attachment; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_home_operation_ad_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
