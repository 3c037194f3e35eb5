/*
 * Routed screen that hosts the withdraw card selection fragment in contentFrame. It reuses a
 * fragment the manager already holds instead of adding a second one, and it applies a light theme
 * with the selection title.
 */
package com.brisatix.rennevel.ui.finance.card.withdrawselect;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;

import picker2.MatisseLauncher;

@Route(path = "/page/bankcard/select")
public class WithdrawBankCardSelectActivity extends SimpleRenneVelActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rennevel_activity);

        WithdrawBankCardSelectFragment fragment = (WithdrawBankCardSelectFragment) getSupportFragmentManager()
                .findFragmentById(R.id.contentFrame);
        if (fragment == null) {
            // Create the fragment
            fragment = WithdrawBankCardSelectFragment.newInstance();
            MatisseLauncher.addFragment(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }

        setTitle(R.string.withdraw_bank_card_select);
        setLightTheme();
    }

    /**
     * Reports false to the base activity's dynamic font check.
     */
    @Override
    public boolean supportsDynamicFont() {
        return false;
    }
}
