/*
 * Gives typed access to the LinearLayout root and five required child views of
 * R.layout.app_widget_account_middle_card_item_layout. Both inflate overloads end in bind, and
 * bind either returns a binding holding every child or throws, so no instance exists with a view
 * missing. The fields are final and set once, so a binding stays tied to the one view tree it was
 * built from.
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

public final class AppWidgetAccountMiddleCardItemLayoutBinding implements ViewBinding {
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

  private AppWidgetAccountMiddleCardItemLayoutBinding(@NonNull LinearLayout rootView,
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
  public static AppWidgetAccountMiddleCardItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is left
    // detached; the caller has to add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppWidgetAccountMiddleCardItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it, while attachToRoot
    // stays false: an attaching inflate returns the parent, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.app_widget_account_middle_card_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppWidgetAccountMiddleCardItemLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id for the error message.
    int id;
    // Lookups run in a fixed order with id set before each one, so a break leaves id naming the
    // first absent view; if only ll_item_empty is absent, the icon lookup passes, id equals
    // R.id.ll_item_empty, and the last three ids are never checked.
    missingId: {
      id = R.id.iv_pay_icon;
      ImageView ivPayIcon = ViewBindings.findChildViewById(rootView, R.id.iv_pay_icon);
      if (ivPayIcon == null) {
        break missingId;
      }

      id = R.id.ll_item_empty;
      LinearLayout llItemEmpty = ViewBindings.findChildViewById(rootView, R.id.ll_item_empty);
      if (llItemEmpty == null) {
        break missingId;
      }

      id = R.id.ll_item_layout;
      LinearLayout llItemLayout = ViewBindings.findChildViewById(rootView, R.id.ll_item_layout);
      if (llItemLayout == null) {
        break missingId;
      }

      id = R.id.tv_item_account_num;
      TextView tvItemAccountNum = ViewBindings.findChildViewById(rootView, R.id.tv_item_account_num);
      if (tvItemAccountNum == null) {
        break missingId;
      }

      id = R.id.tv_item_account_time;
      TextView tvItemAccountTime = ViewBindings.findChildViewById(rootView, R.id.tv_item_account_time);
      if (tvItemAccountTime == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, the root type this binding expects; a view of any other
      // class makes this cast throw ClassCastException.
      return new AppWidgetAccountMiddleCardItemLayoutBinding((LinearLayout) rootView, ivPayIcon,
          llItemEmpty, llItemLayout, tvItemAccountNum, tvItemAccountTime);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
