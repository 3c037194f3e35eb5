/*
 * Binds one Content.Record into a finance service row: an image loaded from the record's extras, a
 * shortened product-code label, and a click that opens the record's jump URL through Router.
 */
package com.brisatix.rennevel.ui.finance;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.brisatix.arch.adapter.rv.BrisatixRecyclerViewAdapter;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.service.model.Content;
import com.brisatix.rennevel.ui.adapter.BaseRenneVelViewHolder;

import com.bumptech.glide.Glide;
import router.Router;
import text.StringUtils;

public class FinanceServiceViewHolder extends BaseRenneVelViewHolder<Content.Record> {
    @BindView(R.id.finance_service_item_image)
    public ImageView ivItem;
    @BindView(R.id.finance_service_item_text)
    public TextView tvItem;

    public FinanceServiceViewHolder(View itemView, BrisatixRecyclerViewAdapter bundleHandlerBindingAdapter) {
        super(itemView, bundleHandlerBindingAdapter);
    }

    @Override
    public void onSingleResponse(final Content.Record record) {
        // Both extras are cast to String, so a non-string value throws ClassCastException, and a
        // null extras map throws NullPointerException.
        Glide.with(itemView)
                .load((String) record.getExtra().get("pic"))
                .into(ivItem);
        tvItem.setText(StringUtils.truncate((String) record.getExtra().get("insurance_product_code"), 5));
        // The listener is replaced on every bind and captures this record, so a recycled row opens
        // the URL of the record it currently shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.getInstance().open(getContext(), record.getJump_url());
            }
        });
    }
}
