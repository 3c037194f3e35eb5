/*
 * Binds the ten required views of the account_book_refund_fragment layout, whose root is a
 * RelativeLayout, to typed public fields. Both inflate overloads go through bind, which checks the
 * ids one after another in a fixed order and builds the binding only when all are present. A
 * missing id stops the search at once with a NullPointerException naming that resource, so later
 * ids are never checked. No nested bindings are made here; every field holds a plain view.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltanix.ui.widget.field.SUIFieldBase;
import com.weltanix.ui.widget.forms.SUIFormsItem;
import com.weltanix.ui.widget.keyboard.SUIKeyboardView;
import com.brisatix.rennevel.R;
import com.brisatix.ui.widget.WTTView;

public final class AccountBookRefundFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WTTView fragRefundAmount;

  @NonNull
  public final Button fragRefundConfrim;

  @NonNull
  public final SUIFieldBase fragRefundFee;

  @NonNull
  public final WTTView fragRefundOrderSn;

  @NonNull
  public final WTTView fragRefundOrderStore;

  @NonNull
  public final TextView fragRefundRefundPrompt;

  @NonNull
  public final SUIFormsItem fragRefundRefundStore;

  @NonNull
  public final EditText fragRefundRemark;

  @NonNull
  public final WTTView fragRefundSingleStore;

  @NonNull
  public final SUIKeyboardView keyboardView;

  /**
   * This constructor only stores references; all null checks have already happened in bind.
   */
  private AccountBookRefundFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull WTTView fragRefundAmount, @NonNull Button fragRefundConfrim,
      @NonNull SUIFieldBase fragRefundFee, @NonNull WTTView fragRefundOrderSn,
      @NonNull WTTView fragRefundOrderStore, @NonNull TextView fragRefundRefundPrompt,
      @NonNull SUIFormsItem fragRefundRefundStore, @NonNull EditText fragRefundRemark,
      @NonNull WTTView fragRefundSingleStore, @NonNull SUIKeyboardView keyboardView) {
    this.rootView = rootView;
    this.fragRefundAmount = fragRefundAmount;
    this.fragRefundConfrim = fragRefundConfrim;
    this.fragRefundFee = fragRefundFee;
    this.fragRefundOrderSn = fragRefundOrderSn;
    this.fragRefundOrderStore = fragRefundOrderStore;
    this.fragRefundRefundPrompt = fragRefundRefundPrompt;
    this.fragRefundRefundStore = fragRefundRefundStore;
    this.fragRefundRemark = fragRefundRemark;
    this.fragRefundSingleStore = fragRefundSingleStore;
    this.keyboardView = keyboardView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountBookRefundFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no container layout parameters and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated detached; when attachToParent is true the root is added to
   * parent afterwards, which requires a non-null parent.
   */
  @NonNull
  public static AccountBookRefundFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.account_book_refund_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView should be the root inflated from account_book_refund_fragment; the final cast throws
   * ClassCastException if it is not a RelativeLayout.
   */
  @NonNull
  public static AccountBookRefundFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.frag_refund_amount;
      // Returns null when no view below rootView carries this id, which triggers the break below.
      WTTView fragRefundAmount = ViewBindings.findChildViewById(rootView, id);
      if (fragRefundAmount == null) {
        break missingId;
      }

      id = R.id.frag_refund_confrim;
      Button fragRefundConfrim = ViewBindings.findChildViewById(rootView, id);
      if (fragRefundConfrim == null) {
        break missingId;
      }

      id = R.id.frag_refund_fee;
      SUIFieldBase fragRefundFee = ViewBindings.findChildViewById(rootView, id);
      if (fragRefundFee == null) {
        break missingId;
      }

      id = R.id.frag_refund_order_sn;
      WTTView fragRefundOrderSn = ViewBindings.findChildViewById(rootView, id);
      if (fragRefundOrderSn == null) {
        break missingId;
      }

      id = R.id.frag_refund_order_store;
      WTTView fragRefundOrderStore = ViewBindings.findChildViewById(rootView, id);
      if (fragRefundOrderStore == null) {
        break missingId;
      }

      id = R.id.frag_refund_refund_prompt;
      TextView fragRefundRefundPrompt = ViewBindings.findChildViewById(rootView, id);
      if (fragRefundRefundPrompt == null) {
        break missingId;
      }

      id = R.id.frag_refund_refund_store;
      SUIFormsItem fragRefundRefundStore = ViewBindings.findChildViewById(rootView, id);
      if (fragRefundRefundStore == null) {
        break missingId;
      }

      id = R.id.frag_refund_remark;
      EditText fragRefundRemark = ViewBindings.findChildViewById(rootView, id);
      if (fragRefundRemark == null) {
        break missingId;
      }

      id = R.id.frag_refund_single_store;
      WTTView fragRefundSingleStore = ViewBindings.findChildViewById(rootView, id);
      if (fragRefundSingleStore == null) {
        break missingId;
      }

      id = R.id.keyboard_view;
      SUIKeyboardView keyboardView = ViewBindings.findChildViewById(rootView, id);
      if (keyboardView == null) {
        break missingId;
      }

      // All ten lookups have succeeded by this point, so each argument is non-null as the
      // constructor requires.
      return new AccountBookRefundFragmentBinding((RelativeLayout) rootView, fragRefundAmount,
          fragRefundConfrim, fragRefundFee, fragRefundOrderSn, fragRefundOrderStore,
          fragRefundRefundPrompt, fragRefundRefundStore, fragRefundRemark, fragRefundSingleStore,
          keyboardView);
    }
    // Example: if frag_refund_remark is absent, the seven lookups before it pass, id is
    // R.id.frag_refund_remark at the break, and the message is the fixed prefix joined with that
    // id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
