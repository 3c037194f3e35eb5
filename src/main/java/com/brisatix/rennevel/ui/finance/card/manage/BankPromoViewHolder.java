/*
 * Fills one bank promotion row from a Content.Record's extra map, wires the button to that map's
 * button_url and, for linked records only, the whole row to jump_url, logging an exposure on each
 * bind and a click on each row tap.
 */
package com.brisatix.rennevel.ui.finance.card.manage;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brisatix.arch.adapter.rv.BrisatixRecyclerViewAdapter;
import com.brisatix.rennevel.service.model.Content;
import com.brisatix.rennevel.ui.adapter.BaseRenneVelViewHolder;

import app.glide.ImageLoader;

import router.Router;

import app.util4.EventTracker;

public class BankPromoViewHolder extends BaseRenneVelViewHolder<Content.Record> {

    @BindView(com.brisatix.rennevel.R.id.rl_bank_promo)
    public RelativeLayout rlBankPromo;

    @BindView(com.brisatix.rennevel.R.id.bank_promo_img)
    public ImageView ivBankPromoImg;

    @BindView(com.brisatix.rennevel.R.id.bank_promo_name)
    public TextView tvBankPromoName;

    @BindView(com.brisatix.rennevel.R.id.bank_promo_desc)
    public TextView tvBankPromoDesc;

    @BindView(com.brisatix.rennevel.R.id.bank_promo_link)
    public TextView tvBankPromoBtn;

    public BankPromoViewHolder(View itemView, BrisatixRecyclerViewAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    public void onSingleResponse(Content.Record item) {
        ImageLoader.loadObjectNoPlaceholder(ivBankPromoImg, item.getExtra().get("icon"));
        // The cast throws ClassCastException if the extra holds a non-text value; a missing key
        // passes null.
        tvBankPromoName.setText((CharSequence) item.getExtra().get("main_title"));
        tvBankPromoDesc.setText((CharSequence) item.getExtra().get("subtitle"));
        tvBankPromoBtn.setText((CharSequence) item.getExtra().get("button_name"));
        tvBankPromoBtn.setOnClickListener(view -> {
            // The URL is read from the extras when the button is tapped, not when the row is
            // bound.
            Router.getInstance().build((String) item.getExtra().get("button_url")).navigate(getContext());
        });
        //曝光
        EventTracker.trackPublicOpFieldEvent("yhhz_yhkgl_jsbkhd", item.getTitle(), item.getJump_url(), item.getPcid(), true);
        if (item.is_linked()){
            // Row taps route to jump_url, then log with the last argument false, where the
            // bind-time exposure call passes true.
            rlBankPromo.setOnClickListener(view -> {
                Router.getInstance().build(item.getJump_url()).navigate(getContext());
                //点击
                EventTracker.trackPublicOpFieldEvent("yhhz_yhkgl_jsbkhd", item.getTitle(), item.getJump_url(), item.getPcid(), false);
            });
        } else {
            // Clears any listener left from an earlier linked record when this holder is rebound
            // to an unlinked one.
            rlBankPromo.setOnClickListener(null);
        }
    }
}
