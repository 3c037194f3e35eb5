/*
 * Hosts the finance record list in a shared single-container layout, adds a FinanceRecordFragment
 * only when the container is empty, then sets the title and the light theme.
 */
package com.brisatix.rennevel.ui.finance.record;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;

import fragments.FragmentUtils;

@Route(path = "/page/finance/record")
public class FinanceRecordActivity extends SimpleRenneVelActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.rennevel_activity);
        FinanceRecordFragment fragment = (FinanceRecordFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);

        // After recreation the fragment manager restores the earlier fragment into contentFrame,
        // and this check keeps a second copy from being added.
        if (fragment == null) {
            Fragment newFragment = FinanceRecordFragment.newInstance();
            // Intent extras are forwarded as fragment arguments.
            newFragment.setArguments(getIntent().getExtras());
            FragmentUtils.addFragment(getSupportFragmentManager(), newFragment, R.id.contentFrame);
        }

        setTitle("理财明细");
        setLightTheme();
    }
}
