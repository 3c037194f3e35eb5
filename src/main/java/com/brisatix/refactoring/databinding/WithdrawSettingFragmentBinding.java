/*
 * Binds the withdraw_setting_fragment layout, a LinearLayout root with three WTRView rows and two
 * TextViews. Both inflate methods produce the view tree and hand it to bind. bind resolves the
 * five children by id in the order they are declared. It either returns a binding whose public
 * fields are all non-null or throws for the first child it cannot find.
 */
package com.brisatix.refactoring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.refactoring.R;
import com.brisatix.ui.widget.WTRView;

public final class WithdrawSettingFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WTRView fragSettingServiceNotice;

  @NonNull
  public final TextView fragSettingServiceNoticeTip;

  @NonNull
  public final WTRView fragSettingWithdrawAuto;

  @NonNull
  public final TextView fragSettingWithdrawAutoHint;

  @NonNull
  public final WTRView fragSettingWithdrawSplit;

  /**
   * Private; bind supplies all five views once each lookup has succeeded.
   */
  private WithdrawSettingFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull WTRView fragSettingServiceNotice, @NonNull TextView fragSettingServiceNoticeTip,
      @NonNull WTRView fragSettingWithdrawAuto, @NonNull TextView fragSettingWithdrawAutoHint,
      @NonNull WTRView fragSettingWithdrawSplit) {
    this.rootView = rootView;
    this.fragSettingServiceNotice = fragSettingServiceNotice;
    this.fragSettingServiceNoticeTip = fragSettingServiceNoticeTip;
    this.fragSettingWithdrawAuto = fragSettingWithdrawAuto;
    this.fragSettingWithdrawAutoHint = fragSettingWithdrawAutoHint;
    this.fragSettingWithdrawSplit = fragSettingWithdrawSplit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WithdrawSettingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and its layout parameters are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WithdrawSettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that bind gets the LinearLayout root; attachToParent true
    // then calls addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.withdraw_setting_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first absent id. For example, if both hint
   * TextViews are missing, only frag_setting_service_notice_tip is reported because it is checked
   * first.
   */
  @NonNull
  public static WithdrawSettingFragmentBinding bind(@NonNull View rootView) {
    // On a missing view, break out with id holding that view's id.
    int id;
    missingId: {
      id = R.id.frag_setting_service_notice;
      // The assignment to WTRView fails with ClassCastException if this id belongs to a view of
      // another class, before the null check is reached.
      WTRView fragSettingServiceNotice = ViewBindings.findChildViewById(rootView, id);
      if (fragSettingServiceNotice == null) {
        break missingId;
      }

      id = R.id.frag_setting_service_notice_tip;
      TextView fragSettingServiceNoticeTip = ViewBindings.findChildViewById(rootView, id);
      if (fragSettingServiceNoticeTip == null) {
        break missingId;
      }

      id = R.id.frag_setting_withdraw_auto;
      WTRView fragSettingWithdrawAuto = ViewBindings.findChildViewById(rootView, id);
      if (fragSettingWithdrawAuto == null) {
        break missingId;
      }

      id = R.id.frag_setting_withdraw_auto_hint;
      TextView fragSettingWithdrawAutoHint = ViewBindings.findChildViewById(rootView, id);
      if (fragSettingWithdrawAutoHint == null) {
        break missingId;
      }

      id = R.id.frag_setting_withdraw_split;
      WTRView fragSettingWithdrawSplit = ViewBindings.findChildViewById(rootView, id);
      if (fragSettingWithdrawSplit == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the given view is a LinearLayout.
      return new WithdrawSettingFragmentBinding((LinearLayout) rootView, fragSettingServiceNotice,
          fragSettingServiceNoticeTip, fragSettingWithdrawAuto, fragSettingWithdrawAutoHint,
          fragSettingWithdrawSplit);
    }
    // getResourceName gives the full package:type/entry name, so the message shows exactly which
    // id the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
