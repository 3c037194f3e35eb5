/*
 * Binds the middle-size order card widget layout to typed fields: a FrameLayout root with two
 * containers, a list view, an empty-list text and a title. inflate creates the tree and delegates
 * to bind. bind requires all five children before it builds the holder, and it reports the first
 * absent id in an exception. The fields are final, so a binding stays tied to the views it was
 * built from.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;

public final class AppWidgetOrderMiddleCardBinding implements ViewBinding {
  /**
   * The concrete FrameLayout root, returned unchanged by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llCardLayout;

  @NonNull
  public final LinearLayout llListLayout;

  @NonNull
  public final ListView lvOrderList;

  @NonNull
  public final TextView tvListEmpty;

  @NonNull
  public final TextView tvOrderTitle;

  private AppWidgetOrderMiddleCardBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llCardLayout, @NonNull LinearLayout llListLayout,
      @NonNull ListView lvOrderList, @NonNull TextView tvListEmpty, @NonNull TextView tvOrderTitle) {
    this.rootView = rootView;
    this.llCardLayout = llCardLayout;
    this.llListLayout = llListLayout;
    this.lvOrderList = lvOrderList;
    this.tvListEmpty = tvListEmpty;
    this.tvOrderTitle = tvOrderTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppWidgetOrderMiddleCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppWidgetOrderMiddleCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the inflater only creates layout params from parent. The addView
    // below attaches the root only when asked, and then a null parent fails.
    View root = inflater.inflate(R.layout.app_widget_order_middle_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppWidgetOrderMiddleCardBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then names that child.
    int id;
    // Lookup order is card, list container, list view, empty text, title. It decides which id is
    // reported when more than one child is absent.
    missingId: {
      id = R.id.ll_card_layout;
      LinearLayout llCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (llCardLayout == null) {
        break missingId;
      }

      id = R.id.ll_list_layout;
      LinearLayout llListLayout = ViewBindings.findChildViewById(rootView, id);
      if (llListLayout == null) {
        break missingId;
      }

      id = R.id.lv_order_list;
      ListView lvOrderList = ViewBindings.findChildViewById(rootView, id);
      if (lvOrderList == null) {
        break missingId;
      }

      // tvListEmpty is required like the others. Even a layout that never shows it must still
      // contain the id, or binding fails.
      id = R.id.tv_list_empty;
      TextView tvListEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvListEmpty == null) {
        break missingId;
      }

      id = R.id.tv_order_title;
      TextView tvOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The root must be a FrameLayout, or the cast
      // throws a ClassCastException.
      return new AppWidgetOrderMiddleCardBinding((FrameLayout) rootView, llCardLayout, llListLayout,
          lvOrderList, tvListEmpty, tvOrderTitle);
    }
    // The resource name of the failed id goes into the exception, for example a message ending in
    // id/tv_order_title when the title is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
