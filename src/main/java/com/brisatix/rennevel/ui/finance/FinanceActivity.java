/*
 * Hosts the finance account screen. It lays out a content frame, places a FinanceFragment in it,
 * sets the white and cd9a theme colours and the finance title, and attaches navigation-bar
 * handling each time content is set.
 */
package com.brisatix.rennevel.ui.finance;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;

import fragments.FragmentUtils;
import app.resource.NavigationBarHelper;

@Route(path = "/page/finance")
public class FinanceActivity extends SimpleRenneVelActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.rennevel_activity);

        FinanceFragment financeFragment = (FinanceFragment) getSupportFragmentManager()
                .findFragmentById(R.id.contentFrame);

        // After recreation the fragment manager has already restored the fragment, so a new one is
        // added only on first creation.
        if (financeFragment == null) {

            Fragment fragment = FinanceFragment.newInstance();

            // The launching intent's extras become the fragment arguments; with no extras the
            // arguments are null.
            fragment.setArguments(this.getIntent().getExtras());

            FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.contentFrame);

        }

        setCustomTheme(ContextCompat.getColor(getContext(), R.color.white), ContextCompat.getColor(getContext(), R.color.cd9a));

        setTitle(R.string.finance_account);

    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

        // Runs after every content change, so the helper always sees the newly set layout.
        NavigationBarHelper.attachToContentWithFlag(this, true);
    }

}
