/*
 * Gives typed access to the root LinearLayout of the app_widget_order_middle_card_item_layout
 * resource and five views inside it, so callers look each one up by id only once. Both inflate
 * overloads end in bind, which searches for every id in a fixed order. bind then either builds an
 * instance through the private constructor or throws, naming the first id it could not find. Every
 * reference is final and set once, so an instance stays tied to the view tree it was bound from.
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

public final class AppWidgetOrderMiddleCardItemLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree as returned by getRoot; bind casts the passed view to LinearLayout only
   * after all lookups pass, so a root of another type fails there with ClassCastException.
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

  private AppWidgetOrderMiddleCardItemLayoutBinding(@NonNull LinearLayout rootView,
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

  /**
   * Shortcut for inflate(inflater, null, false); with no parent the inflater has no container to
   * build the root's layout params from.
   */
  @NonNull
  public static AppWidgetOrderMiddleCardItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppWidgetOrderMiddleCardItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is left to the next step; attachToParent true therefore needs a non-null parent,
    // or addView fails.
    View root = inflater.inflate(R.layout.app_widget_order_middle_card_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppWidgetOrderMiddleCardItemLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Each step stores its id before searching, so a null result breaks out with that id still
    // set. When several views are missing, only the first in this order is reported; for example,
    // with ll_item_empty found and ll_item_layout absent, the message names ll_item_layout.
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

      // Reached only when all five lookups returned a view.
      return new AppWidgetOrderMiddleCardItemLayoutBinding((LinearLayout) rootView, llItemEmpty,
          llItemLayout, tvItemOrderNum, tvItemOrderTime, tvOrderTypeDesc);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
