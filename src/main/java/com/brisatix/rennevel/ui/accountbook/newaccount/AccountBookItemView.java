/*
 * Draws one row of the account-book list. The constructor inflates a layout holding a detail area,
 * a filler view and a divider, and bind chooses between them from the transaction's view type.
 * View type -2 shows only the filler and clears the click listener. Every other type hands the
 * transaction to AccountBookItemBinder and shows the detail area.
 */
package com.brisatix.rennevel.ui.accountbook.newaccount;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.service.model.accountbook.AccountBookRecords;

import binder.AccountBookItemBinder;

public class AccountBookItemView extends FrameLayout {

    public View detailContent, emptyView, dividerView;
    public View rootView;


    public AccountBookItemView(@NonNull Context context) {
        this(context, null);
    }

    public AccountBookItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public void bind(AccountBookRecords.Order.Transaction transaction) {
        int viewType = transaction.getViewType();
        // Any type other than -2 is a real row. Type -1 gets the rounded drawable and no divider,
        // and every other type gets a plain white background with the divider.
        if (viewType != -2) {
            // A new binder is created on each bind, always over the same root view.
            AccountBookItemBinder binder = new AccountBookItemBinder(rootView);
            binder.bind(transaction);
            //处理显示及背景色
            if (viewType == -1) {
                detailContent.setBackground(getResources().getDrawable(R.drawable.bg_radius_0_8_cff));
                dividerView.setVisibility(View.GONE);
            } else {
                detailContent.setBackgroundColor(Color.WHITE);
                dividerView.setVisibility(View.VISIBLE);
            }
            detailContent.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            //填充页补充view
            rootView.setOnClickListener(null);
            // Removes any click listener left on the root view, so a filler row does nothing when
            // tapped.
            emptyView.setVisibility(View.VISIBLE);
            detailContent.setVisibility(View.GONE);
        }
    }

    public final void initViews() {
        rootView = FrameLayout.inflate(getContext(), R.layout.item_account_book_new, null);
        detailContent = rootView.findViewById(R.id.rl_account_book_detail_content);
        emptyView = rootView.findViewById(R.id.account_book_item_empty);
        dividerView = rootView.findViewById(R.id.account_book_detail_divider);
        addView(rootView);
    }


}
