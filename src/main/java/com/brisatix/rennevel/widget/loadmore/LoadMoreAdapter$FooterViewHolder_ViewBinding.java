/*
 * Fills LoadMoreAdapter.FooterViewHolder's reload, progressBar and tips fields from the views with
 * matching ids inside the footer layout, and nulls them again on unbind. The constructor runs on
 * the UI thread with the inflated footer view as source; Butter Knife's findRequiredViewAsType
 * throws if an id is missing or has the wrong view type, naming the field in its message.
 */
package com.brisatix.rennevel.widget.loadmore;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.brisatix.rennevel.R;

import butterknife.internal.Utils;

/**
 * {@link LoadMoreAdapter.FooterViewHolder} view binding.
 */

public class LoadMoreAdapter$FooterViewHolder_ViewBinding implements Unbinder {
    private LoadMoreAdapter.FooterViewHolder target;

    @UiThread
    public LoadMoreAdapter$FooterViewHolder_ViewBinding(LoadMoreAdapter.FooterViewHolder target, View source) {
        // The target is kept so unbind can clear its fields later.
        this.target = target;

        target.reload = Utils.findRequiredViewAsType(source, R.id.account_book_adapter_load_more_reload, "field 'reload'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.account_book_adapter_load_more_loading, "field 'progressBar'", ProgressBar.class);
        target.tips = Utils.findRequiredViewAsType(source, R.id.account_book_adapter_load_more_text, "field 'tips'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoadMoreAdapter.FooterViewHolder target = this.target;
        // A second unbind finds the target already cleared and throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.reload = null;
        target.progressBar = null;
        target.tips = null;
    }
}
