/*
 * Hosts the add-staff screen reached through its router path. It inflates the shared activity
 * layout and adds a new AddTipsFragment to the content frame only when none is there yet, passing
 * the launching intent's extras along as that fragment's arguments. It then sets the title and the
 * light theme.
 */
package com.brisatix.rennevel.ui.staff.addtips;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;

import fragments.FragmentUtils;

@Route(path = "/page/cashier/add_tips")
public class AddTipsActivity extends SimpleRenneVelActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rennevel_activity);
        AddTipsFragment addTipsFragment = (AddTipsFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        // A fragment restored by the fragment manager after recreation is already in contentFrame,
        // and this check keeps a second copy from being stacked over it.
        if (addTipsFragment == null) {
            Fragment fragment = AddTipsFragment.newInstance();
            fragment.setArguments(getIntent().getExtras());
            FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }
        setTitle("添加员工");
        setLightTheme();
    }

    @Override
    public boolean supportsDynamicFont() {
        return false;
    }
}
