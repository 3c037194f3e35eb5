/*
 * Binds a list item layout with a LinearLayout root containing an image view, two LinearLayout
 * groups and two text views, exposed as public final fields. Callers inflate through either
 * overload or pass an already inflated view to bind. bind resolves the five children by ID and
 * returns a binding only when every one is present; otherwise it throws with the name of the first
 * missing ID.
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

public final class AppWidgetAccountBigCardItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPayIcon;

  @NonNull
  public final LinearLayout llItemEmpty;

  @NonNull
  public final LinearLayout llItemLayout;

  @NonNull
  public final TextView tvItemAccountNum;

  @NonNull
  public final TextView tvItemAccountTime;

  private AppWidgetAccountBigCardItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPayIcon, @NonNull LinearLayout llItemEmpty,
      @NonNull LinearLayout llItemLayout, @NonNull TextView tvItemAccountNum,
      @NonNull TextView tvItemAccountTime) {
    this.rootView = rootView;
    this.ivPayIcon = ivPayIcon;
    this.llItemEmpty = llItemEmpty;
    this.llItemLayout = llItemLayout;
    this.tvItemAccountNum = tvItemAccountNum;
    this.tvItemAccountTime = tvItemAccountTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppWidgetAccountBigCardItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and attachToParent false: nothing is attached, and the
    // root's layout_ attributes have no parent to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppWidgetAccountBigCardItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_widget_account_big_card_item_layout, parent, false);
    // Attaches by hand after inflating with false; a true flag requires a non-null parent, or
    // addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppWidgetAccountBigCardItemLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID for the error message.
    int id;
    // Lookups go from iv_pay_icon to tv_item_account_time, and id is reset before every search.
    // For a view missing both ll_item_layout and tv_item_account_num, the message names
    // ll_item_layout.
    missingId: {
      id = R.id.iv_pay_icon;
      ImageView ivPayIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPayIcon == null) {
        break missingId;
      }

      id = R.id.ll_item_empty;
      // ll_item_empty must exist under the root, because its absence fails the whole bind.
      LinearLayout llItemEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llItemEmpty == null) {
        break missingId;
      }

      id = R.id.ll_item_layout;
      LinearLayout llItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (llItemLayout == null) {
        break missingId;
      }

      id = R.id.tv_item_account_num;
      TextView tvItemAccountNum = ViewBindings.findChildViewById(rootView, id);
      if (tvItemAccountNum == null) {
        break missingId;
      }

      id = R.id.tv_item_account_time;
      TextView tvItemAccountTime = ViewBindings.findChildViewById(rootView, id);
      if (tvItemAccountTime == null) {
        break missingId;
      }

      return new AppWidgetAccountBigCardItemLayoutBinding((LinearLayout) rootView, ivPayIcon,
          llItemEmpty, llItemLayout, tvItemAccountNum, tvItemAccountTime);
    }
    // The resource name gives the message a readable package:type/entry form instead of the raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
