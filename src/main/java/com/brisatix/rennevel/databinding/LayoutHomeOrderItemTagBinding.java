/*
 * Binds layout_home_order_item_tag, a FrameLayout root with one TextView whose id is tag_content.
 * Callers inflate it or bind an existing tree, then reach the TextView through tagContent; bind
 * throws instead of returning a binding when that view is absent.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;

/**
 * A view binding class for the layout layout/layout_home_order_item_tag.xml
 */
public final class LayoutHomeOrderItemTagBinding implements ViewBinding {
  /**
   * The root is typed FrameLayout, and bind casts to that class, so the layout's root element must
   * be a FrameLayout or a subclass.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tagContent;

  private LayoutHomeOrderItemTagBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tagContent) {
    this.rootView = rootView;
    this.tagContent = tagContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeOrderItemTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeOrderItemTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout parameters
    // from parent without adding it; addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_home_order_item_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeOrderItemTagBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tag_content;
      TextView tagContent = ViewBindings.findChildViewById(rootView, id);
      if (tagContent == null) {
        break missingId;
      }

      return new LayoutHomeOrderItemTagBinding((FrameLayout) rootView, tagContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
