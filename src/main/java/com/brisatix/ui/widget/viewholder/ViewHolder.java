package com.brisatix.ui.widget.viewholder;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * List row holder whose @BindView fields are bound to the row view on construction.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    public ViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /** Shows the row, or hides it with no height left in the list. */
    public void setVisibility(boolean visible) {
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        if (params != null) {
            params.height = visible ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
            itemView.setLayoutParams(params);
        }
        itemView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
