/*
 * Binds one TerminalConfig to a RecyclerView row: name, type name and serial number go to text
 * views, and an image view draws an on/off switch. Tapping the switch flips the row's local
 * isCheck state and redraws the image. It then hands the adapter's view module a new
 * TerminalConfig that holds only the terminal id and the new open value, together with the row's
 * adapter position.
 */
package com.brisatix.rennevel.ui.setting.sound.store.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.brisatix.arch.adapter.rv.BrisatixRecyclerViewAdapter;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.adapter.BaseRenneVelViewHolder;
import com.brisatix.rennevel.ui.setting.sound.store.domain.model.TerminalConfig;

import app.setting.sound3.TerminalConfigListBase;

/**
 * 企业对于设备ViewHolder
 */
public class DeviceViewHolder extends BaseRenneVelViewHolder<TerminalConfig> {

    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_type)
    public TextView tvType;
    @BindView(R.id.tv_sn)
    public TextView tvSn;
    @BindView(R.id.btn_switch)
    public ImageView btnSwitch;

    public TerminalConfigListBase viewModule;

    public boolean isCheck;

    public DeviceViewHolder(View itemView, BrisatixRecyclerViewAdapter adapter) {
        super(itemView, adapter);
        // The adapter's view module must be a TerminalConfigListBase, or this cast throws
        // ClassCastException when the holder is built.
        viewModule = (TerminalConfigListBase) getAdapter().getViewModule();
    }

    @Override
    public void onSingleResponse(TerminalConfig config) {
        tvName.setText(config.getTerminalName());
        tvType.setText(config.getTerminalTypeName());
        tvSn.setText(config.getTerminalSn());
        setBtnSwitch(config.isOpen());
        // The toggle reads isCheck rather than config.isOpen(), so repeated taps alternate: a row
        // bound as off turns on after one tap and off after the second.
        btnSwitch.setOnClickListener(v -> {
            setBtnSwitch(!isCheck);
            viewModule.onTerminalConfigSelected(new TerminalConfig()
                    .setTerminalId(config.getTerminalId())
                    .setOpen(isCheck), getAdapterPosition());
        });
    }

    /**
     * Bind and click both pass through here, which keeps isCheck and the drawn image in step.
     */
    private void setBtnSwitch(boolean isCheck) {
        this.isCheck = isCheck;
        btnSwitch.setImageResource(isCheck ? R.drawable.weex_switch_on : R.drawable.weex_switch_off);
    }
}
