/*
 * Holds the views of one account book row; these are the fields that
 * MockAccountBookDetailViewHolder_ViewBinding fills and the adapter writes to in onBindViewHolder.
 */
package com.brisatix.rennevel.ui.setting.common.font;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;

import com.brisatix.rennevel.R;
import com.brisatix.ui.widget.viewholder.ViewHolder;

public class MockAccountBookDetailViewHolder extends ViewHolder {
    public MockAccountBookDetailViewHolder(View itemView) {
        super(itemView);
    }
    @BindView(R.id.acb_sub_item_icon)
    public AppCompatImageView mAcbSubItemIcon;
    @BindView(R.id.sub_ctime)
    public TextView mSubCtime;
    @BindView(R.id.acb_sub_item_original_fee)
    public TextView mAcbSubItemOriginalFee;
    /**
     * Bound to tv_trade_terminal; the adapter writes the merchant name into it.
     */
    @BindView(R.id.tv_trade_terminal)
    public TextView mSubQrcode;

    /**
     * Root content layout whose background the adapter switches for the last row.
     */
    @BindView(R.id.rl_account_book_detail_content)
    public RelativeLayout mContent;
}
