/*
 * Handles the confirm button of the store-change dialog: a click reads the holder and store kept
 * by the wrapped StoreClickListener and finishes the choice with that store.
 */
package com.brisatix.rennevel.ui.store;

import android.view.View;

public class ConfirmClickListener implements View.OnClickListener {

    public final StoreClickListener clickListener;

    public ConfirmClickListener(final StoreClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View view) {
        StoreClickListener listener = clickListener;
        listener.holder.finishChoose(listener.store);
    }
}
