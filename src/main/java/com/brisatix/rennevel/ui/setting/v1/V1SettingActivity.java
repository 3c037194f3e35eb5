/*
 * Hosts a V1SettingFragment in contentFrame and applies the light theme. It then sets the window
 * title from the launching intent's moduleName extra when one is given.
 */
package com.brisatix.rennevel.ui.setting.v1;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;
import com.brisatix.refactoring.R;

import fragments.FragmentUtils;

public class V1SettingActivity extends SimpleRenneVelActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_rennevel_activity);

        V1SettingFragment fragment = (V1SettingFragment) getSupportFragmentManager()
                .findFragmentById(R.id.contentFrame);
        // A fragment already in contentFrame after recreation is kept. Only a new one receives the
        // intent extras and is added, so copies are not duplicated.
        if (fragment == null) {
            fragment = V1SettingFragment.newInstance();
            fragment.setArguments(getIntent().getExtras());
            FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }

        setLightTheme();
        applyModuleTitle();
    }

    /**
     * Keeps the existing title when the intent has no extras or no moduleName string. Otherwise
     * the string is read a second time and used as the title.
     */
    public final void applyModuleTitle() {
        Bundle bundle = getIntent().getExtras();
        if( bundle != null ){
            if( bundle.getString("moduleName") != null ){
                setTitle( bundle.getString("moduleName") );
            }
        }
    }
}
