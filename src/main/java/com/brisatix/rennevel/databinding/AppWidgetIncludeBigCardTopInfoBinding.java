/*
 * Holds typed references to eight child views, four LinearLayouts and four TextViews, under a
 * FrameLayout root, so callers need not look them up by id again. Both inflate overloads build the
 * view tree and pass its root to bind, and bind can also take a tree inflated elsewhere. bind
 * resolves the ids one at a time in a fixed order and builds the binding only when all eight are
 * found. Otherwise it throws instead of returning a partial object.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;

/**
 * 首页大卡片中的，今日信息
 */
public final class AppWidgetIncludeBigCardTopInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Every public view field is final and set only by the constructor from bind's non-null results,
   * so none is ever null or reassigned.
   */
  @NonNull
  public final LinearLayout llTodayBusinessVolume;

  @NonNull
  public final LinearLayout llTodayCustomersNum;

  @NonNull
  public final LinearLayout llTodayOrderNum;

  @NonNull
  public final LinearLayout llTodaySecondGlance;

  @NonNull
  public final TextView tvTodayBusinessVolume;

  @NonNull
  public final TextView tvTodayCustomersNum;

  @NonNull
  public final TextView tvTodayOrderNum;

  @NonNull
  public final TextView tvTodaySecondGlance;

  /**
   * Private, so instances come only from bind, after each argument has been checked against null.
   */
  private AppWidgetIncludeBigCardTopInfoBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llTodayBusinessVolume, @NonNull LinearLayout llTodayCustomersNum,
      @NonNull LinearLayout llTodayOrderNum, @NonNull LinearLayout llTodaySecondGlance,
      @NonNull TextView tvTodayBusinessVolume, @NonNull TextView tvTodayCustomersNum,
      @NonNull TextView tvTodayOrderNum, @NonNull TextView tvTodaySecondGlance) {
    this.rootView = rootView;
    this.llTodayBusinessVolume = llTodayBusinessVolume;
    this.llTodayCustomersNum = llTodayCustomersNum;
    this.llTodayOrderNum = llTodayOrderNum;
    this.llTodaySecondGlance = llTodaySecondGlance;
    this.tvTodayBusinessVolume = tvTodayBusinessVolume;
    this.tvTodayCustomersNum = tvTodayCustomersNum;
    this.tvTodayOrderNum = tvTodayOrderNum;
    this.tvTodaySecondGlance = tvTodaySecondGlance;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppWidgetIncludeBigCardTopInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppWidgetIncludeBigCardTopInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent only shapes the root's layout params,
    // and attaching is a separate addView step, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.app_widget_include_big_card_top_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppWidgetIncludeBigCardTopInfoBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block past the return to the throw, and id still
    // holds the id that was just tried.
    missingId: {
      id = R.id.ll_today_business_volume;
      LinearLayout llTodayBusinessVolume = ViewBindings.findChildViewById(rootView, id);
      if (llTodayBusinessVolume == null) {
        break missingId;
      }

      id = R.id.ll_today_customers_num;
      LinearLayout llTodayCustomersNum = ViewBindings.findChildViewById(rootView, id);
      if (llTodayCustomersNum == null) {
        break missingId;
      }

      id = R.id.ll_today_order_num;
      LinearLayout llTodayOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (llTodayOrderNum == null) {
        break missingId;
      }

      id = R.id.ll_today_second_glance;
      LinearLayout llTodaySecondGlance = ViewBindings.findChildViewById(rootView, id);
      if (llTodaySecondGlance == null) {
        break missingId;
      }

      id = R.id.tv_today_business_volume;
      TextView tvTodayBusinessVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayBusinessVolume == null) {
        break missingId;
      }

      id = R.id.tv_today_customers_num;
      TextView tvTodayCustomersNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayCustomersNum == null) {
        break missingId;
      }

      id = R.id.tv_today_order_num;
      TextView tvTodayOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayOrderNum == null) {
        break missingId;
      }

      id = R.id.tv_today_second_glance;
      TextView tvTodaySecondGlance = ViewBindings.findChildViewById(rootView, id);
      if (tvTodaySecondGlance == null) {
        break missingId;
      }

      // The layout's root element must be a FrameLayout; any other root type makes this cast throw
      // ClassCastException.
      return new AppWidgetIncludeBigCardTopInfoBinding((FrameLayout) rootView,
          llTodayBusinessVolume, llTodayCustomersNum, llTodayOrderNum, llTodaySecondGlance,
          tvTodayBusinessVolume, tvTodayCustomersNum, tvTodayOrderNum, tvTodaySecondGlance);
    }
    // For example, if ll_today_order_num is absent, the first two lookups succeed and the third
    // breaks with id set to R.id.ll_today_order_num. The message then ends with
    // "id/ll_today_order_num", and the later five lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
