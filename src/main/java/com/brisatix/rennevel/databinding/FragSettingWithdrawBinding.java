/*
 * Binds the withdraw-settings layout to five typed, final view references that the private
 * constructor sets once. Both inflate overloads end in bind, and bind can also be called on a view
 * inflated elsewhere. bind looks up each id in a fixed order and builds the binding only when all
 * five are found; otherwise it throws a NullPointerException naming the first id it could not
 * find.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;
import com.brisatix.ui.widget.WTRView;

public final class FragSettingWithdrawBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the given root to that class; getRoot returns this
   * same object.
   */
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

  private FragSettingWithdrawBinding(@NonNull LinearLayout rootView,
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
  public static FragSettingWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSettingWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach forced to false lets the inflater take layout params from that
    // container without adding the view, so root is always the layout's own top view. When
    // attaching is asked for, it happens explicitly on the next line.
    View root = inflater.inflate(R.layout.frag_setting_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSettingWithdrawBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so a break leaves id on the first view not found.
    // For example, if only the auto hint is absent, the two service-notice views pass, id ends as
    // the auto-hint id, and that name is reported.
    missingId: {
      id = R.id.frag_setting_service_notice;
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

      return new FragSettingWithdrawBinding((LinearLayout) rootView, fragSettingServiceNotice,
          fragSettingServiceNoticeTip, fragSettingWithdrawAuto, fragSettingWithdrawAutoHint,
          fragSettingWithdrawSplit);
    }
    // Converts the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
