/*
 * Activity reached through the bank-card filter route; it shows the filter fragment in
 * contentFrame and gives it the intent extras as arguments.
 */
package com.brisatix.rennevel.ui.bankcardtrade.filter;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;

import picker2.MatisseLauncher;

@Route(path = "/page/accountbook/bankcard/filter")
public class BankCardTradeFilterAcitivity extends SimpleRenneVelActivity {


    /**
     * Returns false to turn off dynamic font sizing for this screen.
     */
    @Override
    public boolean supportsDynamicFont() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rennevel_activity);

        BankCardTradeFilterFragment fragment =
                (BankCardTradeFilterFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);

        // After the activity is recreated, the fragment manager already holds the fragment, so a
        // new one is created and added only when none is found.
        if ( fragment == null ) {
            fragment = BankCardTradeFilterFragment.newInstance();
            fragment.setArguments(getIntent().getExtras());

            MatisseLauncher.addFragment(
                    getSupportFragmentManager(),
                    fragment,
                    R.id.contentFrame);
        }

        setTitle("筛选");
        setLightTheme();
    }
}
