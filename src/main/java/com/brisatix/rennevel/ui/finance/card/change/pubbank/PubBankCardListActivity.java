/*
 * Hosts the public bank card list screen by placing a PubBankCardListFragment in the content frame
 * of the shared activity layout, then setting the title and light theme.
 */
package com.brisatix.rennevel.ui.finance.card.change.pubbank;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;

import fragments.FragmentUtils;

@Route(path = "/page/withdraw/list/pubbankcard")
public class PubBankCardListActivity extends SimpleRenneVelActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.rennevel_activity);

        PubBankCardListFragment fragment = (PubBankCardListFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);

        // After recreation the fragment manager restores the earlier fragment into the frame, so a
        // new one is added only when none is found, which avoids a second copy.
        if (fragment == null) {
            fragment = PubBankCardListFragment.newInstance();
            // The launching intent's extras become the fragment's arguments.
            fragment.setArguments(getIntent().getExtras());
            FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }

        setTitle(R.string.withdraw_card_bank);

        setLightTheme();
    }
}
