/*
 * Binds the two required children of the withdraw_empty_fragment layout, a TextView and an
 * ImageView, to final fields behind a LinearLayout root. inflate builds the tree and defers to
 * bind. bind resolves both children by id and throws a NullPointerException naming the first
 * missing one instead of returning a partial binding.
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

public final class WithdrawEmptyFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fragWithdrawFrozenAmount;

  @NonNull
  public final ImageView fragWithdrawNoData;

  private WithdrawEmptyFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fragWithdrawFrozenAmount, @NonNull ImageView fragWithdrawNoData) {
    this.rootView = rootView;
    this.fragWithdrawFrozenAmount = fragWithdrawFrozenAmount;
    this.fragWithdrawNoData = fragWithdrawNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WithdrawEmptyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back with no parent and no layout params from one, so the caller must attach
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WithdrawEmptyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.withdraw_empty_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawEmptyFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // WithdrawFragmentBinding resolves the same id name too. Each binding searches only under
      // the root it is given.
      id = R.id.frag_withdraw_frozen_amount;
      TextView fragWithdrawFrozenAmount = ViewBindings.findChildViewById(rootView, id);
      if (fragWithdrawFrozenAmount == null) {
        break missingId;
      }

      id = R.id.frag_withdraw_no_data;
      ImageView fragWithdrawNoData = ViewBindings.findChildViewById(rootView, id);
      if (fragWithdrawNoData == null) {
        break missingId;
      }

      return new WithdrawEmptyFragmentBinding((LinearLayout) rootView, fragWithdrawFrozenAmount,
          fragWithdrawNoData);
    }
    // If frag_withdraw_frozen_amount is present but frag_withdraw_no_data is not, id holds the
    // second id at this point and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
