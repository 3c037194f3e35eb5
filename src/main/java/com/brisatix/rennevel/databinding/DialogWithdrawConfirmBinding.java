/*
 * Binds the dialog_withdraw_confirm layout, with a RelativeLayout top view, to typed fields.
 * Either inflate call creates the tree and passes the root to bind. bind looks up five children:
 * four TextViews and the LinearLayout that groups the amount. It builds the object only if all
 * five are present. Every field is final and non-null, and the class never writes to the views, so
 * the caller fills them after binding.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;

public final class DialogWithdrawConfirmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogWithdrawConfirmContentAmount;

  /**
   * The amount and its layout are bound separately, so callers can change the amount text or act
   * on the whole amount row as one view.
   */
  @NonNull
  public final LinearLayout dialogWithdrawConfirmContentAmountLayout;

  @NonNull
  public final TextView dialogWithdrawConfirmContentPrefix;

  @NonNull
  public final TextView dialogWithdrawConfirmContentSplit;

  @NonNull
  public final TextView dialogWithdrawConfirmContentTip;

  private DialogWithdrawConfirmBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dialogWithdrawConfirmContentAmount,
      @NonNull LinearLayout dialogWithdrawConfirmContentAmountLayout,
      @NonNull TextView dialogWithdrawConfirmContentPrefix,
      @NonNull TextView dialogWithdrawConfirmContentSplit,
      @NonNull TextView dialogWithdrawConfirmContentTip) {
    this.rootView = rootView;
    this.dialogWithdrawConfirmContentAmount = dialogWithdrawConfirmContentAmount;
    this.dialogWithdrawConfirmContentAmountLayout = dialogWithdrawConfirmContentAmountLayout;
    this.dialogWithdrawConfirmContentPrefix = dialogWithdrawConfirmContentPrefix;
    this.dialogWithdrawConfirmContentSplit = dialogWithdrawConfirmContentSplit;
    this.dialogWithdrawConfirmContentTip = dialogWithdrawConfirmContentTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWithdrawConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWithdrawConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own RelativeLayout root. Attaching is
    // done afterwards only if the caller asked for it.
    View root = inflater.inflate(R.layout.dialog_withdraw_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWithdrawConfirmBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so the code after it can still read the last id
    // searched.
    int id;
    missingId: {
      // The lookups run in a fixed order and end at the first miss. If the amount and amount
      // layout are found but the prefix is not, id holds dialog_withdraw_confirm_content_prefix
      // and the split and tip are never searched.
      id = R.id.dialog_withdraw_confirm_content_amount;
      TextView dialogWithdrawConfirmContentAmount = ViewBindings.findChildViewById(rootView, id);
      if (dialogWithdrawConfirmContentAmount == null) {
        break missingId;
      }

      id = R.id.dialog_withdraw_confirm_content_amount_layout;
      // The generic lookup takes its type from the variable, so a view with this id that is not a
      // LinearLayout throws a ClassCastException here.
      LinearLayout dialogWithdrawConfirmContentAmountLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogWithdrawConfirmContentAmountLayout == null) {
        break missingId;
      }

      id = R.id.dialog_withdraw_confirm_content_prefix;
      TextView dialogWithdrawConfirmContentPrefix = ViewBindings.findChildViewById(rootView, id);
      if (dialogWithdrawConfirmContentPrefix == null) {
        break missingId;
      }

      id = R.id.dialog_withdraw_confirm_content_split;
      TextView dialogWithdrawConfirmContentSplit = ViewBindings.findChildViewById(rootView, id);
      if (dialogWithdrawConfirmContentSplit == null) {
        break missingId;
      }

      id = R.id.dialog_withdraw_confirm_content_tip;
      TextView dialogWithdrawConfirmContentTip = ViewBindings.findChildViewById(rootView, id);
      if (dialogWithdrawConfirmContentTip == null) {
        break missingId;
      }

      // Reached only when all five views exist. The root is cast to RelativeLayout, which fails
      // for any other top view class.
      return new DialogWithdrawConfirmBinding((RelativeLayout) rootView,
          dialogWithdrawConfirmContentAmount, dialogWithdrawConfirmContentAmountLayout,
          dialogWithdrawConfirmContentPrefix, dialogWithdrawConfirmContentSplit,
          dialogWithdrawConfirmContentTip);
    }
    // getResourceName gives the readable name of the first missing id, and that name is appended
    // to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
