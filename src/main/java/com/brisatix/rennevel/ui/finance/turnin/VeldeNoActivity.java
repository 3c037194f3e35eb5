/*
 * Hosts FinanceTurnInFragment in the contentFrame container and is reachable through the ARouter
 * path shown on the class.
 */
package com.brisatix.rennevel.ui.finance.turnin;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;

import fragments.FragmentUtils;

@Route(path = "/page/finance/autopurchase")
public class VeldeNoActivity extends SimpleRenneVelActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.rennevel_activity);

        FinanceTurnInFragment financeTurnInFragment = (FinanceTurnInFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);

        // A new fragment is added only when the fragment manager has not already restored one
        // after recreation, which avoids a duplicate. The intent's extras become its arguments.
        if (financeTurnInFragment == null){
            financeTurnInFragment = FinanceTurnInFragment.newInstance();
            financeTurnInFragment.setArguments(getIntent().getExtras());
            FragmentUtils.addFragment(getSupportFragmentManager(), financeTurnInFragment, R.id.contentFrame);
        }

        setLightTheme();
        setTitle("自动转入");
    }

}
