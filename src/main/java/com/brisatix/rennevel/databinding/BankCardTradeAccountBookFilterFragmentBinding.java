/*
 * Binds the root LinearLayout of the bank_card_trade_account_book_filter_fragment resource to a
 * RecyclerView and two TextViews, tvConfirm and tvReset. Both inflate overloads inflate the layout
 * and hand the root to bind. bind looks the ids up in the order rv, tv_confirm, tv_reset and
 * returns an instance only if all three are found.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;

public final class BankCardTradeAccountBookFilterFragmentBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts the passed view to LinearLayout, failing with
   * ClassCastException for any other root type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvReset;

  private BankCardTradeAccountBookFilterFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rv, @NonNull TextView tvConfirm, @NonNull TextView tvReset) {
    this.rootView = rootView;
    this.rv = rv;
    this.tvConfirm = tvConfirm;
    this.tvReset = tvReset;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes have no container to resolve
   * against.
   */
  @NonNull
  public static BankCardTradeAccountBookFilterFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankCardTradeAccountBookFilterFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only to produce layout params; attaching happens below,
    // so passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.bank_card_trade_account_book_filter_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankCardTradeAccountBookFilterFragmentBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // A null lookup breaks out with id still set to that view; if rv is found but tv_confirm is
    // not, the message names tv_confirm even when tv_reset is also absent.
    missingId: {
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      return new BankCardTradeAccountBookFilterFragmentBinding((LinearLayout) rootView, rv,
          tvConfirm, tvReset);
    }
    // The resource name, of the form package:id/entry, makes the missing view identifiable in the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
