/*
 * Base holder for a selectable list row. Subclasses turn an item into the row text. Callers switch
 * the row between a normal and a selected look by changing the text colour and the check icon's
 * visibility. The text and icon fields are filled by the ButterKnife binding, so they can be used
 * only after binding.
 */
package com.brisatix.rennevel.widget.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.weltanix.ui.widget.SUIIcon;
import com.brisatix.rennevel.R;
import com.brisatix.ui.widget.viewholder.ViewHolder;

public abstract class ItemSelectViewHolder<T> extends ViewHolder {

    /**
     * Taken from the item view so that setNormal and setPressed can resolve colour resources.
     */
    public Context context;

    @BindView(R.id.adapter_select_item_text)
    public TextView tvText;

    @BindView(R.id.adapter_select_item_img)
    public SUIIcon imgSelected;

    public ItemSelectViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
    }

    /**
     * 用item（比如String）来填充view
     * 默认用来填充TextView
     */
    public void fillViewByItem(T item) {
        tvText.setText(fromItemToText(item));
        getIconPathFromItem(item);
    }

    public void setNormal() {
        tvText.setTextColor(ContextCompat.getColor(context, R.color.c4a));
        // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not shift when
        // selection changes.
        imgSelected.setVisibility(View.INVISIBLE);
    }

    public void setPressed() {
        tvText.setTextColor(ContextCompat.getColor(context, R.color.sui_color_mr));
        imgSelected.setVisibility(View.VISIBLE);
    }

    public abstract String fromItemToText(T item);

    public String getIconPathFromItem(T item) {
        return null;
    }
}
