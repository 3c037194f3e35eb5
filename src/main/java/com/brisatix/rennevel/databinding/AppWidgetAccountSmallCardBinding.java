/*
 * Gives typed access to the FrameLayout root of R.layout.app_widget_account_small_card and its
 * seven required child views: three LinearLayouts, a ListView and three TextViews. Callers inflate
 * through either inflate overload or pass an already inflated view to bind. bind looks up each
 * child by id and builds the binding only when all seven are found; otherwise it throws, naming
 * the first id it could not find. The binding holds the found views themselves, so changes made
 * through its fields act on the live view tree.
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

public final class AppWidgetAccountSmallCardBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind fixes it as a FrameLayout, so the layout's root element
   * must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llCardLayout;

  @NonNull
  public final LinearLayout llNewNoticeInnerLayout;

  @NonNull
  public final LinearLayout llTodayBusinessVolume;

  @NonNull
  public final ListView lvAccountList;

  @NonNull
  public final TextView tvAccountTitle;

  @NonNull
  public final TextView tvListEmpty;

  @NonNull
  public final TextView tvTodayBusinessVolume;

  private AppWidgetAccountSmallCardBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llCardLayout, @NonNull LinearLayout llNewNoticeInnerLayout,
      @NonNull LinearLayout llTodayBusinessVolume, @NonNull ListView lvAccountList,
      @NonNull TextView tvAccountTitle, @NonNull TextView tvListEmpty,
      @NonNull TextView tvTodayBusinessVolume) {
    this.rootView = rootView;
    this.llCardLayout = llCardLayout;
    this.llNewNoticeInnerLayout = llNewNoticeInnerLayout;
    this.llTodayBusinessVolume = llTodayBusinessVolume;
    this.lvAccountList = lvAccountList;
    this.tvAccountTitle = tvAccountTitle;
    this.tvListEmpty = tvListEmpty;
    this.tvTodayBusinessVolume = tvTodayBusinessVolume;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppWidgetAccountSmallCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated without parent layout params and
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppWidgetAccountSmallCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root rather than the
    // parent, which bind needs; the parent still supplies layout params, and addView below
    // attaches the root only when asked.
    View root = inflater.inflate(R.layout.app_widget_account_small_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppWidgetAccountSmallCardBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id for the error message.
    int id;
    // Any one of the seven lookups failing aborts the whole bind, since breaking out skips the
    // constructor call; for example, with lv_account_list absent the three LinearLayouts are found
    // first, id is left at R.id.lv_account_list, and the three TextViews are never looked up.
    missingId: {
      id = R.id.ll_card_layout;
      LinearLayout llCardLayout = ViewBindings.findChildViewById(rootView, R.id.ll_card_layout);
      if (llCardLayout == null) {
        break missingId;
      }

      id = R.id.ll_new_notice_inner_layout;
      LinearLayout llNewNoticeInnerLayout = ViewBindings.findChildViewById(rootView, R.id.ll_new_notice_inner_layout);
      if (llNewNoticeInnerLayout == null) {
        break missingId;
      }

      id = R.id.ll_today_business_volume;
      LinearLayout llTodayBusinessVolume = ViewBindings.findChildViewById(rootView, R.id.ll_today_business_volume);
      if (llTodayBusinessVolume == null) {
        break missingId;
      }

      id = R.id.lv_account_list;
      ListView lvAccountList = ViewBindings.findChildViewById(rootView, R.id.lv_account_list);
      if (lvAccountList == null) {
        break missingId;
      }

      id = R.id.tv_account_title;
      TextView tvAccountTitle = ViewBindings.findChildViewById(rootView, R.id.tv_account_title);
      if (tvAccountTitle == null) {
        break missingId;
      }

      id = R.id.tv_list_empty;
      TextView tvListEmpty = ViewBindings.findChildViewById(rootView, R.id.tv_list_empty);
      if (tvListEmpty == null) {
        break missingId;
      }

      id = R.id.tv_today_business_volume;
      TextView tvTodayBusinessVolume = ViewBindings.findChildViewById(rootView, R.id.tv_today_business_volume);
      if (tvTodayBusinessVolume == null) {
        break missingId;
      }

      // Reached only once all seven lookups returned non-null views, which is what allows every
      // field to be marked NonNull.
      return new AppWidgetAccountSmallCardBinding((FrameLayout) rootView, llCardLayout,
          llNewNoticeInnerLayout, llTodayBusinessVolume, lvAccountList, tvAccountTitle, tvListEmpty,
          tvTodayBusinessVolume);
    }
    // id still holds the value set just before the failing lookup, and getResourceName resolves it
    // to a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
