/*
 * Finds the body row's text view by id and assigns it to an UpdateAdapter.BodyViewHolder, then
 * nulls it again on unbind, using the ButterKnife Unbinder pattern.
 */
package com.brisatix.rennevel.service.viewmodel;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisatix.refactoring.R;

public class UpdateAdapter$BodyViewHolder_ViewBinding implements Unbinder {
    public UpdateAdapter.BodyViewHolder target;

    @UiThread
    public UpdateAdapter$BodyViewHolder_ViewBinding(UpdateAdapter.BodyViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the inflated row or is not a
        // TextView.
        target.text = Utils.findRequiredViewAsType(source, R.id.widget_update_body_item_text, "field 'text'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdateAdapter.BodyViewHolder target = this.target;
        // Nulling target below makes a second unbind call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.text = null;
    }
}
