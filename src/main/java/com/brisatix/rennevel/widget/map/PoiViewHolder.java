/*
 * Binds one AddressInfo into a list row that shows its title and address, plus a check icon
 * visible only for the selected item. The adapter calls the two-argument bind and passes a
 * callback that the row's click listener runs. The one-argument override from the base class does
 * nothing.
 */
package com.brisatix.rennevel.widget.map;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.weltanix.ui.widget.SUIIcon;
import com.brisatix.arch.adapter.rv.BrisatixRecyclerViewAdapter;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.adapter.BaseRenneVelViewHolder;
import com.brisatix.rennevel.widget.map.domain.model.AddressInfo;

import callback.Callback;

public class PoiViewHolder extends BaseRenneVelViewHolder<AddressInfo> {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_address)
    public TextView tvAddress;
    @BindView(R.id.iv_check)
    public SUIIcon ivCheck;

    private final AbbrMapLoadMoreAdapter adapter;
    private final View itemView;

    public PoiViewHolder(View itemView, BrisatixRecyclerViewAdapter adapter) {
        super(itemView, adapter);
        this.itemView = itemView;
        // Casting to AbbrMapLoadMoreAdapter means constructing this holder with any other adapter
        // type throws ClassCastException.
        this.adapter = (AbbrMapLoadMoreAdapter) adapter;
    }

    @Override
    public void onSingleResponse(AddressInfo data) {
    }

    public void onSingleResponse(AddressInfo addressInfo, Callback mAction) {
        tvTitle.setText(addressInfo.getTitle());
        tvAddress.setText(addressInfo.getAddress());
        ivCheck.setVisibility(addressInfo.isSelected() ? View.VISIBLE : View.GONE);
        itemView.setOnClickListener(v -> {
            if (mAction != null) {
                mAction.call();
            }
        });
    }
}
