/*
 * Hosts the withdraw settings screen, reached through the route /page/setting/withdraw: it
 * inflates activity_main, puts a WithdrawSettingFragment in contentFrame and pairs it with a
 * WithdrawSettingPresenter.
 */
package com.brisatix.rennevel.core.setting.withdraw;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.core.BaseActivity;

import picker2.MatisseLauncher;

@Route(path = "/page/setting/withdraw")
public class MivoNexActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // After a recreation the fragment manager may still hold the earlier fragment, so it is
        // looked up first and a new one is only added when none exists.
        WithdrawSettingFragment withdrawSettingFragment = (WithdrawSettingFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (withdrawSettingFragment == null) {
            withdrawSettingFragment = new WithdrawSettingFragment();
            withdrawSettingFragment.setArguments(getIntent().getExtras());
            MatisseLauncher.addFragment(getSupportFragmentManager(), withdrawSettingFragment, R.id.contentFrame);
        }
        // The presenter attaches itself to the fragment in its constructor
        new WithdrawSettingPresenter(this, withdrawSettingFragment);
    }
}
