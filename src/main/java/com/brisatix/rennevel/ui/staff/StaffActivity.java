/*
 * Hosts StaffFragment in the shared content frame and sets the screen title and light theme; the
 * router opens it through CASHIER_PATH.
 */
package com.brisatix.rennevel.ui.staff;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;

import util.ActivityUtils;

@Route(path = StaffRoutes.CASHIER_PATH)
public class StaffActivity extends SimpleRenneVelActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rennevel_activity);
        StaffFragment fragment =
                (StaffFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        // A fragment restored by the fragment manager after recreation is reused, so only one
        // StaffFragment ever sits in contentFrame.
        if (fragment == null) {
            fragment = StaffFragment.newInstance();
            // The fragment receives the launching intent's extras as its arguments.
            fragment.setArguments(getIntent().getExtras());
            ActivityUtils.addFragment(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }
        setTitle("所有门店员工");
        setLightTheme();
    }


    @Override
    public boolean supportsDynamicFont() {
        return false;
    }
}
