/*
 * Gives typed access to the withdraw_split_advice_dialog layout's RadioButton and tip TextView.
 * The inflate overloads build the view detached, add it to the parent only on request, then
 * delegate to bind. bind resolves both children by ID and fails fast on the first absent one, so a
 * constructed binding never holds null fields.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;

public final class WithdrawSplitAdviceDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton dialogWithdrawSplitAdviceCheck;

  @NonNull
  public final TextView dialogWithdrawSplitAdviceTip;

  private WithdrawSplitAdviceDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton dialogWithdrawSplitAdviceCheck,
      @NonNull TextView dialogWithdrawSplitAdviceTip) {
    this.rootView = rootView;
    this.dialogWithdrawSplitAdviceCheck = dialogWithdrawSplitAdviceCheck;
    this.dialogWithdrawSplitAdviceTip = dialogWithdrawSplitAdviceTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WithdrawSplitAdviceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container is consulted while inflating and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WithdrawSplitAdviceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the explicit addView below rather than by the inflater.
    // Requesting it with a null parent throws there.
    View root = inflater.inflate(R.layout.withdraw_split_advice_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawSplitAdviceDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup first stores its ID, so a break leaves id naming the view that was not found.
    missingId: {
      id = R.id.dialog_withdraw_split_advice_check;
      RadioButton dialogWithdrawSplitAdviceCheck = ViewBindings.findChildViewById(rootView, id);
      if (dialogWithdrawSplitAdviceCheck == null) {
        break missingId;
      }

      id = R.id.dialog_withdraw_split_advice_tip;
      TextView dialogWithdrawSplitAdviceTip = ViewBindings.findChildViewById(rootView, id);
      if (dialogWithdrawSplitAdviceTip == null) {
        break missingId;
      }

      // Requires the layout root to be a RelativeLayout; otherwise the cast throws.
      return new WithdrawSplitAdviceDialogBinding((RelativeLayout) rootView,
          dialogWithdrawSplitAdviceCheck, dialogWithdrawSplitAdviceTip);
    }
    // getResourceName gives the package:type/entry form, so the exception names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
