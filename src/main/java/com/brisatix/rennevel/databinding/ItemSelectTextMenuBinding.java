/*
 * Gives typed access to the views of the item_select_text_menu layout: an icon, a text label and
 * the row that holds them. Both inflate overloads end in bind, which looks each child up by ID and
 * builds the object only when all are present, otherwise throwing a NullPointerException that
 * names the missing ID. The row field llPopItem and getRoot both return the same LinearLayout
 * root.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;

public final class ItemSelectTextMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPopIcon;

  @NonNull
  public final LinearLayout llPopItem;

  @NonNull
  public final TextView tvPopFunc;

  private ItemSelectTextMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPopIcon,
      @NonNull LinearLayout llPopItem, @NonNull TextView tvPopFunc) {
    this.rootView = rootView;
    this.ivPopIcon = ivPopIcon;
    this.llPopItem = llPopItem;
    this.tvPopFunc = tvPopFunc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectTextMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectTextMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so parent only supplies layout parameters; when attachToParent
    // is true the view is added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_select_text_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectTextMenuBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_pop_icon;
      ImageView ivPopIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPopIcon == null) {
        break missingId;
      }

      // Taken by casting the root, since findChildViewById searches only below the root; a root of
      // another type throws ClassCastException here.
      LinearLayout llPopItem = (LinearLayout) rootView;

      id = R.id.tv_pop_func;
      TextView tvPopFunc = ViewBindings.findChildViewById(rootView, id);
      if (tvPopFunc == null) {
        break missingId;
      }

      return new ItemSelectTextMenuBinding((LinearLayout) rootView, ivPopIcon, llPopItem, tvPopFunc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
