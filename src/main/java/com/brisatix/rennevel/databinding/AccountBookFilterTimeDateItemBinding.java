/*
 * Gives typed access to the two SUIFormsItem children of the account_book_filter_time_date_item
 * layout, whose root is a LinearLayout. Both inflate overloads end in bind, and bind can also take
 * a view that is already inflated. bind looks up each child once, and the binding then holds those
 * same view objects for as long as it lives.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltanix.ui.widget.forms.SUIFormsItem;
import com.brisatix.rennevel.R;

public final class AccountBookFilterTimeDateItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SUIFormsItem accountBookFilterTimeItemEnd;

  @NonNull
  public final SUIFormsItem accountBookFilterTimeItemStart;

  private AccountBookFilterTimeDateItemBinding(@NonNull LinearLayout rootView,
      @NonNull SUIFormsItem accountBookFilterTimeItemEnd,
      @NonNull SUIFormsItem accountBookFilterTimeItemStart) {
    this.rootView = rootView;
    this.accountBookFilterTimeItemEnd = accountBookFilterTimeItemEnd;
    this.accountBookFilterTimeItemStart = accountBookFilterTimeItemStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountBookFilterTimeDateItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false), so the root is built with no container to supply
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountBookFilterTimeDateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params and
    // attaching is done by hand below; passing attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.account_book_filter_time_date_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountBookFilterTimeDateItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id first, so a break leaves id naming the child that was not
    // found. For example, if the start item is absent, id holds
    // R.id.account_book_filter_time_item_start when the exception is built.
    missingId: {
      id = R.id.account_book_filter_time_item_end;
      SUIFormsItem accountBookFilterTimeItemEnd = ViewBindings.findChildViewById(rootView, id);
      if (accountBookFilterTimeItemEnd == null) {
        break missingId;
      }

      id = R.id.account_book_filter_time_item_start;
      SUIFormsItem accountBookFilterTimeItemStart = ViewBindings.findChildViewById(rootView, id);
      if (accountBookFilterTimeItemStart == null) {
        break missingId;
      }

      return new AccountBookFilterTimeDateItemBinding((LinearLayout) rootView,
          accountBookFilterTimeItemEnd, accountBookFilterTimeItemStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
