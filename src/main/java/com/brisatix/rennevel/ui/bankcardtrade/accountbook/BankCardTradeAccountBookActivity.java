/*
 * Hosts the bank card trade account book screen. It sets a shared base layout and adds the
 * fragment to the content frame, with the intent extras as its arguments. Then it applies the
 * light theme.
 */
package com.brisatix.rennevel.ui.bankcardtrade.accountbook;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.SimpleSUIActivity;

import picker2.MatisseLauncher;

@Route(path ="/page/accountbook/bankcard")
public class BankCardTradeAccountBookActivity extends SimpleSUIActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_sui);
        BankCardTradeAccountBookFragment fragment = (BankCardTradeAccountBookFragment)getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        // A recreated activity already has the restored fragment in contentFrame, so a second copy
        // is added only when none is found.
        if(fragment == null){
            Fragment innerFragment = BankCardTradeAccountBookFragment.newInstance();
            innerFragment.setArguments(getIntent().getExtras());
            MatisseLauncher.addFragment(getSupportFragmentManager(), innerFragment, R.id.contentFrame);
        }
        setLightTheme();
    }
}
