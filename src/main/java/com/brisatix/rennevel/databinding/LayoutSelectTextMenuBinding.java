/*
 * Binds a layout rooted at an SUIShadow to typed fields: an ImageView and a RecyclerView, both
 * looked up by id, plus the root itself. inflate builds the tree and calls bind. bind throws a
 * NullPointerException naming the first missing child.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltanix.ui.widget.shadow.SUIShadow;
import com.brisatix.rennevel.R;

public final class LayoutSelectTextMenuBinding implements ViewBinding {
  @NonNull
  private final SUIShadow rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final RecyclerView rvContent;

  /**
   * Same object as rootView; bind takes it from the root, not from a lookup.
   */
  @NonNull
  public final SUIShadow selectTextShadow;

  private LayoutSelectTextMenuBinding(@NonNull SUIShadow rootView, @NonNull ImageView ivArrow,
      @NonNull RecyclerView rvContent, @NonNull SUIShadow selectTextShadow) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.rvContent = rvContent;
    this.selectTextShadow = selectTextShadow;
  }

  @Override
  @NonNull
  public SUIShadow getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectTextMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectTextMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. A true attachToParent adds the root through the addView below and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_select_text_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectTextMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      // Only two ids are looked up. The root is cast after both succeed, so a root of another type
      // throws ClassCastException here.
      SUIShadow selectTextShadow = (SUIShadow) rootView;

      return new LayoutSelectTextMenuBinding((SUIShadow) rootView, ivArrow, rvContent,
          selectTextShadow);
    }
    // id holds iv_arrow or rv_content, whichever lookup broke out first; rv_content is checked
    // only once iv_arrow has been found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
