/*
 * Holds typed references to the seven required child views of the widget_finance_withdraw_mode
 * layout, whose root must be a RelativeLayout. Both inflate methods end in bind, and bind can also
 * take a view that was inflated elsewhere. bind looks up every child by id and either builds the
 * binding or throws. Because of that, every public field is non-null once an instance exists. The
 * instance holds the views for as long as the caller keeps it and adds no state of its own.
 */
package com.brisatix.refactoring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.refactoring.R;

public final class WidgetFinanceWithdrawModeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView fragWithdrawActionLimitDesc;

  @NonNull
  public final TextView fragWithdrawActionRtFreeChances;

  @NonNull
  public final LinearLayout fragWithdrawActionRtLl;

  @NonNull
  public final ImageView fragWithdrawActionRtQuestion;

  @NonNull
  public final RadioButton fragWithdrawActionRtRatio;

  @NonNull
  public final TextView fragWithdrawActionRtRefund;

  @NonNull
  public final TextView widgetWithdrawModeMinFee;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null before calling this.
   */
  private WidgetFinanceWithdrawModeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView fragWithdrawActionLimitDesc,
      @NonNull TextView fragWithdrawActionRtFreeChances, @NonNull LinearLayout fragWithdrawActionRtLl,
      @NonNull ImageView fragWithdrawActionRtQuestion, @NonNull RadioButton fragWithdrawActionRtRatio,
      @NonNull TextView fragWithdrawActionRtRefund, @NonNull TextView widgetWithdrawModeMinFee) {
    this.rootView = rootView;
    this.fragWithdrawActionLimitDesc = fragWithdrawActionLimitDesc;
    this.fragWithdrawActionRtFreeChances = fragWithdrawActionRtFreeChances;
    this.fragWithdrawActionRtLl = fragWithdrawActionRtLl;
    this.fragWithdrawActionRtQuestion = fragWithdrawActionRtQuestion;
    this.fragWithdrawActionRtRatio = fragWithdrawActionRtRatio;
    this.fragWithdrawActionRtRefund = fragWithdrawActionRtRefund;
    this.widgetWithdrawModeMinFee = widgetWithdrawModeMinFee;
  }

  /**
   * Returns the RelativeLayout that bind received, typed as RelativeLayout rather than View so
   * callers can use it without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the returned root is detached and its layout parameters are not
   * resolved against any container.
   */
  @NonNull
  public static WidgetFinanceWithdrawModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetFinanceWithdrawModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false so the result is the layout's own root rather than the
    // parent, then attaches by hand. If attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.widget_finance_withdraw_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first id that is absent under rootView. The final
   * cast throws ClassCastException if rootView is not a RelativeLayout.
   */
  @NonNull
  public static WidgetFinanceWithdrawModeBinding bind(@NonNull View rootView) {
    // On a missing view, break out with id holding that view's id.
    int id;
    // Each step stores its id before the lookup, so code after this block runs only on a failed
    // lookup and id names that view.
    missingId: {
      id = R.id.frag_withdraw_action_limit_desc;
      TextView fragWithdrawActionLimitDesc = ViewBindings.findChildViewById(rootView, id);
      if (fragWithdrawActionLimitDesc == null) {
        break missingId;
      }

      id = R.id.frag_withdraw_action_rt_free_chances;
      TextView fragWithdrawActionRtFreeChances = ViewBindings.findChildViewById(rootView, id);
      if (fragWithdrawActionRtFreeChances == null) {
        break missingId;
      }

      id = R.id.frag_withdraw_action_rt_ll;
      LinearLayout fragWithdrawActionRtLl = ViewBindings.findChildViewById(rootView, id);
      if (fragWithdrawActionRtLl == null) {
        break missingId;
      }

      id = R.id.frag_withdraw_action_rt_question;
      ImageView fragWithdrawActionRtQuestion = ViewBindings.findChildViewById(rootView, id);
      if (fragWithdrawActionRtQuestion == null) {
        break missingId;
      }

      id = R.id.frag_withdraw_action_rt_ratio;
      RadioButton fragWithdrawActionRtRatio = ViewBindings.findChildViewById(rootView, id);
      if (fragWithdrawActionRtRatio == null) {
        break missingId;
      }

      id = R.id.frag_withdraw_action_rt_refund;
      TextView fragWithdrawActionRtRefund = ViewBindings.findChildViewById(rootView, id);
      if (fragWithdrawActionRtRefund == null) {
        break missingId;
      }

      id = R.id.widget_withdraw_mode_min_fee;
      TextView widgetWithdrawModeMinFee = ViewBindings.findChildViewById(rootView, id);
      if (widgetWithdrawModeMinFee == null) {
        break missingId;
      }

      return new WidgetFinanceWithdrawModeBinding((RelativeLayout) rootView,
          fragWithdrawActionLimitDesc, fragWithdrawActionRtFreeChances, fragWithdrawActionRtLl,
          fragWithdrawActionRtQuestion, fragWithdrawActionRtRatio, fragWithdrawActionRtRefund,
          widgetWithdrawModeMinFee);
    }
    // Converts the numeric id to its package:type/entry name; a missing ratio button, for
    // instance, yields a message ending in id/frag_withdraw_action_rt_ratio.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers of bind and inflate are not forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
