/*
 * Shows one cashier's sound setting in a list row: the name, role text, phone number and an on/off
 * switch image. Tapping the switch flips the shown state at once. It then hands bindItem on the
 * adapter's view module a new OperatorConfig and the row's position; the config holds only the
 * store id, the operator account id and the new on/off value.
 */
package com.brisatix.rennevel.ui.setting.sound.store.cashier;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.brisatix.arch.adapter.rv.BrisatixRecyclerViewAdapter;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.adapter.BaseRenneVelViewHolder;
import com.brisatix.rennevel.ui.setting.sound.store.domain.model.OperatorConfig;

import app.cashier.PageListAdapter;
import role.RoleTextFormatter;

public class CashierViewHolder extends BaseRenneVelViewHolder<OperatorConfig> {
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_type)
    public TextView tvType;
    @BindView(R.id.tv_sn)
    public TextView tvSn;
    @BindView(R.id.btn_switch)
    public ImageView btnSwitch;


    /**
     * Taken from the adapter at construction, so the adapter's view module must be a
     * PageListAdapter or the cast fails.
     */
    public PageListAdapter viewModule;

    public CashierViewHolder(View itemView, BrisatixRecyclerViewAdapter adapter) {
        super(itemView, adapter);
        viewModule = (PageListAdapter) getAdapter().getViewModule();

    }


    /**
     * The switch state as currently drawn; the click handler reads it to compute the flipped
     * value, so it must change together with the image.
     */
    public boolean isCheck;

    private void setBtnSwitch(boolean isCheck){
        this.isCheck = isCheck;
        btnSwitch.setImageResource(isCheck ?R.drawable.weex_switch_on:R.drawable.weex_switch_off);

    }

    @Override
    public void onSingleResponse(OperatorConfig config) {
        tvName.setText(config.getOperatorName());
        tvType.setText(RoleTextFormatter.format(config.getRole()));
        tvSn.setText(config.getCellphone());
        // Set on every bind, because a recycled holder would otherwise keep the previous row's
        // switch image.
        setBtnSwitch(config.isOpen());

        // A new listener replaces the old one on each bind and captures this bind's config.
        btnSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flip the switch right away, then save the new state
                setBtnSwitch(!CashierViewHolder.this.isCheck);
                // isCheck was just flipped, so the value sent is the new state: a row shown on
                // turns off and sends open=false. The position is read at click time.
                viewModule.bindItem(new OperatorConfig()
                        .setPushStoreId(config.getStoreId())
                        .setOperatorAccountId(config.getOperatorAccountId())
                                .setOpen(isCheck),
                        getAdapterPosition());
            }
        });

    }
}
