/*
 * Gives typed access to the root LinearLayout of the app_widget_order_small_card_item_layout
 * resource and five views inside it. It looks up the same five ids with the same types as the
 * middle card item binding, but inflates a different layout. Both inflate overloads end in bind,
 * which searches the ids in a fixed order. bind then constructs the instance or throws, naming the
 * first id that is missing.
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

public final class AppWidgetOrderSmallCardItemLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree; the cast in bind requires the layout's root to be a LinearLayout,
   * otherwise ClassCastException is thrown after the lookups pass.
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

  private AppWidgetOrderSmallCardItemLayoutBinding(@NonNull LinearLayout rootView,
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
   * Same as calling the three-argument overload with a null parent and no attach.
   */
  @NonNull
  public static AppWidgetOrderSmallCardItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppWidgetOrderSmallCardItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater only uses parent for layout params;
    // attaching is done manually next, and a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.app_widget_order_small_card_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppWidgetOrderSmallCardItemLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // The label block lets one exit path handle all five checks: a null lookup breaks out with id
    // still holding that view's id. For example, if only tv_item_order_time is absent, the three
    // earlier lookups pass and the message names tv_item_order_time.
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

      // Only reached when none of the five lookups returned null.
      return new AppWidgetOrderSmallCardItemLayoutBinding((LinearLayout) rootView, llItemEmpty,
          llItemLayout, tvItemOrderNum, tvItemOrderTime, tvOrderTypeDesc);
    }
    // The id is turned back into its resource name of the form package:id/entry so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
