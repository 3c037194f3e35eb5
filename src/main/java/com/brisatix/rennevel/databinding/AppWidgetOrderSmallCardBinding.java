/*
 * Gives typed access to the root FrameLayout of the app_widget_order_small_card resource and eight
 * views inside it: three LinearLayouts, a ListView and four TextViews. Callers create an instance
 * either by inflating the layout through one of the two inflate overloads or by passing an
 * already-inflated tree to bind. Both paths reach bind, which looks each id up once in a fixed
 * order. It constructs the binding only if all eight are found; otherwise it throws a
 * NullPointerException naming the first missing id.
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

public final class AppWidgetOrderSmallCardBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts the incoming view to FrameLayout, so a layout whose root is
   * another type fails with ClassCastException after the child lookups succeed.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llCardLayout;

  @NonNull
  public final LinearLayout llNewNoticeInnerLayout;

  @NonNull
  public final LinearLayout llTodayBusinessVolume;

  /**
   * The only list view in this binding; filling it with rows is left to callers.
   */
  @NonNull
  public final ListView lvOrderList;

  @NonNull
  public final TextView tvAccountTitle;

  @NonNull
  public final TextView tvListEmpty;

  @NonNull
  public final TextView tvOrderTitle;

  @NonNull
  public final TextView tvTodayBusinessVolume;

  private AppWidgetOrderSmallCardBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llCardLayout, @NonNull LinearLayout llNewNoticeInnerLayout,
      @NonNull LinearLayout llTodayBusinessVolume, @NonNull ListView lvOrderList,
      @NonNull TextView tvAccountTitle, @NonNull TextView tvListEmpty,
      @NonNull TextView tvOrderTitle, @NonNull TextView tvTodayBusinessVolume) {
    this.rootView = rootView;
    this.llCardLayout = llCardLayout;
    this.llNewNoticeInnerLayout = llNewNoticeInnerLayout;
    this.llTodayBusinessVolume = llTodayBusinessVolume;
    this.lvOrderList = lvOrderList;
    this.tvAccountTitle = tvAccountTitle;
    this.tvListEmpty = tvListEmpty;
    this.tvOrderTitle = tvOrderTitle;
    this.tvTodayBusinessVolume = tvTodayBusinessVolume;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, delegating to the three-argument overload.
   */
  @NonNull
  public static AppWidgetOrderSmallCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppWidgetOrderSmallCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater apply the root's layout_
    // attributes as params matched to that parent; adding the view happens by hand below, which is
    // why a true attachToParent requires parent to be non-null.
    View root = inflater.inflate(R.layout.app_widget_order_small_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the root even after it is added to the parent, so a missing child still throws,
    // but only after the view is already in the parent.
    return bind(root);
  }

  @NonNull
  public static AppWidgetOrderSmallCardBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Lookups run in declaration order from ll_card_layout to tv_today_business_volume. The first
    // that returns null jumps past the return, leaving id set to that view, so the exception
    // always names the earliest missing one.
    missingId: {
      id = R.id.ll_card_layout;
      LinearLayout llCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (llCardLayout == null) {
        break missingId;
      }

      id = R.id.ll_new_notice_inner_layout;
      LinearLayout llNewNoticeInnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (llNewNoticeInnerLayout == null) {
        break missingId;
      }

      id = R.id.ll_today_business_volume;
      LinearLayout llTodayBusinessVolume = ViewBindings.findChildViewById(rootView, id);
      if (llTodayBusinessVolume == null) {
        break missingId;
      }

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

      id = R.id.tv_today_business_volume;
      TextView tvTodayBusinessVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayBusinessVolume == null) {
        break missingId;
      }

      // Every lookup succeeded, so each constructor argument is non-null, matching the @NonNull
      // fields.
      return new AppWidgetOrderSmallCardBinding((FrameLayout) rootView, llCardLayout,
          llNewNoticeInnerLayout, llTodayBusinessVolume, lvOrderList, tvAccountTitle, tvListEmpty,
          tvOrderTitle, tvTodayBusinessVolume);
    }
    // The numeric id is mapped back to its resource name so the message reads as package:id/entry
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
