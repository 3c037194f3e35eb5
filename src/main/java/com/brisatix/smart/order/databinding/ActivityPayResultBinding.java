/*
 * Wraps the pay result screen's view tree in one object whose final fields hold each required
 * child view, so callers reach them without repeated lookups. Both inflate overloads inflate
 * R.layout.activity_pay_result and pass the root to bind; callers that already hold the tree can
 * call bind directly. bind looks up twenty-one child ids in a fixed order and builds a binding
 * only when every one is found. The first absent id ends the search and is reported by its
 * resource name in a NullPointerException. A binding keeps the same view objects for its whole
 * life and holds no other state.
 */
package com.brisatix.smart.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.brisatix.smart.order.R;

/**
 * Final with a private constructor, so the only way to get an instance is through the static
 * factories, and each path to the constructor passes through bind's checks.
 */
public final class ActivityPayResultBinding implements ViewBinding {

    /**
     * Exposed only through getRoot; it is the view bind received, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout cltContent;

    /**
     * A ConstraintLayout Group: changing its visibility changes every view it references, so a set
     * of views can be shown or hidden with one call.
     */
    @NonNull
    public final Group groupPrintBtn;

    @NonNull
    public final Group groupSuccessDetail;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivPayResult;

    @NonNull
    public final LinearLayout llDiscountContent;

    @NonNull
    public final LinearLayout llNoPrinterWarn;

    @NonNull
    public final TextView tvAccountingInfo;

    @NonNull
    public final TextView tvCashContinue;

    @NonNull
    public final TextView tvDiscountInfo;

    @NonNull
    public final TextView tvDiscountTitle;

    @NonNull
    public final TextView tvFailMsg;

    @NonNull
    public final TextView tvPayAmount;

    @NonNull
    public final TextView tvPayResult;

    @NonNull
    public final TextView tvPrintCashBill;

    @NonNull
    public final TextView tvPrintKitchenBill;

    @NonNull
    public final TextView tvSuccessTitle;

    @NonNull
    public final TextView tvTakeNumTitle;

    @NonNull
    public final TextView tvTakeNumber;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvWarnMsg;

