/*
 * Gives typed access to the LinearLayout root and five required child views of
 * R.layout.app_widget_account_small_card_item_layout, with the same child ids and types as the
 * middle card item binding. Either inflate overload ends in bind, and bind returns a binding only
 * when every child was found, throwing otherwise. Each field is final and fixed at construction,
 * so one binding serves one inflated view tree.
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

public final class AppWidgetAccountSmallCardItemLayoutBinding implements ViewBinding {
  /**
   * The root view handed to bind, returned by getRoot; bind's cast requires the layout root to be
   * a LinearLayout.
   */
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

  private AppWidgetAccountSmallCardItemLayoutBinding(@NonNull LinearLayout rootView,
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
  public static AppWidgetAccountSmallCardItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A detached inflate: with a null parent the root gets no parent layout params, so the caller
    // has to attach it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppWidgetAccountSmallCardItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because an attaching inflate would return the
    // parent; the root is added manually so bind still receives the layout's own root view.
    View root = inflater.inflate(R.layout.app_widget_account_small_card_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppWidgetAccountSmallCardItemLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id for the error message.
    int id;
    // id is reassigned before each lookup, so after a break it names the view that failed; if
    // iv_pay_icon itself is absent, the block exits at once with id equal to R.id.iv_pay_icon and
    // no other view is searched.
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

      // rootView must be a LinearLayout to pass this cast; all five lookups have succeeded by this
      // point.
      return new AppWidgetAccountSmallCardItemLayoutBinding((LinearLayout) rootView, ivPayIcon,
          llItemEmpty, llItemLayout, tvItemAccountNum, tvItemAccountTime);
    }
    // Resolves the failing numeric id to its package:type/entry name for a readable exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
