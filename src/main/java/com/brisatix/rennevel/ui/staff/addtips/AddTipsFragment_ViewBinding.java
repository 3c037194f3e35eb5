/*
 * Links the fragment's add button to its view. The constructor finds the button in the given root
 * view and stores it on the fragment. unbind clears that field and the held fragment, so it works
 * once; a second call throws IllegalStateException.
 */
package com.brisatix.rennevel.ui.staff.addtips;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.brisatix.rennevel.R;

import ui.common.ViewFinder;

public class AddTipsFragment_ViewBinding implements Unbinder {

    public AddTipsFragment fragment;

    @UiThread
    public AddTipsFragment_ViewBinding(AddTipsFragment target, View source) {
        this.fragment = target;
        target.btnAdd = ViewFinder.findViewAsType(source, R.id.frag_staff_add_tips_add, "field 'btnAdd'", Button.class);
    }
    @Override
    @CallSuper
    public void unbind() {
        AddTipsFragment target = fragment;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the held fragment here is what lets a repeated unbind be detected by the null
        // check above.
        fragment = null;

        target.btnAdd = null;
    }
}
