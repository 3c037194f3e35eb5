/*
 * Binds the account_book_sort_filter layout, a LinearLayout root holding two SUIIcon views and
 * three LinearLayout views, to typed fields. It can be created directly through inflate or, as in
 * the account book fragment binding, through bind on an included view; in that case its exception
 * surfaces from the outer bind.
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

import com.weltanix.ui.widget.SUIIcon;
import com.brisatix.rennevel.R;

public final class AccountBookSortFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SUIIcon ivFilter;

  @NonNull
  public final SUIIcon ivSort;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final LinearLayout llSort;

  @NonNull
  public final LinearLayout llSortFilter;

  /**
   * Only bind calls this constructor, after each of the five lookups has returned a view.
   */
  private AccountBookSortFilterBinding(@NonNull LinearLayout rootView, @NonNull SUIIcon ivFilter,
      @NonNull SUIIcon ivSort, @NonNull LinearLayout llFilter, @NonNull LinearLayout llSort,
      @NonNull LinearLayout llSortFilter) {
    this.rootView = rootView;
    this.ivFilter = ivFilter;
    this.ivSort = ivSort;
    this.llFilter = llFilter;
    this.llSort = llSort;
    this.llSortFilter = llSortFilter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountBookSortFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountBookSortFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, and the addView below is the only place where the root
    // joins parent.
    View root = inflater.inflate(R.layout.account_book_sort_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountBookSortFilterBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.iv_filter;
      SUIIcon ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.iv_sort;
      SUIIcon ivSort = ViewBindings.findChildViewById(rootView, id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.ll_filter;
      LinearLayout llFilter = ViewBindings.findChildViewById(rootView, id);
      if (llFilter == null) {
        break missingId;
      }

      id = R.id.ll_sort;
      LinearLayout llSort = ViewBindings.findChildViewById(rootView, id);
      if (llSort == null) {
        break missingId;
      }

      // Unlike the root field, this view comes from a lookup by id and must exist for bind to
      // succeed.
      id = R.id.ll_sort_filter;
      LinearLayout llSortFilter = ViewBindings.findChildViewById(rootView, id);
      if (llSortFilter == null) {
        break missingId;
      }

      return new AccountBookSortFilterBinding((LinearLayout) rootView, ivFilter, ivSort, llFilter,
          llSort, llSortFilter);
    }
    // With iv_filter missing, id is still R.id.iv_filter, the first id checked, and none of the
    // other four ids are looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
