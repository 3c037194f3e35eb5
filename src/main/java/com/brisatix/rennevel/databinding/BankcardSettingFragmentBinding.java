/*
 * Binds the bank-card settings layout, which holds two text views, three WTTView rows and a nested
 * binding for an embedded bank-card item, all looked up once in bind. The embedded item is found
 * by its container id and then handed to BankcardManageItemBinding.bind. This binding therefore
 * fails if either the outer layout or the item layout lacks a required view. inflate inflates the
 * layout without attaching it, adds it to the parent when asked, and then delegates to bind.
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
import com.brisatix.ui.widget.WTTView;

public final class BankcardSettingFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A complete item binding whose own root is the view found under R.id.bankcard_info.
   */
  @NonNull
  public final BankcardManageItemBinding bankcardInfo;

  @NonNull
  public final TextView bankcardSettingSet;

  @NonNull
  public final TextView bankcardSettingUnbind;

  @NonNull
  public final LinearLayout llContainerBankDetail;

  @NonNull
  public final WTTView wttBankName;

  @NonNull
  public final WTTView wttBranchName;

  @NonNull
  public final WTTView wttValidTime;

  private BankcardSettingFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull BankcardManageItemBinding bankcardInfo, @NonNull TextView bankcardSettingSet,
      @NonNull TextView bankcardSettingUnbind, @NonNull LinearLayout llContainerBankDetail,
      @NonNull WTTView wttBankName, @NonNull WTTView wttBranchName, @NonNull WTTView wttValidTime) {
    this.rootView = rootView;
    this.bankcardInfo = bankcardInfo;
    this.bankcardSettingSet = bankcardSettingSet;
    this.bankcardSettingUnbind = bankcardSettingUnbind;
    this.llContainerBankDetail = llContainerBankDetail;
    this.wttBankName = wttBankName;
    this.wttBranchName = wttBranchName;
    this.wttValidTime = wttValidTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BankcardSettingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankcardSettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bankcard_setting_fragment, parent, false);
    // With attachToParent true, the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankcardSettingFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bankcard_info;
      View bankcardInfo = ViewBindings.findChildViewById(rootView, id);
      if (bankcardInfo == null) {
        break missingId;
      }
      // This runs before the remaining outer lookups. If the embedded item lacks one of its views,
      // that bind throws its own NullPointerException naming the inner id, and this method never
      // reaches its later checks.
      BankcardManageItemBinding bankcardInfo1 = BankcardManageItemBinding.bind(bankcardInfo);

      id = R.id.bankcard_setting_set;
      TextView bankcardSettingSet = ViewBindings.findChildViewById(rootView, id);
      if (bankcardSettingSet == null) {
        break missingId;
      }

      id = R.id.bankcard_setting_unbind;
      TextView bankcardSettingUnbind = ViewBindings.findChildViewById(rootView, id);
      if (bankcardSettingUnbind == null) {
        break missingId;
      }

      // This view is not looked up by id: it is the root cast to LinearLayout. As a result, this
      // field and getRoot return the same object, and id is left unchanged by this step.
      LinearLayout llContainerBankDetail = (LinearLayout) rootView;

      id = R.id.wtt_bank_name;
      WTTView wttBankName = ViewBindings.findChildViewById(rootView, id);
      if (wttBankName == null) {
        break missingId;
      }

      id = R.id.wtt_branch_name;
      WTTView wttBranchName = ViewBindings.findChildViewById(rootView, id);
      if (wttBranchName == null) {
        break missingId;
      }

      id = R.id.wtt_valid_time;
      WTTView wttValidTime = ViewBindings.findChildViewById(rootView, id);
      if (wttValidTime == null) {
        break missingId;
      }

      return new BankcardSettingFragmentBinding((LinearLayout) rootView, bankcardInfo1,
          bankcardSettingSet, bankcardSettingUnbind, llContainerBankDetail, wttBankName,
          wttBranchName, wttValidTime);
    }
    // Only the first missing id in the order checked above is reported. For example, if both
    // wtt_bank_name and wtt_valid_time are absent, the message names wtt_bank_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
