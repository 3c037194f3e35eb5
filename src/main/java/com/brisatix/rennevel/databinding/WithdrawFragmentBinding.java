/*
 * Binds nineteen child views of the withdraw_fragment layout, whose root is a RelativeLayout, to
 * final fields so callers can reach its text, image, widget and container views directly. inflate
 * creates the view tree and passes its root to bind. bind looks up every child by id, one after
 * another in a fixed order, and runs the private constructor only once all nineteen lookups have
 * returned a view. The first lookup that returns null ends binding with a NullPointerException
 * naming that id, so callers get either a fully populated binding or an exception.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltanix.ui.widget.SUIIcon;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.widget.ad.AdPager;
import com.brisatix.ui.widget.WTTView;

public final class WithdrawFragmentBinding implements ViewBinding {
  /**
   * The other withdraw bindings in this package use LinearLayout roots, but this root is a
   * RelativeLayout. Both getRoot's return type and the cast in bind depend on that.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Assigned once in the constructor from a lookup that bind has already checked for null, so it
   * can be used without null checks.
   */
  @NonNull
  public final AdPager adPagerBankPromo;

  @NonNull
  public final TextView fragWithdrawFrozenAmount;

  @NonNull
  public final ImageView fragWithdrawIcMore;

  @NonNull
  public final ImageView fragWithdrawIcWarn;

  @NonNull
  public final WTTView fragWithdrawIndexActionEntry;

  @NonNull
  public final TextView fragWithdrawIndexAmount;

  @NonNull
  public final WTTView fragWithdrawIndexHistoryEntry;

  @NonNull
  public final WTTView fragWithdrawIndexRecordEntry;

  /**
   * Nested containers such as this LinearLayout are bound just like leaf views. They need not be
   * direct children of the root, because the lookup calls findViewById on each child of the root,
   * which searches that child's whole subtree.
   */
  @NonNull
  public final LinearLayout fragWithdrawLlFrozen;

  @NonNull
  public final TextView fragWithdrawShortcutText;

  @NonNull
  public final SUIIcon ivAmountVisible;

  @NonNull
  public final ImageView ivPlaceHolder;

  @NonNull
  public final LinearLayout llAdPointGroup;

  @NonNull
  public final LinearLayout llTitleTips;

  @NonNull
  public final LinearLayout llWithdrawShortcutText;

  @NonNull
  public final LinearLayout llWithdrawUnable;

  @NonNull
  public final RelativeLayout rlBankPromo;

  @NonNull
  public final TextView tvContentView;

  @NonNull
  public final WTTView wttvWithdrawBankcard;

  /**
   * Parameters are positional and many share a type: five LinearLayout, four TextView, four
   * WTTView and three ImageView. Swapping two of the same type would compile but wire the wrong
   * view, so bind must pass them in declaration order.
   */
  private WithdrawFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull AdPager adPagerBankPromo, @NonNull TextView fragWithdrawFrozenAmount,
      @NonNull ImageView fragWithdrawIcMore, @NonNull ImageView fragWithdrawIcWarn,
      @NonNull WTTView fragWithdrawIndexActionEntry, @NonNull TextView fragWithdrawIndexAmount,
      @NonNull WTTView fragWithdrawIndexHistoryEntry, @NonNull WTTView fragWithdrawIndexRecordEntry,
      @NonNull LinearLayout fragWithdrawLlFrozen, @NonNull TextView fragWithdrawShortcutText,
      @NonNull SUIIcon ivAmountVisible, @NonNull ImageView ivPlaceHolder,
      @NonNull LinearLayout llAdPointGroup, @NonNull LinearLayout llTitleTips,
      @NonNull LinearLayout llWithdrawShortcutText, @NonNull LinearLayout llWithdrawUnable,
      @NonNull RelativeLayout rlBankPromo, @NonNull TextView tvContentView,
      @NonNull WTTView wttvWithdrawBankcard) {
    this.rootView = rootView;
    this.adPagerBankPromo = adPagerBankPromo;
    this.fragWithdrawFrozenAmount = fragWithdrawFrozenAmount;
    this.fragWithdrawIcMore = fragWithdrawIcMore;
    this.fragWithdrawIcWarn = fragWithdrawIcWarn;
    this.fragWithdrawIndexActionEntry = fragWithdrawIndexActionEntry;
    this.fragWithdrawIndexAmount = fragWithdrawIndexAmount;
    this.fragWithdrawIndexHistoryEntry = fragWithdrawIndexHistoryEntry;
    this.fragWithdrawIndexRecordEntry = fragWithdrawIndexRecordEntry;
    this.fragWithdrawLlFrozen = fragWithdrawLlFrozen;
    this.fragWithdrawShortcutText = fragWithdrawShortcutText;
    this.ivAmountVisible = ivAmountVisible;
    this.ivPlaceHolder = ivPlaceHolder;
    this.llAdPointGroup = llAdPointGroup;
    this.llTitleTips = llTitleTips;
    this.llWithdrawShortcutText = llWithdrawShortcutText;
    this.llWithdrawUnable = llWithdrawUnable;
    this.rlBankPromo = rlBankPromo;
    this.tvContentView = tvContentView;
    this.wttvWithdrawBankcard = wttvWithdrawBankcard;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WithdrawFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root's layout params come only from the
    // layout itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WithdrawFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it. The actual attaching
    // is the addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.withdraw_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups follow the alphabetical order of the id names, which is also the field order. When
      // several views are missing, only the first in this order is reported.
      id = R.id.ad_pager_bank_promo;
      AdPager adPagerBankPromo = ViewBindings.findChildViewById(rootView, id);
      if (adPagerBankPromo == null) {
        break missingId;
      }

      // WithdrawEmptyFragmentBinding uses the same id name. Here the view must sit somewhere under
      // this RelativeLayout root, and the result does not depend on that other binding.
      id = R.id.frag_withdraw_frozen_amount;
      TextView fragWithdrawFrozenAmount = ViewBindings.findChildViewById(rootView, id);
      if (fragWithdrawFrozenAmount == null) {
        break missingId;
      }

      id = R.id.frag_withdraw_ic_more;
      ImageView fragWithdrawIcMore = ViewBindings.findChildViewById(rootView, id);
      if (fragWithdrawIcMore == null) {
        break missingId;
      }

      id = R.id.frag_withdraw_ic_warn;
      ImageView fragWithdrawIcWarn = ViewBindings.findChildViewById(rootView, id);
      if (fragWithdrawIcWarn == null) {
        break missingId;
      }

      id = R.id.frag_withdraw_index_action_entry;
      WTTView fragWithdrawIndexActionEntry = ViewBindings.findChildViewById(rootView, id);
      if (fragWithdrawIndexActionEntry == null) {
        break missingId;
      }

      id = R.id.frag_withdraw_index_amount;
      TextView fragWithdrawIndexAmount = ViewBindings.findChildViewById(rootView, id);
      if (fragWithdrawIndexAmount == null) {
        break missingId;
      }

      id = R.id.frag_withdraw_index_history_entry;
      WTTView fragWithdrawIndexHistoryEntry = ViewBindings.findChildViewById(rootView, id);
      if (fragWithdrawIndexHistoryEntry == null) {
        break missingId;
      }

      id = R.id.frag_withdraw_index_record_entry;
      WTTView fragWithdrawIndexRecordEntry = ViewBindings.findChildViewById(rootView, id);
      if (fragWithdrawIndexRecordEntry == null) {
        break missingId;
      }

      id = R.id.frag_withdraw_ll_frozen;
      LinearLayout fragWithdrawLlFrozen = ViewBindings.findChildViewById(rootView, id);
      if (fragWithdrawLlFrozen == null) {
        break missingId;
      }

      id = R.id.frag_withdraw_shortcut_text;
      TextView fragWithdrawShortcutText = ViewBindings.findChildViewById(rootView, id);
      if (fragWithdrawShortcutText == null) {
        break missingId;
      }

      id = R.id.iv_amount_visible;
      // The generic lookup is checked against SUIIcon only by the cast on assignment. A different
      // view class under iv_amount_visible throws ClassCastException rather than the missing-view
      // exception.
      SUIIcon ivAmountVisible = ViewBindings.findChildViewById(rootView, id);
      if (ivAmountVisible == null) {
        break missingId;
      }

      id = R.id.iv_place_holder;
      ImageView ivPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceHolder == null) {
        break missingId;
      }

      id = R.id.ll_ad_point_group;
      LinearLayout llAdPointGroup = ViewBindings.findChildViewById(rootView, id);
      if (llAdPointGroup == null) {
        break missingId;
      }

      id = R.id.ll_title_tips;
      LinearLayout llTitleTips = ViewBindings.findChildViewById(rootView, id);
      if (llTitleTips == null) {
        break missingId;
      }

      id = R.id.ll_withdraw_shortcut_text;
      LinearLayout llWithdrawShortcutText = ViewBindings.findChildViewById(rootView, id);
      if (llWithdrawShortcutText == null) {
        break missingId;
      }

      id = R.id.ll_withdraw_unable;
      LinearLayout llWithdrawUnable = ViewBindings.findChildViewById(rootView, id);
      if (llWithdrawUnable == null) {
        break missingId;
      }

      id = R.id.rl_bank_promo;
      RelativeLayout rlBankPromo = ViewBindings.findChildViewById(rootView, id);
      if (rlBankPromo == null) {
        break missingId;
      }

      id = R.id.tv_content_view;
      TextView tvContentView = ViewBindings.findChildViewById(rootView, id);
      if (tvContentView == null) {
        break missingId;
      }

      id = R.id.wttv_withdraw_bankcard;
      WTTView wttvWithdrawBankcard = ViewBindings.findChildViewById(rootView, id);
      if (wttvWithdrawBankcard == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException even after all
      // nineteen children were found.
      return new WithdrawFragmentBinding((RelativeLayout) rootView, adPagerBankPromo,
          fragWithdrawFrozenAmount, fragWithdrawIcMore, fragWithdrawIcWarn,
          fragWithdrawIndexActionEntry, fragWithdrawIndexAmount, fragWithdrawIndexHistoryEntry,
          fragWithdrawIndexRecordEntry, fragWithdrawLlFrozen, fragWithdrawShortcutText,
          ivAmountVisible, ivPlaceHolder, llAdPointGroup, llTitleTips, llWithdrawShortcutText,
          llWithdrawUnable, rlBankPromo, tvContentView, wttvWithdrawBankcard);
    }
    // For example, if the first eighteen lookups succeed and wttv_withdraw_bankcard is absent, id
    // still holds R.id.wttv_withdraw_bankcard. getResourceName turns it into its full
    // package:type/name form, which then ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
