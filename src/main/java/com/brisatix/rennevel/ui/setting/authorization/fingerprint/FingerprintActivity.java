/*
 * Hosts the fingerprint setting screen the same way as the other single-fragment activities. An
 * existing FingerprintFragment in the content frame is kept, otherwise a new one gets the intent
 * extras, and the screen gets the fingerprint_setting title and the light theme.
 */
package com.brisatix.rennevel.ui.setting.authorization.fingerprint;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;

import picker2.MatisseLauncher;

@Route(path = "/page/authorizations/setting")
public class FingerprintActivity extends SimpleRenneVelActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rennevel_activity);
        FingerprintFragment fragment = (FingerprintFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (fragment == null) {
            fragment = FingerprintFragment.newInstance();
            fragment.setArguments(getIntent().getExtras());
            MatisseLauncher.addFragment(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }
        setTitle(R.string.fingerprint_setting);
        setLightTheme();
    }

    /**
     * Answers false for this screen; what the flag controls is decided by the base activity.
     */
    @Override
    public boolean supportsDynamicFont() {
        return false;
    }
}
