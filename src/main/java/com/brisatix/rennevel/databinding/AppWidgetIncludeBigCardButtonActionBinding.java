/*
 * Gives typed access to twenty required child views under the LinearLayout root of
 * R.layout.app_widget_include_big_card_button_action: six ImageViews, eight LinearLayouts and six
 * TextViews. Callers get a binding either through an inflate overload, which inflates the layout
 * and then calls bind, or by calling bind on a view already inflated, for instance from an
 * include. bind searches for every child by resource id in one fixed order and throws on the first
 * one it cannot find, so a binding exists only when all twenty views are present. The fields are
 * final and assigned once in the private constructor.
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

public final class AppWidgetIncludeBigCardButtonActionBinding implements ViewBinding {
  /**
   * The root passed to bind, returned unchanged by getRoot; bind's cast requires the layout root
   * to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field holds the view bind found under the id written the same way in snake
   * case, for example ivAction1 for R.id.iv_action_1.
   */
  @NonNull
  public final ImageView ivAction1;

  @NonNull
  public final ImageView ivAction2;

  @NonNull
  public final ImageView ivAction3;

  @NonNull
  public final ImageView ivActionChangeImage;

  @NonNull
  public final ImageView ivActionOther1;

  @NonNull
  public final ImageView ivActionOther2;

  /**
   * The eight LinearLayout fields come from ids that bind checks after all six image ids and
   * before any text id.
   */
  @NonNull
  public final LinearLayout llActionChangeLayout;

  @NonNull
  public final LinearLayout llActionLayoutBaoBiao;

  @NonNull
  public final LinearLayout llActionLayoutOther1;

  @NonNull
  public final LinearLayout llActionLayoutOther2;

  @NonNull
  public final LinearLayout llActionLayoutZhangBen;

  @NonNull
  public final LinearLayout llActionLayoutZongLan;

  @NonNull
  public final LinearLayout llBossActionAllLayout;

  @NonNull
  public final LinearLayout llBossActionOtherAllLayout;

  /**
   * The six TextView fields are looked up last in bind, so a missing text view is reported only
   * when every image and layout id was found.
   */
  @NonNull
  public final TextView tvAction1;

  @NonNull
  public final TextView tvAction2;

  @NonNull
  public final TextView tvAction3;

  @NonNull
  public final TextView tvActionChangeText;

  @NonNull
  public final TextView tvActionOther1;

  @NonNull
  public final TextView tvActionOther2;

  /**
   * Private, so bind is the only way to build an instance, and its checks guarantee that none of
   * the twenty arguments is null.
   */
  private AppWidgetIncludeBigCardButtonActionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAction1, @NonNull ImageView ivAction2, @NonNull ImageView ivAction3,
      @NonNull ImageView ivActionChangeImage, @NonNull ImageView ivActionOther1,
      @NonNull ImageView ivActionOther2, @NonNull LinearLayout llActionChangeLayout,
      @NonNull LinearLayout llActionLayoutBaoBiao, @NonNull LinearLayout llActionLayoutOther1,
      @NonNull LinearLayout llActionLayoutOther2, @NonNull LinearLayout llActionLayoutZhangBen,
      @NonNull LinearLayout llActionLayoutZongLan, @NonNull LinearLayout llBossActionAllLayout,
      @NonNull LinearLayout llBossActionOtherAllLayout, @NonNull TextView tvAction1,
      @NonNull TextView tvAction2, @NonNull TextView tvAction3, @NonNull TextView tvActionChangeText,
      @NonNull TextView tvActionOther1, @NonNull TextView tvActionOther2) {
    this.rootView = rootView;
    this.ivAction1 = ivAction1;
    this.ivAction2 = ivAction2;
    this.ivAction3 = ivAction3;
    this.ivActionChangeImage = ivActionChangeImage;
    this.ivActionOther1 = ivActionOther1;
    this.ivActionOther2 = ivActionOther2;
    this.llActionChangeLayout = llActionChangeLayout;
    this.llActionLayoutBaoBiao = llActionLayoutBaoBiao;
    this.llActionLayoutOther1 = llActionLayoutOther1;
    this.llActionLayoutOther2 = llActionLayoutOther2;
    this.llActionLayoutZhangBen = llActionLayoutZhangBen;
    this.llActionLayoutZongLan = llActionLayoutZongLan;
    this.llBossActionAllLayout = llBossActionAllLayout;
    this.llBossActionOtherAllLayout = llBossActionOtherAllLayout;
    this.tvAction1 = tvAction1;
    this.tvAction2 = tvAction2;
    this.tvAction3 = tvAction3;
    this.tvActionChangeText = tvActionChangeText;
    this.tvActionOther1 = tvActionOther1;
    this.tvActionOther2 = tvActionOther2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppWidgetIncludeBigCardButtonActionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached; the
    // caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppWidgetIncludeBigCardButtonActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root and not the parent; the parent
    // still supplies layout params, and addView attaches the root only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.app_widget_include_big_card_button_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppWidgetIncludeBigCardButtonActionBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id for the error message.
    int id;
    // Lookup order sets which id is reported when several are missing: with both iv_action_3 and
    // tv_action_1 absent, the third lookup breaks out with id equal to R.id.iv_action_3, and
    // tv_action_1 is never searched.
    missingId: {
      id = R.id.iv_action_1;
      ImageView ivAction1 = ViewBindings.findChildViewById(rootView, R.id.iv_action_1);
      if (ivAction1 == null) {
        break missingId;
      }

      id = R.id.iv_action_2;
      ImageView ivAction2 = ViewBindings.findChildViewById(rootView, R.id.iv_action_2);
      if (ivAction2 == null) {
        break missingId;
      }

      id = R.id.iv_action_3;
      ImageView ivAction3 = ViewBindings.findChildViewById(rootView, R.id.iv_action_3);
      if (ivAction3 == null) {
        break missingId;
      }

      id = R.id.iv_action_change_image;
      ImageView ivActionChangeImage = ViewBindings.findChildViewById(rootView, R.id.iv_action_change_image);
      if (ivActionChangeImage == null) {
        break missingId;
      }

      id = R.id.iv_action_other_1;
      ImageView ivActionOther1 = ViewBindings.findChildViewById(rootView, R.id.iv_action_other_1);
      if (ivActionOther1 == null) {
        break missingId;
      }

      id = R.id.iv_action_other_2;
      ImageView ivActionOther2 = ViewBindings.findChildViewById(rootView, R.id.iv_action_other_2);
      if (ivActionOther2 == null) {
        break missingId;
      }

      // From here the eight LinearLayout lookups run, each setting id first so a failure here
      // reports that layout's id.
      id = R.id.ll_action_change_layout;
      LinearLayout llActionChangeLayout = ViewBindings.findChildViewById(rootView, R.id.ll_action_change_layout);
      if (llActionChangeLayout == null) {
        break missingId;
      }

      id = R.id.ll_action_layout_bao_biao;
      LinearLayout llActionLayoutBaoBiao = ViewBindings.findChildViewById(rootView, R.id.ll_action_layout_bao_biao);
      if (llActionLayoutBaoBiao == null) {
        break missingId;
      }

      id = R.id.ll_action_layout_other_1;
      LinearLayout llActionLayoutOther1 = ViewBindings.findChildViewById(rootView, R.id.ll_action_layout_other_1);
      if (llActionLayoutOther1 == null) {
        break missingId;
      }

      id = R.id.ll_action_layout_other_2;
      LinearLayout llActionLayoutOther2 = ViewBindings.findChildViewById(rootView, R.id.ll_action_layout_other_2);
      if (llActionLayoutOther2 == null) {
        break missingId;
      }

      id = R.id.ll_action_layout_zhang_ben;
      LinearLayout llActionLayoutZhangBen = ViewBindings.findChildViewById(rootView, R.id.ll_action_layout_zhang_ben);
      if (llActionLayoutZhangBen == null) {
        break missingId;
      }

      id = R.id.ll_action_layout_zong_lan;
      LinearLayout llActionLayoutZongLan = ViewBindings.findChildViewById(rootView, R.id.ll_action_layout_zong_lan);
      if (llActionLayoutZongLan == null) {
        break missingId;
      }

      id = R.id.ll_boss_action_all_layout;
      LinearLayout llBossActionAllLayout = ViewBindings.findChildViewById(rootView, R.id.ll_boss_action_all_layout);
      if (llBossActionAllLayout == null) {
        break missingId;
      }

      id = R.id.ll_boss_action_other_all_layout;
      LinearLayout llBossActionOtherAllLayout = ViewBindings.findChildViewById(rootView, R.id.ll_boss_action_other_all_layout);
      if (llBossActionOtherAllLayout == null) {
        break missingId;
      }

      // Text view lookups begin here; reaching this point means all six image views and eight
      // layouts were found.
      id = R.id.tv_action_1;
      TextView tvAction1 = ViewBindings.findChildViewById(rootView, R.id.tv_action_1);
      if (tvAction1 == null) {
        break missingId;
      }

      id = R.id.tv_action_2;
      TextView tvAction2 = ViewBindings.findChildViewById(rootView, R.id.tv_action_2);
      if (tvAction2 == null) {
        break missingId;
      }

      id = R.id.tv_action_3;
      TextView tvAction3 = ViewBindings.findChildViewById(rootView, R.id.tv_action_3);
      if (tvAction3 == null) {
        break missingId;
      }

      id = R.id.tv_action_change_text;
      TextView tvActionChangeText = ViewBindings.findChildViewById(rootView, R.id.tv_action_change_text);
      if (tvActionChangeText == null) {
        break missingId;
      }

      id = R.id.tv_action_other_1;
      TextView tvActionOther1 = ViewBindings.findChildViewById(rootView, R.id.tv_action_other_1);
      if (tvActionOther1 == null) {
        break missingId;
      }

      id = R.id.tv_action_other_2;
      TextView tvActionOther2 = ViewBindings.findChildViewById(rootView, R.id.tv_action_other_2);
      if (tvActionOther2 == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new AppWidgetIncludeBigCardButtonActionBinding((LinearLayout) rootView, ivAction1,
          ivAction2, ivAction3, ivActionChangeImage, ivActionOther1, ivActionOther2,
          llActionChangeLayout, llActionLayoutBaoBiao, llActionLayoutOther1, llActionLayoutOther2,
          llActionLayoutZhangBen, llActionLayoutZongLan, llBossActionAllLayout,
          llBossActionOtherAllLayout, tvAction1, tvAction2, tvAction3, tvActionChangeText,
          tvActionOther1, tvActionOther2);
    }
    // id still holds the id set before the failed lookup; getResourceName turns it into its
    // package:type/entry name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
