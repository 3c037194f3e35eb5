/*
 * Shows MockAccountBookDetail items as rows of item_account_book_new, binding icon, time, amount
 * and merchant name into a MockAccountBookDetailViewHolder. The last row gets its own background
 * drawable, while the other rows use a plain color.
 */
package com.brisatix.rennevel.ui.setting.common.font;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.setting.common.font.domain.model.MockAccountBookDetail;
import com.brisatix.ui.adapter.BaseAdapter;

public class MockAccountBookDetailAdapter extends BaseAdapter<MockAccountBookDetail> {
    public Context context;

    public MockAccountBookDetailAdapter(Context context) {
        this.context = context;
    }

    @Override
    public boolean isHeader(int position) {
        return false;
    }

    @NonNull
    @Override
    public MockAccountBookDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MockAccountBookDetailViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_account_book_new, null));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder2, int position) {
        // The cast holds because onCreateViewHolder creates only this holder type.
        MockAccountBookDetailViewHolder holder = (MockAccountBookDetailViewHolder) holder2;
        MockAccountBookDetail item = getItem(position);
        // Both branches set a background because holders are recycled; a holder that once showed
        // the last row would otherwise keep that drawable at another position.
        if (position == getItemCount() - 1) {
            holder.mContent.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_radius_0_8_cff));
        } else {
            holder.mContent.setBackgroundColor(ContextCompat.getColor(context, R.color.cff));
        }
        holder.mAcbSubItemIcon.setImageResource(item.getIconRes());
        holder.mSubCtime.setText(item.getTime());
        holder.mAcbSubItemOriginalFee.setText(item.getAmount());
        // The merchant name goes into mSubQrcode, which is bound to tv_trade_terminal.
        holder.mSubQrcode.setText(item.getMerchantName());
    }
}
