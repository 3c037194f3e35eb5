/*
 * Shows one terminal type as a selectable filter in a list row, styled as selected or normal from
 * the type's flag. A tap only reports the type and its position to the adapter's view module. The
 * row's look changes only when it is bound again with the updated flag.
 */
package com.brisatix.rennevel.ui.setting.sound.store.device;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.brisatix.arch.adapter.rv.BrisatixRecyclerViewAdapter;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.adapter.BaseRenneVelViewHolder;
import com.brisatix.rennevel.ui.setting.sound.store.device.domain.model.TerminalType;

import app.setting.sound3.TerminalTypeListBase;

public class DeviceTypeViewHolder extends BaseRenneVelViewHolder<TerminalType> {
    @BindView(R.id.tv_name)
    public TextView tvName;

    /**
     * Must be a TerminalTypeListBase, because the constructor casts the adapter's view module to
     * it.
     */
    public TerminalTypeListBase viewModule;

    public DeviceTypeViewHolder(View itemView, BrisatixRecyclerViewAdapter adapter) {
        super(itemView, adapter);
        viewModule = (TerminalTypeListBase) getAdapter().getViewModule();
    }

    /**
     * Sets the background, text color and typeface in both branches, because a recycled holder
     * would otherwise keep the previous type's selected styling.
     */
    private void setState(TextView textView,boolean isSelect){

        if (isSelect){
            textView.setBackgroundResource(R.drawable.bg_device_type_pressed);
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.cee));
            textView.setTypeface(Typeface.DEFAULT_BOLD);
        }else {
            textView.setBackgroundResource(R.drawable.bg_device_type_normal);
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.sui_color_b));
            textView.setTypeface(Typeface.DEFAULT);
        }
    }


    @Override
    public void onSingleResponse(TerminalType type) {

        tvName.setText(type.getName());
        setState(tvName,type.isSelect());
        // Replaced on each bind and captures this bind's type; the position is read when the tap
        // happens.
        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No styling or state of this row changes here.
                viewModule.onTerminalTypeSelected(type,getAbsoluteAdapterPosition());
            }
        });
    }
}
