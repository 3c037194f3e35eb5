/*
 * Routed at /withdraw/setting, this activity hosts WithdrawSettingFragment in contentFrame. It
 * sets the withdraw settings title and applies the light theme.
 */
package com.brisatix.rennevel.ui.setting.withdraw;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;
import com.brisatix.refactoring.R;

import fragments.FragmentUtils;

@Route(path = "/withdraw/setting")
public class MivoNexActivity extends SimpleRenneVelActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rennevel_activity);
        WithdrawSettingFragment fragment = (WithdrawSettingFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        // A fragment restored into contentFrame after recreation is kept. Only a newly created one
        // is given the intent extras as arguments and added, which avoids a duplicate fragment.
        if (fragment == null) {
            fragment = WithdrawSettingFragment.newInstance();
            fragment.setArguments(getIntent().getExtras());
            FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }
        setTitle(R.string.setting_withdraw);
        setLightTheme();
    }
}
