/*
 * Load-more list adapter for Staff rows that also carries the fragment's StaffPresenter, so each
 * row's buttons can reach it by casting their adapter and calling getPresenter().
 */
package com.brisatix.rennevel.ui.staff;

import presenter.AdapterPresenter;

import android.util.SparseArray;

import com.brisatix.rennevel.ui.adapter.BaseRenneVelLoadMoreAdapter;
import com.brisatix.rennevel.ui.staff.domain.model.Staff;

public class StaffAdapter extends BaseRenneVelLoadMoreAdapter<Staff> {
    public final StaffPresenter presenter;

    public StaffAdapter(AdapterPresenter adapterPresenter, SparseArray staffViewTypes, StaffPresenter presenter) {
        super(adapterPresenter, staffViewTypes);
        this.presenter = presenter;
    }

    public StaffPresenter getPresenter() {
        return presenter;
    }
}
