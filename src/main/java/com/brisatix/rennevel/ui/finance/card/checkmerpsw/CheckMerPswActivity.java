/*
 * Hosts the security-verification screen reached through the router path. It places a single
 * CheckMerPswFragment in the content frame and hands it the launching intent's extras as its
 * arguments.
 */
package com.brisatix.rennevel.ui.finance.card.checkmerpsw;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;

import util.ActivityUtils;

@Route(path = "/app/page/bankcard/securityverify")
public class CheckMerPswActivity extends SimpleRenneVelActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rennevel_activity);
        // Adds the fragment only when the frame is empty; after recreation the fragment manager
        // restores the existing one, so adding again would stack a duplicate.
        if ((CheckMerPswFragment) getSupportFragmentManager()
                .findFragmentById(R.id.contentFrame) == null) {
            Fragment fragment = CheckMerPswFragment.newInstance();
            // The fragment reads phone, from and bankcard_default_sign from these arguments.
            fragment.setArguments(getIntent().getExtras());
            ActivityUtils.addFragment(getSupportFragmentManager(),
                    fragment,
                    R.id.contentFrame);
        }
        setTitle("安全验证");
        setLightTheme();
    }
}
