/*
 * Binds the frag_account_book_order layout, rooted in a LinearLayout, to a TabLayout and a
 * ViewPager2. inflate builds the layout detached and passes its root to bind. bind finds the tab
 * layout first and the pager second, and throws a NullPointerException naming whichever is missing
 * first. Nothing here links the tabs to the pager; that is left to the caller.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.brisatix.rennevel.R;

public final class FragAccountBookOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout accountBookOrderTabLayout;

  @NonNull
  public final ViewPager2 accountBookOrderViewPager;

  private FragAccountBookOrderBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout accountBookOrderTabLayout,
      @NonNull ViewPager2 accountBookOrderViewPager) {
    this.rootView = rootView;
    this.accountBookOrderTabLayout = accountBookOrderTabLayout;
    this.accountBookOrderViewPager = accountBookOrderViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAccountBookOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAccountBookOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout root instead of parent. With attachToParent true, the root is added
    // on the next line, and parent must not be null.
    View root = inflater.inflate(R.layout.frag_account_book_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAccountBookOrderBinding bind(@NonNull View rootView) {
    int id;
    // If the tab layout is missing, the pager is never looked up and id stays at the tab layout's
    // id for the message.
    missingId: {
      id = R.id.account_book_order_tab_layout;
      TabLayout accountBookOrderTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountBookOrderTabLayout == null) {
        break missingId;
      }

      id = R.id.account_book_order_view_pager;
      ViewPager2 accountBookOrderViewPager = ViewBindings.findChildViewById(rootView, id);
      if (accountBookOrderViewPager == null) {
        break missingId;
      }

      // ClassCastException here if the root is not a LinearLayout.
      return new FragAccountBookOrderBinding((LinearLayout) rootView, accountBookOrderTabLayout,
          accountBookOrderViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
