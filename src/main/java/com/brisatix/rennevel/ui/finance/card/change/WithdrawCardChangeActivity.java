/*
 * Hosts the add-bank-card screen: it inflates a shared container layout, places
 * WithdrawCardChangeFragment in it with the launching intent's extras as its arguments, then sets
 * a fixed title and the light theme.
 */
package com.brisatix.rennevel.ui.finance.card.change;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;

import fragments.FragmentUtils;

@Route(path = "/app/page/bankcard/add")
public class WithdrawCardChangeActivity extends SimpleRenneVelActivity {

    @Override
    public boolean supportsDynamicFont() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rennevel_activity);
        // The fragment is added only when the container is empty, because after recreation the
        // fragment manager restores the earlier one and adding again would stack a duplicate.
        if ((WithdrawCardChangeFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame) == null) {
            Fragment fragment = WithdrawCardChangeFragment.newInstance();
            fragment.setArguments(getIntent().getExtras());
            FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }
        setTitle("添加银行卡");
        setLightTheme();
    }
}
