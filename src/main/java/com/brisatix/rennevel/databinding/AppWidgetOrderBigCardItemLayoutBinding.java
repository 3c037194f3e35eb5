/*
 * Binds one row of the big order card list to typed fields. The row has a LinearLayout root
 * holding an empty-state container, an item container and three text views. inflate builds the row
 * and passes it to bind. bind finds all five children or throws, so a returned row binding is
 * always complete. Each call yields a new holder for the tree it was given.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;

public final class AppWidgetOrderBigCardItemLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. For a row built through inflate, this is the top view the inflater
   * produced.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llItemEmpty;

  @NonNull
  public final LinearLayout llItemLayout;

  @NonNull
  public final TextView tvItemOrderNum;

  @NonNull
  public final TextView tvItemOrderTime;

  @NonNull
  public final TextView tvOrderTypeDesc;

  private AppWidgetOrderBigCardItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llItemEmpty, @NonNull LinearLayout llItemLayout,
      @NonNull TextView tvItemOrderNum, @NonNull TextView tvItemOrderTime,
      @NonNull TextView tvOrderTypeDesc) {
    this.rootView = rootView;
    this.llItemEmpty = llItemEmpty;
    this.llItemLayout = llItemLayout;
    this.tvItemOrderNum = tvItemOrderNum;
    this.tvItemOrderTime = tvItemOrderTime;
    this.tvOrderTypeDesc = tvOrderTypeDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppWidgetOrderBigCardItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload gives the row no parent, so its root gets no container-derived layout params
    // and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppWidgetOrderBigCardItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is never attached by the inflater. Attaching happens only through the addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.app_widget_order_big_card_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppWidgetOrderBigCardItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then names that child.
    int id;
    // The lookups run in field order, from the empty-state container through the type description.
    // The first null jumps to the shared error path, and the views after it are not looked up.
    missingId: {
      id = R.id.ll_item_empty;
      LinearLayout llItemEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llItemEmpty == null) {
        break missingId;
      }

      id = R.id.ll_item_layout;
      LinearLayout llItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (llItemLayout == null) {
        break missingId;
      }

      // The three text views are searched below the root like the containers, so each id only has
      // to exist somewhere beneath it.
      id = R.id.tv_item_order_num;
      TextView tvItemOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (tvItemOrderNum == null) {
        break missingId;
      }

      id = R.id.tv_item_order_time;
      TextView tvItemOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (tvItemOrderTime == null) {
        break missingId;
      }

      id = R.id.tv_order_type_desc;
      TextView tvOrderTypeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTypeDesc == null) {
        break missingId;
      }

      // The constructor receives only non-null views here. A root that is not a LinearLayout makes
      // this cast throw a ClassCastException.
      return new AppWidgetOrderBigCardItemLayoutBinding((LinearLayout) rootView, llItemEmpty,
          llItemLayout, tvItemOrderNum, tvItemOrderTime, tvOrderTypeDesc);
    }
    // id keeps the value of the failed lookup, so a row without the time text produces a message
    // ending in id/tv_item_order_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
