/*
 * Screen at router path /page/finance/withdraw that hosts FinanceTurnOutFragment in contentFrame,
 * then sets the transfer-out title and light theme.
 */
package com.brisatix.rennevel.ui.finance.turnout;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;

import fragments.FragmentUtils;

import app.resource.NavigationBarHelper;

/**
 * 余额转出主页
 */
@Route(path = "/page/finance/withdraw")
public class FinanceTurnOutActivity extends SimpleRenneVelActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rennevel_activity);
        // A fragment the fragment manager restored after recreation is reused; a new one is
        // created and added only when contentFrame is empty, so recreation never stacks a second
        // copy.
        FinanceTurnOutFragment fragment = (FinanceTurnOutFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (fragment == null) {
            fragment = FinanceTurnOutFragment.newInstance();
            // Intent extras become the fragment's arguments, so values the caller put into the
            // route reach the fragment.
            fragment.setArguments(getIntent().getExtras());
            FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }
        setTitle(R.string.finance_withdraw);
        setLightTheme();
    }


    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every layout set through this activity, including the one in onCreate, goes to
        // NavigationBarHelper right after inflation.
        NavigationBarHelper.attachToContentWithFlag(this, true);
    }
}
