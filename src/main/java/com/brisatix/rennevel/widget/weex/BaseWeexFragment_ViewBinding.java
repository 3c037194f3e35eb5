/*
 * ButterKnife binding for BaseWeexFragment. The constructor finds the weexView ViewGroup inside
 * the source view and assigns it to the fragment. unbind clears that field and the binding's own
 * target.
 */
package com.brisatix.rennevel.widget.weex;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.brisatix.rennevel.R;

import butterknife.internal.Utils;

public class BaseWeexFragment_ViewBinding implements Unbinder {
    public BaseWeexFragment target;

    @UiThread public BaseWeexFragment_ViewBinding(BaseWeexFragment target, View source) {
        this.target = target;

        // Throws when the id is missing from source or the view is not a ViewGroup, so a wrong
        // layout fails here.
        target.weexView = Utils.findRequiredViewAsType(source, R.id.weexView, "field 'weexView'", ViewGroup.class);
    }

    @CallSuper @Override public void unbind() {
        BaseWeexFragment target = this.target;
        if (target == null) {
            // A second unbind throws, because the first one already nulled target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.weexView = null;
    }
}
