/*
 * Binds the account_book_filter_result_fragment layout: a LinearLayout root holding a
 * RecyclerView, text views, a WRefreshLayout, two RelativeLayout groups and an included layout.
 * inflate builds the view tree and hands it to bind, which looks up seventeen views by id in a
 * fixed order and is the only caller of the private constructor. One of them is not stored as a
 * View: its root goes to AccountBookSortFilterBinding.bind and the resulting nested binding is
 * kept instead, so the included layout's views are reached through that field. The first missing
 * id makes bind throw a NullPointerException naming it.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.pull.swipe.WRefreshLayout;

public final class AccountBookFilterResultFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView accountBookFilterEmpty;

    @NonNull
    public final RecyclerView accountBookFilterResult;

    /**
     * Holds the nested binding made from the included layout's root, not the root View itself.
     */
    @NonNull
    public final AccountBookSortFilterBinding accountBookSortFilter;

    @NonNull
    public final LinearLayout llHeader;

    /**
     * Typed WRefreshLayout here, while the map screen binding uses the same id name refresh_layout
     * for a different pull-layout type; each id is resolved only inside its own root.
     */
    @NonNull
    public final WRefreshLayout refreshLayout;

    @NonNull
    public final RelativeLayout rlRechargeHead;

    @NonNull
    public final RelativeLayout rlTradeHead;

    /**
     * tvRechargeAmount and tvTradeMoney are declared as AppCompatTextView while every other text
     * field is a plain TextView.
     */
    @NonNull
    public final AppCompatTextView tvRechargeAmount;

    @NonNull
    public final TextView tvRechargeAmountHead;

    @NonNull
    public final TextView tvRechargeHeadYuan;

    @NonNull
    public final TextView tvRechargeNum;

    @NonNull
    public final TextView tvRechargeNumHead;

    @NonNull
    public final TextView tvTradeHeadYuan;

    @NonNull
    public final AppCompatTextView tvTradeMoney;

    @NonNull
    public final TextView tvTradeMoneyHead;

    @NonNull
    public final TextView tvTradeNum;

    @NonNull
    public final TextView tvTradeNumHead;

    /**
     * Takes eighteen arguments in field order; only bind calls it, after every lookup has
     * succeeded.
     */
    private AccountBookFilterResultFragmentBinding(@NonNull LinearLayout rootView,
            @NonNull TextView accountBookFilterEmpty,
            @NonNull RecyclerView accountBookFilterResult,
            @NonNull AccountBookSortFilterBinding accountBookSortFilter,
            @NonNull LinearLayout llHeader, @NonNull WRefreshLayout refreshLayout,
            @NonNull RelativeLayout rlRechargeHead, @NonNull RelativeLayout rlTradeHead,
            @NonNull AppCompatTextView tvRechargeAmount, @NonNull TextView tvRechargeAmountHead,
            @NonNull TextView tvRechargeHeadYuan, @NonNull TextView tvRechargeNum,
            @NonNull TextView tvRechargeNumHead, @NonNull TextView tvTradeHeadYuan,
            @NonNull AppCompatTextView tvTradeMoney, @NonNull TextView tvTradeMoneyHead,
            @NonNull TextView tvTradeNum, @NonNull TextView tvTradeNumHead) {
        this.rootView = rootView;
        this.accountBookFilterEmpty = accountBookFilterEmpty;
        this.accountBookFilterResult = accountBookFilterResult;
        this.accountBookSortFilter = accountBookSortFilter;
        this.llHeader = llHeader;
        this.refreshLayout = refreshLayout;
        this.rlRechargeHead = rlRechargeHead;
        this.rlTradeHead = rlTradeHead;
        this.tvRechargeAmount = tvRechargeAmount;
        this.tvRechargeAmountHead = tvRechargeAmountHead;
        this.tvRechargeHeadYuan = tvRechargeHeadYuan;
        this.tvRechargeNum = tvRechargeNum;
        this.tvRechargeNumHead = tvRechargeNumHead;
        this.tvTradeHeadYuan = tvTradeHeadYuan;
        this.tvTradeMoney = tvTradeMoney;
        this.tvTradeMoneyHead = tvTradeMoneyHead;
        this.tvTradeNum = tvTradeNum;
        this.tvTradeNumHead = tvTradeNumHead;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AccountBookFilterResultFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is left detached without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AccountBookFilterResultFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false so the layout root, not the parent, comes back for bind to use.
        View root = inflater.inflate(R.layout.account_book_filter_result_fragment, parent, false);
        // addView is called on parent directly, so a true attachToParent needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AccountBookFilterResultFragmentBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id left in "id" for the error message.
        int id;
        // Seventeen lookups run in field order; a break leaves id at the failed one, e.g. with
        // ll_header absent, id is R.id.ll_header and the thirteen lookups after it are skipped.
        missingId: {
            id = R.id.account_book_filter_empty;
            TextView accountBookFilterEmpty = ViewBindings.findChildViewById(rootView, id);
            if (accountBookFilterEmpty == null) {
                break missingId;
            }

            id = R.id.account_book_filter_result;
            RecyclerView accountBookFilterResult = ViewBindings.findChildViewById(rootView, id);
            if (accountBookFilterResult == null) {
                break missingId;
            }

            id = R.id.account_book_sort_filter;
            // Found as a plain View because it is only needed as the root for the nested bind call
            // below.
            View accountBookSortFilter = ViewBindings.findChildViewById(rootView, id);
            if (accountBookSortFilter == null) {
                break missingId;
            }
            // The nested bind runs right after its root is found, before ll_header and the later
            // views are looked up.
            AccountBookSortFilterBinding binding_accountBookSortFilter = AccountBookSortFilterBinding.bind(accountBookSortFilter);

            id = R.id.ll_header;
            LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
            if (llHeader == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            WRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rl_recharge_head;
            RelativeLayout rlRechargeHead = ViewBindings.findChildViewById(rootView, id);
            if (rlRechargeHead == null) {
                break missingId;
            }

            id = R.id.rl_trade_head;
            RelativeLayout rlTradeHead = ViewBindings.findChildViewById(rootView, id);
            if (rlTradeHead == null) {
                break missingId;
            }

            id = R.id.tv_recharge_amount;
            AppCompatTextView tvRechargeAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvRechargeAmount == null) {
                break missingId;
            }

            id = R.id.tv_recharge_amount_head;
            TextView tvRechargeAmountHead = ViewBindings.findChildViewById(rootView, id);
            if (tvRechargeAmountHead == null) {
                break missingId;
            }

            id = R.id.tv_recharge_head_yuan;
            TextView tvRechargeHeadYuan = ViewBindings.findChildViewById(rootView, id);
            if (tvRechargeHeadYuan == null) {
                break missingId;
            }

            id = R.id.tv_recharge_num;
            TextView tvRechargeNum = ViewBindings.findChildViewById(rootView, id);
            if (tvRechargeNum == null) {
                break missingId;
            }

            id = R.id.tv_recharge_num_head;
            TextView tvRechargeNumHead = ViewBindings.findChildViewById(rootView, id);
            if (tvRechargeNumHead == null) {
                break missingId;
            }

            id = R.id.tv_trade_head_yuan;
            TextView tvTradeHeadYuan = ViewBindings.findChildViewById(rootView, id);
            if (tvTradeHeadYuan == null) {
                break missingId;
            }

            id = R.id.tv_trade_money;
            AppCompatTextView tvTradeMoney = ViewBindings.findChildViewById(rootView, id);
            if (tvTradeMoney == null) {
                break missingId;
            }

            id = R.id.tv_trade_money_head;
            TextView tvTradeMoneyHead = ViewBindings.findChildViewById(rootView, id);
            if (tvTradeMoneyHead == null) {
                break missingId;
            }

            id = R.id.tv_trade_num;
            TextView tvTradeNum = ViewBindings.findChildViewById(rootView, id);
            if (tvTradeNum == null) {
                break missingId;
            }

            id = R.id.tv_trade_num_head;
            TextView tvTradeNumHead = ViewBindings.findChildViewById(rootView, id);
            if (tvTradeNumHead == null) {
                break missingId;
            }

            // Passes binding_accountBookSortFilter, not the raw View, in the sort-filter slot; the
            // cast assumes a LinearLayout root and throws ClassCastException otherwise.
            return new AccountBookFilterResultFragmentBinding((LinearLayout) rootView,
                    accountBookFilterEmpty, accountBookFilterResult, binding_accountBookSortFilter,
                    llHeader, refreshLayout, rlRechargeHead, rlTradeHead, tvRechargeAmount,
                    tvRechargeAmountHead, tvRechargeHeadYuan, tvRechargeNum, tvRechargeNumHead,
                    tvTradeHeadYuan, tvTradeMoney, tvTradeMoneyHead, tvTradeNum, tvTradeNumHead);
        }
        // Reached only through a break, so id holds the id of the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
