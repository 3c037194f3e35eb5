/*
 * Screen registered with the router at a fixed path. It hosts BankCardTradeFragment in the content
 * frame, sets the page title and switches to the light theme.
 */
package com.brisatix.rennevel.ui.bankcardtrade;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;

import fragments.FragmentUtils;

@Route(path = "/page/accountbook/bankcard/today")
public class BankCardTradeActivity extends SimpleRenneVelActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rennevel_activity);
        // On recreation the fragment manager restores the fragment. A new one is created, and
        // given the intent extras, only when none is found in the frame.
        BankCardTradeFragment fragment = (BankCardTradeFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (fragment == null) {
            fragment = BankCardTradeFragment.newInstance();
            fragment.setArguments(getIntent().getExtras());
            FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }

        setTitle("刷卡");
        setLightTheme();
    }
}