    private ActivityPayResultBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout cltContent, @NonNull Group groupPrintBtn,
            @NonNull Group groupSuccessDetail, @NonNull ImageView ivBack,
            @NonNull ImageView ivPayResult, @NonNull LinearLayout llDiscountContent,
            @NonNull LinearLayout llNoPrinterWarn, @NonNull TextView tvAccountingInfo,
            @NonNull TextView tvCashContinue, @NonNull TextView tvDiscountInfo,
            @NonNull TextView tvDiscountTitle, @NonNull TextView tvFailMsg,
            @NonNull TextView tvPayAmount, @NonNull TextView tvPayResult,
            @NonNull TextView tvPrintCashBill, @NonNull TextView tvPrintKitchenBill,
            @NonNull TextView tvSuccessTitle, @NonNull TextView tvTakeNumTitle,
            @NonNull TextView tvTakeNumber, @NonNull TextView tvTitle,
            @NonNull TextView tvWarnMsg) {
        this.rootView = rootView;
        this.cltContent = cltContent;
        this.groupPrintBtn = groupPrintBtn;
        this.groupSuccessDetail = groupSuccessDetail;
        this.ivBack = ivBack;
        this.ivPayResult = ivPayResult;
        this.llDiscountContent = llDiscountContent;
        this.llNoPrinterWarn = llNoPrinterWarn;
        this.tvAccountingInfo = tvAccountingInfo;
        this.tvCashContinue = tvCashContinue;
        this.tvDiscountInfo = tvDiscountInfo;
        this.tvDiscountTitle = tvDiscountTitle;
        this.tvFailMsg = tvFailMsg;
        this.tvPayAmount = tvPayAmount;
        this.tvPayResult = tvPayResult;
        this.tvPrintCashBill = tvPrintCashBill;
        this.tvPrintKitchenBill = tvPrintKitchenBill;
        this.tvSuccessTitle = tvSuccessTitle;
        this.tvTakeNumTitle = tvTakeNumTitle;
        this.tvTakeNumber = tvTakeNumber;
        this.tvTitle = tvTitle;
        this.tvWarnMsg = tvWarnMsg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same root object on every call; every public field is a view inside this
        // tree.
        return rootView;
    }

    /**
     * Passes a null parent, so the root gets no layout params from a container and is not
     * attached; the caller must place getRoot() somewhere itself.
     */
    @NonNull
    public static ActivityPayResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * LayoutInflater.inflate always gets false here, so a given parent only supplies the root's
     * layout params, and the inflated root, not the parent, is what reaches bind. Attaching is a
     * separate addView call, so attachToParent true needs a non-null parent.
     */
    @NonNull
    public static ActivityPayResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_pay_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate paths end in bind, so they share its missing-view check and its exception.
        return bind(root);
    }

    @NonNull
    public static ActivityPayResultBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the resource id
        // of the lookup that failed.
        int id;
        // Every failed lookup breaks out of this block, and full success returns from inside it,
        // so control reaches the code after the block only when a view is missing.
        missingId: {
            // Lookups run in this order and stop at the first null, so only one missing id is ever
            // reported; with both tv_fail_msg and tv_warn_msg absent, the message names
            // tv_fail_msg.
            id = R.id.clt_content;
            ConstraintLayout cltContent = rootView.findViewById(id);
            if (cltContent == null) {
                break missingId;
            }

            id = R.id.group_print_btn;
            Group groupPrintBtn = rootView.findViewById(id);
            if (groupPrintBtn == null) {
                break missingId;
            }

            id = R.id.group_success_detail;
            Group groupSuccessDetail = rootView.findViewById(id);
            if (groupSuccessDetail == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_pay_result;
            ImageView ivPayResult = rootView.findViewById(id);
            if (ivPayResult == null) {
                break missingId;
            }

            id = R.id.ll_discount_content;
            LinearLayout llDiscountContent = rootView.findViewById(id);
            if (llDiscountContent == null) {
                break missingId;
            }

            id = R.id.ll_no_printer_warn;
            LinearLayout llNoPrinterWarn = rootView.findViewById(id);
            if (llNoPrinterWarn == null) {
                break missingId;
            }

            id = R.id.tv_accounting_info;
            TextView tvAccountingInfo = rootView.findViewById(id);
            if (tvAccountingInfo == null) {
                break missingId;
            }

            id = R.id.tv_cash_continue;
            TextView tvCashContinue = rootView.findViewById(id);
            if (tvCashContinue == null) {
                break missingId;
            }

            id = R.id.tv_discount_info;
            TextView tvDiscountInfo = rootView.findViewById(id);
            if (tvDiscountInfo == null) {
                break missingId;
            }

            id = R.id.tv_discount_title;
            TextView tvDiscountTitle = rootView.findViewById(id);
            if (tvDiscountTitle == null) {
                break missingId;
            }

            id = R.id.tv_fail_msg;
            TextView tvFailMsg = rootView.findViewById(id);
            if (tvFailMsg == null) {
                break missingId;
            }

            id = R.id.tv_pay_amount;
            TextView tvPayAmount = rootView.findViewById(id);
            if (tvPayAmount == null) {
                break missingId;
            }

            id = R.id.tv_pay_result;
            TextView tvPayResult = rootView.findViewById(id);
            if (tvPayResult == null) {
                break missingId;
            }

            id = R.id.tv_print_cash_bill;
            TextView tvPrintCashBill = rootView.findViewById(id);
            if (tvPrintCashBill == null) {
                break missingId;
            }

            id = R.id.tv_print_kitchen_bill;
            TextView tvPrintKitchenBill = rootView.findViewById(id);
            if (tvPrintKitchenBill == null) {
                break missingId;
            }

            id = R.id.tv_success_title;
            TextView tvSuccessTitle = rootView.findViewById(id);
            if (tvSuccessTitle == null) {
                break missingId;
            }

            id = R.id.tv_take_num_title;
            TextView tvTakeNumTitle = rootView.findViewById(id);
            if (tvTakeNumTitle == null) {
                break missingId;
            }

            id = R.id.tv_take_number;
            TextView tvTakeNumber = rootView.findViewById(id);
            if (tvTakeNumber == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_warn_msg;
            TextView tvWarnMsg = rootView.findViewById(id);
            if (tvWarnMsg == null) {
                break missingId;
            }

            // The root is cast only here, after every child is found; a root that is not a
            // ConstraintLayout throws ClassCastException instead of the missing-view error.
            return new ActivityPayResultBinding((ConstraintLayout) rootView, cltContent,
                    groupPrintBtn, groupSuccessDetail, ivBack, ivPayResult, llDiscountContent,
                    llNoPrinterWarn, tvAccountingInfo, tvCashContinue, tvDiscountInfo,
                    tvDiscountTitle, tvFailMsg, tvPayAmount, tvPayResult, tvPrintCashBill,
                    tvPrintKitchenBill, tvSuccessTitle, tvTakeNumTitle, tvTakeNumber, tvTitle,
                    tvWarnMsg);
        }
        // getResourceName turns the saved numeric id into its full package:type/name form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means a caller gets either a complete binding or an
        // exception, never a partial one.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
