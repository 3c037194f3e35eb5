/*
 * Binds the five @BindView fields of StaffFragment to views found by id in the fragment's layout,
 * and sets them back to null on unbind.
 */
package com.brisatix.rennevel.ui.staff;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltanix.ui.widget.SUIButton;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.pull.swipe.SwipeWithRecyclerViewPullLayout;

public class StaffFragment_ViewBinding implements Unbinder {
    public StaffFragment target;

    @UiThread
    public StaffFragment_ViewBinding(StaffFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if no view has this id or the view has another type. The
        // description string names the field in that error.
        target.rcvStaff = Utils.findRequiredViewAsType(source, R.id.rcv_staff, "field 'rcvStaff'", RecyclerView.class);
        target.srlContainer = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'srlContainer'", SwipeWithRecyclerViewPullLayout.class);
        target.btnAdd = Utils.findRequiredViewAsType(source, R.id.tv_staff_add, "field 'btnAdd'", SUIButton.class);
        target.rlInfoEmpty = Utils.findRequiredViewAsType(source, R.id.rl_info_empty, "field 'rlInfoEmpty'", RelativeLayout.class);
        target.tvStaffEmpty = Utils.findRequiredViewAsType(source, R.id.tv_staff_empty, "field 'tvStaffEmpty'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StaffFragment target = this.target;
        // A binding can be cleared only once. The target reference is dropped before the fields
        // are nulled, so a second unbind call throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rcvStaff = null;
        target.srlContainer = null;
        target.btnAdd = null;
        target.rlInfoEmpty = null;
        target.tvStaffEmpty = null;
    }
}
