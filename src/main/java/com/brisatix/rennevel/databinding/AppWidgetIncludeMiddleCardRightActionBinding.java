/*
 * Holds typed references to twenty child views inside a layout whose root is a LinearLayout: six
 * ImageViews, eight LinearLayouts and six TextViews. inflate turns the layout resource into a view
 * tree and passes its root to bind, and bind may also be called directly on a tree inflated
 * elsewhere. bind looks up each id in turn and builds the binding only after all twenty succeed,
 * so every public field is non-null and fixed for the binding's life. A failed lookup ends in a
 * NullPointerException naming the missing id rather than in a partial binding.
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

public final class AppWidgetIncludeMiddleCardRightActionBinding implements ViewBinding {
  /**
   * Private root, exposed only through getRoot, whose covariant return type lets callers use it as
   * a LinearLayout without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public fields are final and assigned only in the constructor from bind's checked results,
   * so none can be null or be rebound.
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
   * The twenty view parameters follow the same type-grouped order as the lookups in bind. The
   * positional call at the end of bind must match this order, because swapping two same-typed
   * arguments would still compile and would silently bind the wrong views.
   */
  private AppWidgetIncludeMiddleCardRightActionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAction1, @NonNull ImageView ivAction2, @NonNull ImageView ivAction3,
      @NonNull ImageView ivActionChangeImage, @NonNull ImageView ivActionOther1,
      @NonNull ImageView ivActionOther2, @NonNull LinearLayout llActionChangeLayout,
      @NonNull LinearLayout llActionLayoutBaoBiao, @NonNull LinearLayout llActionLayoutOther1,
      @NonNull LinearLayout llActionLayoutOther2, @NonNull LinearLayout llActionLayoutZhangBen,
      @NonNull LinearLayout llActionLayoutZongLan, @NonNull LinearLayout llBossActionAllLayout,
      @NonNull LinearLayout llBossActionOtherAllLayout, @NonNull TextView tvAction1,
      @NonNull TextView tvAction2, @NonNull TextView tvAction3,
      @NonNull TextView tvActionChangeText, @NonNull TextView tvActionOther1,
      @NonNull TextView tvActionOther2) {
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
  public static AppWidgetIncludeMiddleCardRightActionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is built without parent layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppWidgetIncludeMiddleCardRightActionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. The parent only supplies the root's layout params,
    // and attaching is the separate addView step below, so bind always receives the layout's own
    // root.
    View root = inflater.inflate(R.layout.app_widget_include_middle_card_right_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppWidgetIncludeMiddleCardRightActionBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks from this labeled block straight to the throw. id still holds the id
    // just tried, which is how the message names the view that was not found.
    missingId: {
      id = R.id.iv_action_1;
      // A null result means no view under rootView carries this id.
      ImageView ivAction1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAction1 == null) {
        break missingId;
      }

      id = R.id.iv_action_2;
      ImageView ivAction2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAction2 == null) {
        break missingId;
      }

      id = R.id.iv_action_3;
      ImageView ivAction3 = ViewBindings.findChildViewById(rootView, id);
      if (ivAction3 == null) {
        break missingId;
      }

      id = R.id.iv_action_change_image;
      ImageView ivActionChangeImage = ViewBindings.findChildViewById(rootView, id);
      if (ivActionChangeImage == null) {
        break missingId;
      }

      id = R.id.iv_action_other_1;
      ImageView ivActionOther1 = ViewBindings.findChildViewById(rootView, id);
      if (ivActionOther1 == null) {
        break missingId;
      }

      id = R.id.iv_action_other_2;
      ImageView ivActionOther2 = ViewBindings.findChildViewById(rootView, id);
      if (ivActionOther2 == null) {
        break missingId;
      }

      // From here the lookups switch from ImageView to LinearLayout. The expected type comes from
      // the local variable, so a view of another class under this id fails at the assignment with
      // ClassCastException rather than yielding null.
      id = R.id.ll_action_change_layout;
      LinearLayout llActionChangeLayout = ViewBindings.findChildViewById(rootView, id);
      if (llActionChangeLayout == null) {
        break missingId;
      }

      id = R.id.ll_action_layout_bao_biao;
      LinearLayout llActionLayoutBaoBiao = ViewBindings.findChildViewById(rootView, id);
      if (llActionLayoutBaoBiao == null) {
        break missingId;
      }

      id = R.id.ll_action_layout_other_1;
      LinearLayout llActionLayoutOther1 = ViewBindings.findChildViewById(rootView, id);
      if (llActionLayoutOther1 == null) {
        break missingId;
      }

      id = R.id.ll_action_layout_other_2;
      LinearLayout llActionLayoutOther2 = ViewBindings.findChildViewById(rootView, id);
      if (llActionLayoutOther2 == null) {
        break missingId;
      }

      id = R.id.ll_action_layout_zhang_ben;
      LinearLayout llActionLayoutZhangBen = ViewBindings.findChildViewById(rootView, id);
      if (llActionLayoutZhangBen == null) {
        break missingId;
      }

      id = R.id.ll_action_layout_zong_lan;
      LinearLayout llActionLayoutZongLan = ViewBindings.findChildViewById(rootView, id);
      if (llActionLayoutZongLan == null) {
        break missingId;
      }

      id = R.id.ll_boss_action_all_layout;
      LinearLayout llBossActionAllLayout = ViewBindings.findChildViewById(rootView, id);
      if (llBossActionAllLayout == null) {
        break missingId;
      }

      id = R.id.ll_boss_action_other_all_layout;
      LinearLayout llBossActionOtherAllLayout = ViewBindings.findChildViewById(rootView, id);
      if (llBossActionOtherAllLayout == null) {
        break missingId;
      }

      // The last six lookups fill the TextView fields. Once all of them pass, every one of the
      // twenty arguments for the constructor is known to be non-null.
      id = R.id.tv_action_1;
      TextView tvAction1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAction1 == null) {
        break missingId;
      }

      id = R.id.tv_action_2;
      TextView tvAction2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAction2 == null) {
        break missingId;
      }

      id = R.id.tv_action_3;
      TextView tvAction3 = ViewBindings.findChildViewById(rootView, id);
      if (tvAction3 == null) {
        break missingId;
      }

      id = R.id.tv_action_change_text;
      TextView tvActionChangeText = ViewBindings.findChildViewById(rootView, id);
      if (tvActionChangeText == null) {
        break missingId;
      }

      id = R.id.tv_action_other_1;
      TextView tvActionOther1 = ViewBindings.findChildViewById(rootView, id);
      if (tvActionOther1 == null) {
        break missingId;
      }

      id = R.id.tv_action_other_2;
      TextView tvActionOther2 = ViewBindings.findChildViewById(rootView, id);
      if (tvActionOther2 == null) {
        break missingId;
      }

      // The layout's root element must be a LinearLayout; any other root makes this cast throw
      // ClassCastException.
      return new AppWidgetIncludeMiddleCardRightActionBinding((LinearLayout) rootView, ivAction1,
          ivAction2, ivAction3, ivActionChangeImage, ivActionOther1, ivActionOther2,
          llActionChangeLayout, llActionLayoutBaoBiao, llActionLayoutOther1, llActionLayoutOther2,
          llActionLayoutZhangBen, llActionLayoutZongLan, llBossActionAllLayout,
          llBossActionOtherAllLayout, tvAction1, tvAction2, tvAction3, tvActionChangeText,
          tvActionOther1, tvActionOther2);
    }
    // For example, if iv_action_change_image is missing, the three iv_action lookups succeed and
    // the fourth breaks with id set to R.id.iv_action_change_image. The message ends with
    // "id/iv_action_change_image", and the remaining sixteen lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
