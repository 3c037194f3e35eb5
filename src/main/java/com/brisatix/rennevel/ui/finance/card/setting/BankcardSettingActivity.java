/*
 * Hosts the bank card settings screen by adding BankcardSettingFragment to the contentFrame
 * container of the shared activity layout, then sets the title and light theme.
 */
package com.brisatix.rennevel.ui.finance.card.setting;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;

import picker2.MatisseLauncher;

@Route(path = "/app/page/bankcard/setting")
public class BankcardSettingActivity extends SimpleRenneVelActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rennevel_activity);

        BankcardSettingFragment bankcardSettingFragment =
                (BankcardSettingFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);

        // The fragment is added only when none is found in contentFrame, because after recreation
        // the fragment manager restores the existing one and a second add would stack a duplicate.
        if (bankcardSettingFragment == null) {
            // Create the fragment
            Fragment fragment = BankcardSettingFragment.newInstance();
            // The intent extras become the fragment's arguments, which readArguments uses for
            // "from", the card and the list size.
            fragment.setArguments(getIntent().getExtras());
            MatisseLauncher.addFragment(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }

        setTitle("银行卡设置");
        setLightTheme();

    }
}
