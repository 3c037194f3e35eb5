/*
 * Binds the withdraw_card_detail_select_fragment layout, a LinearLayout root holding one
 * RecyclerView. The inflate methods feed bind, which looks up the list by id and throws if the
 * layout lacks it. The rlvDetail field is therefore never null.
 */
package com.brisatix.refactoring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.refactoring.R;

public final class WithdrawCardDetailSelectFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rlvDetail;

  /**
   * Private; bind calls it only after finding the RecyclerView.
   */
  private WithdrawCardDetailSelectFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rlvDetail) {
    this.rootView = rootView;
    this.rlvDetail = rlvDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WithdrawCardDetailSelectFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WithdrawCardDetailSelectFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the LinearLayout root and not the parent;
    // attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.withdraw_card_detail_select_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawCardDetailSelectFragmentBinding bind(@NonNull View rootView) {
    // On a missing view, break out with id holding that view's id.
    int id;
    // Reaching the code after this block means only that rlv_detail was not found.
    missingId: {
      id = R.id.rlv_detail;
      RecyclerView rlvDetail = ViewBindings.findChildViewById(rootView, id);
      if (rlvDetail == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a LinearLayout.
      return new WithdrawCardDetailSelectFragmentBinding((LinearLayout) rootView, rlvDetail);
    }
    // The message names the missing view as package:id/rlv_detail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
