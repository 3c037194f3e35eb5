/*
 * Hosts the authorization list screen in the shared single-frame layout. It reuses an
 * AuthorizationFragment already in the content frame, or creates one that carries the launching
 * intent's extras, then sets the biometrics title and the light theme.
 */
package com.brisatix.rennevel.ui.setting.authorization;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;

import picker2.MatisseLauncher;

@Route(path = "/page/authorizations/list")
public class AuthorizationActivity extends SimpleRenneVelActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rennevel_activity);
        AuthorizationFragment fragment = (AuthorizationFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        // After recreation the fragment manager restores the old fragment, so only a first launch
        // adds one; adding again would stack a duplicate.
        if (fragment == null) {
            fragment = AuthorizationFragment.newInstance();
            fragment.setArguments(getIntent().getExtras());
            MatisseLauncher.addFragment(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }
        setTitle(R.string.biometrics);
        setLightTheme();
    }
}
