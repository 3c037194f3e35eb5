/*
 * Binds the bankcard_manage_fragment layout, rooted at a SwipeWithRecyclerViewPullLayout, to typed
 * fields: one FrameLayout, two LinearLayouts, three RelativeLayouts, two RecyclerViews and seven
 * TextViews. As with the other layouts, inflate feeds bind, and bind looks up every required child
 * by ID before the private constructor runs. An instance therefore exists only when all fifteen
 * lookups succeed. The swipe layout field is the root itself and needs no lookup.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.pull.swipe.SwipeWithRecyclerViewPullLayout;

public final class BankcardManageFragmentBinding implements ViewBinding {
  /**
   * Typed as the swipe layout rather than a plain ViewGroup, so getRoot returns it without a cast.
   */
  @NonNull
  private final SwipeWithRecyclerViewPullLayout rootView;

  @NonNull
  public final TextView bankcardAdd;

  @NonNull
  public final FrameLayout flBankcardList;

  @NonNull
  public final LinearLayout llBankpromo;

  @NonNull
  public final LinearLayout llChangeAccount;

  @NonNull
  public final RelativeLayout rlArc;

  @NonNull
  public final RelativeLayout rlBankcardAdd;

  @NonNull
  public final RelativeLayout rlBankcardManage;

  @NonNull
  public final RecyclerView rvBankPromo;

  @NonNull
  public final RecyclerView rvBankcardManage;

  @NonNull
  public final SwipeWithRecyclerViewPullLayout srlBankcardManage;

  @NonNull
  public final TextView tvAllCard;

  @NonNull
  public final TextView tvBankpromoTitle;

  @NonNull
  public final TextView tvChangeStatus;

  @NonNull
  public final TextView tvChangeTitle;

  @NonNull
  public final TextView tvMerchantAcquirer;

  @NonNull
  public final TextView tvMorePromo;

  /**
   * The constructor is private, so instances come only from bind, which passes views it has
   * already found to be non-null. The constructor itself does no checks and just stores each
   * reference.
   */
  private BankcardManageFragmentBinding(@NonNull SwipeWithRecyclerViewPullLayout rootView,
      @NonNull TextView bankcardAdd, @NonNull FrameLayout flBankcardList,
      @NonNull LinearLayout llBankpromo, @NonNull LinearLayout llChangeAccount,
      @NonNull RelativeLayout rlArc, @NonNull RelativeLayout rlBankcardAdd,
      @NonNull RelativeLayout rlBankcardManage, @NonNull RecyclerView rvBankPromo,
      @NonNull RecyclerView rvBankcardManage,
      @NonNull SwipeWithRecyclerViewPullLayout srlBankcardManage, @NonNull TextView tvAllCard,
      @NonNull TextView tvBankpromoTitle, @NonNull TextView tvChangeStatus,
      @NonNull TextView tvChangeTitle, @NonNull TextView tvMerchantAcquirer,
      @NonNull TextView tvMorePromo) {
    this.rootView = rootView;
    this.bankcardAdd = bankcardAdd;
    this.flBankcardList = flBankcardList;
    this.llBankpromo = llBankpromo;
    this.llChangeAccount = llChangeAccount;
    this.rlArc = rlArc;
    this.rlBankcardAdd = rlBankcardAdd;
    this.rlBankcardManage = rlBankcardManage;
    this.rvBankPromo = rvBankPromo;
    this.rvBankcardManage = rvBankcardManage;
    this.srlBankcardManage = srlBankcardManage;
    this.tvAllCard = tvAllCard;
    this.tvBankpromoTitle = tvBankpromoTitle;
    this.tvChangeStatus = tvChangeStatus;
    this.tvChangeTitle = tvChangeTitle;
    this.tvMerchantAcquirer = tvMerchantAcquirer;
    this.tvMorePromo = tvMorePromo;
  }

  @Override
  @NonNull
  public SwipeWithRecyclerViewPullLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BankcardManageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate with no parent and no attaching, which leaves adding getRoot() to a
    // container to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankcardManageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so the inflater returns the layout
    // root and bind can cast it. parent.addView then attaches the root, which needs a non-null
    // parent in that case.
    View root = inflater.inflate(R.layout.bankcard_manage_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankcardManageFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so the break that leaves this labeled block
    // carries the failed view's ID out to the error code below. The fifteen checks run in field
    // order, and that order decides which missing view is reported when several are absent.
    missingId: {
      id = R.id.bankcard_add;
      TextView bankcardAdd = ViewBindings.findChildViewById(rootView, id);
      if (bankcardAdd == null) {
        break missingId;
      }

      id = R.id.fl_bankcard_list;
      FrameLayout flBankcardList = ViewBindings.findChildViewById(rootView, id);
      if (flBankcardList == null) {
        break missingId;
      }

      id = R.id.ll_bankpromo;
      LinearLayout llBankpromo = ViewBindings.findChildViewById(rootView, id);
      if (llBankpromo == null) {
        break missingId;
      }

      id = R.id.ll_change_account;
      LinearLayout llChangeAccount = ViewBindings.findChildViewById(rootView, id);
      if (llChangeAccount == null) {
        break missingId;
      }

      id = R.id.rl_arc;
      RelativeLayout rlArc = ViewBindings.findChildViewById(rootView, id);
      if (rlArc == null) {
        break missingId;
      }

      id = R.id.rl_bankcard_add;
      RelativeLayout rlBankcardAdd = ViewBindings.findChildViewById(rootView, id);
      if (rlBankcardAdd == null) {
        break missingId;
      }

      id = R.id.rl_bankcard_manage;
      RelativeLayout rlBankcardManage = ViewBindings.findChildViewById(rootView, id);
      if (rlBankcardManage == null) {
        break missingId;
      }

      id = R.id.rv_bank_promo;
      RecyclerView rvBankPromo = ViewBindings.findChildViewById(rootView, id);
      if (rvBankPromo == null) {
        break missingId;
      }

      id = R.id.rv_bankcard_manage;
      RecyclerView rvBankcardManage = ViewBindings.findChildViewById(rootView, id);
      if (rvBankcardManage == null) {
        break missingId;
      }

      // Assigned between lookups with no null check, because the root is the view passed in. If
      // the root is not a SwipeWithRecyclerViewPullLayout, the cast throws ClassCastException
      // after the first nine lookups have already passed.
      SwipeWithRecyclerViewPullLayout srlBankcardManage = (SwipeWithRecyclerViewPullLayout) rootView;

      id = R.id.tv_all_card;
      TextView tvAllCard = ViewBindings.findChildViewById(rootView, id);
      if (tvAllCard == null) {
        break missingId;
      }

      id = R.id.tv_bankpromo_title;
      TextView tvBankpromoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBankpromoTitle == null) {
        break missingId;
      }

      id = R.id.tv_change_status;
      TextView tvChangeStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeStatus == null) {
        break missingId;
      }

      id = R.id.tv_change_title;
      TextView tvChangeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeTitle == null) {
        break missingId;
      }

      id = R.id.tv_merchant_acquirer;
      TextView tvMerchantAcquirer = ViewBindings.findChildViewById(rootView, id);
      if (tvMerchantAcquirer == null) {
        break missingId;
      }

      id = R.id.tv_more_promo;
      TextView tvMorePromo = ViewBindings.findChildViewById(rootView, id);
      if (tvMorePromo == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument; both casts yield the same object, so
      // rootView and srlBankcardManage are one view.
      return new BankcardManageFragmentBinding((SwipeWithRecyclerViewPullLayout) rootView,
          bankcardAdd, flBankcardList, llBankpromo, llChangeAccount, rlArc, rlBankcardAdd,
          rlBankcardManage, rvBankPromo, rvBankcardManage, srlBankcardManage, tvAllCard,
          tvBankpromoTitle, tvChangeStatus, tvChangeTitle, tvMerchantAcquirer, tvMorePromo);
    }
    // For example, if every view up to tv_change_status is found but tv_change_title is not, id
    // still holds tv_change_title here. The message then ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
