/*
 * Hosts the account-deletion password check in the shared single-frame layout. It keeps any
 * CheckPasswordFragment already in the content frame, or creates one through the base class's
 * newInstance with the intent extras. No title is set here, because the fragment titles its
 * toolbar.
 */
package com.brisatix.rennevel.ui.setting.checkPassword;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;

import picker2.MatisseLauncher;

@Route(path = "/page/setting/checkPassword")
public class CheckPasswordActivity extends SimpleRenneVelActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rennevel_activity);
        CheckPasswordFragment fragment = (CheckPasswordFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (fragment == null) {
            fragment = (CheckPasswordFragment) newInstance(CheckPasswordFragment.class);
            fragment.setArguments(getIntent().getExtras());
            MatisseLauncher.addFragment(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }
        setLightTheme();
    }

    /**
     * Answers false for this screen, as FingerprintActivity does.
     */
    @Override
    public boolean supportsDynamicFont() {
        return false;
    }

}
