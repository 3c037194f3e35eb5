/*
 * Binds the big order card widget layout to typed fields: two nested containers, a list view and
 * two text views under a FrameLayout root. inflate creates the tree and passes the root to bind.
 * bind finds the five children in order and stops with an exception at the first one that is
 * absent. The returned holder keeps all six views in final fields for the widget code to fill.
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

public final class AppWidgetOrderBigCardBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. The FrameLayout type lets callers use the root
   * without casting.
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
  public final TextView tvAccountTitle;

  @NonNull
  public final TextView tvMiddleListEmpty;

  private AppWidgetOrderBigCardBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llCardLayout, @NonNull LinearLayout llListLayout,
      @NonNull ListView lvOrderList, @NonNull TextView tvAccountTitle,
      @NonNull TextView tvMiddleListEmpty) {
    this.rootView = rootView;
    this.llCardLayout = llCardLayout;
    this.llListLayout = llListLayout;
    this.lvOrderList = lvOrderList;
    this.tvAccountTitle = tvAccountTitle;
    this.tvMiddleListEmpty = tvMiddleListEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppWidgetOrderBigCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppWidgetOrderBigCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attaching is done explicitly below. Calling
    // with attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.app_widget_order_big_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppWidgetOrderBigCardBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then names that child.
    int id;
    // The five lookups run in the order of the constructor parameters. When both the list and the
    // account title are missing, the error names the list, because it is checked first.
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

      // The ListView is found like the other children. Its adapter or items are not set here and
      // stay up to the caller.
      id = R.id.lv_order_list;
      ListView lvOrderList = ViewBindings.findChildViewById(rootView, id);
      if (lvOrderList == null) {
        break missingId;
      }

      id = R.id.tv_account_title;
      TextView tvAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountTitle == null) {
        break missingId;
      }

      id = R.id.tv_middle_list_empty;
      TextView tvMiddleListEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvMiddleListEmpty == null) {
        break missingId;
      }

      // This is reached only with all five children non-null. The root must be a FrameLayout, or
      // the cast throws a ClassCastException.
      return new AppWidgetOrderBigCardBinding((FrameLayout) rootView, llCardLayout, llListLayout,
          lvOrderList, tvAccountTitle, tvMiddleListEmpty);
    }
    // getResourceName expands the failing id, so an absent empty-list text yields a message ending
    // in id/tv_middle_list_empty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
