/*
 * Binds the tab item layout: two image views, a text view, and the root itself exposed a second
 * time as rlTabItem. Both inflate paths go through bind, which looks up the three children and
 * throws a NullPointerException naming the first missing ID.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;

public final class IncTabItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView incTabItemGif;

  @NonNull
  public final ImageView incTabItemImg;

  @NonNull
  public final TextView incTabItemText;

  @NonNull
  public final RelativeLayout rlTabItem;

  /**
   * rootView and rlTabItem receive the same object, so getRoot and rlTabItem both reach the tab's
   * RelativeLayout.
   */
  private IncTabItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView incTabItemGif,
      @NonNull ImageView incTabItemImg, @NonNull TextView incTabItemText,
      @NonNull RelativeLayout rlTabItem) {
    this.rootView = rootView;
    this.incTabItemGif = incTabItemGif;
    this.incTabItemImg = incTabItemImg;
    this.incTabItemText = incTabItemText;
    this.rlTabItem = rlTabItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added to parent only on request. If attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.inc_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncTabItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, so a missing view can be named in the exception.
    int id;
    // Only the three children are searched. The root has no lookup, so its ID can never be the one
    // reported.
    missingId: {
      id = R.id.inc_tab_item_gif;
      ImageView incTabItemGif = ViewBindings.findChildViewById(rootView, id);
      if (incTabItemGif == null) {
        break missingId;
      }

      id = R.id.inc_tab_item_img;
      ImageView incTabItemImg = ViewBindings.findChildViewById(rootView, id);
      if (incTabItemImg == null) {
        break missingId;
      }

      id = R.id.inc_tab_item_text;
      TextView incTabItemText = ViewBindings.findChildViewById(rootView, id);
      if (incTabItemText == null) {
        break missingId;
      }

      // The rlTabItem field is the root view itself, so it is taken directly by cast instead of
      // being searched for. The cast throws ClassCastException if the root is not a
      // RelativeLayout.
      RelativeLayout rlTabItem = (RelativeLayout) rootView;

      return new IncTabItemBinding((RelativeLayout) rootView, incTabItemGif, incTabItemImg,
          incTabItemText, rlTabItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
