/*
 * Hosts SubBankCardListFragment in contentFrame and can be reached through its router path.
 */
package com.brisatix.rennevel.ui.finance.card.change.subbank;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;

import fragments.FragmentUtils;

@Route(path = "/page/withdraw/list/talbevan")
public class TalbeVanListActivity extends SimpleRenneVelActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rennevel_activity);

        // Reuses a fragment the manager already holds in contentFrame, as after recreation, so a
        // second copy is not added.
        SubBankCardListFragment fragment = (SubBankCardListFragment) getSupportFragmentManager()
                .findFragmentById(R.id.contentFrame);
        if (fragment == null) {
            fragment = SubBankCardListFragment.newInstance();
            // The intent extras become the fragment arguments, which must carry bank_name and
            // district_code.
            fragment.setArguments(getIntent().getExtras());

            FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }
        setTitle(R.string.withdraw_choose_card_sub_bank);
        setLightTheme();
    }
}
