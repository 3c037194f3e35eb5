/*
 * Hosts the withdraw-card safety screen. On create it inflates the shared activity layout and
 * places a WithdrawCardSafetyFragment into the content frame, unless one is already there. The
 * launching intent's extras become the fragment's arguments, and a light theme is applied last.
 */
package com.brisatix.rennevel.ui.setting.password.manager.safety;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;

import fragments.FragmentUtils;

@Route(path = "/page/card/safety")
public class WithdrawCardSafetyActivity extends SimpleRenneVelActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.rennevel_activity);

        WithdrawCardSafetyFragment fragment = (WithdrawCardSafetyFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);

        // The fragment manager restores an existing fragment after recreation, so a new one is
        // added only when none is found. Adding one every time would stack a second copy in the
        // frame.
        if (fragment == null) {
            fragment = WithdrawCardSafetyFragment.newInstance();
            // These extras carry phone, need_verify_bank and bankcard_default_sign, which the
            // fragment reads in initView.
            fragment.setArguments(getIntent().getExtras());
            FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }

        setLightTheme();
    }
}
