/*
 * Hosts the sound settings screen under the router path below. On create it sets the shared
 * container layout and reuses any fragment already in contentFrame; if there is none, it builds a
 * new one carrying the intent extras. It then sets the title and the light theme.
 */
package com.brisatix.rennevel.ui.setting.sound;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;

import picker2.MatisseLauncher;

@Route(path = "/page/setting/sound")
public class SoundSettingActivity extends SimpleRenneVelActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rennevel_activity);
        SoundSettingFragment soundSettingFragment = (SoundSettingFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        // After the system recreates the activity the fragment manager restores the old fragment,
        // so a new one is added only when this lookup finds nothing; otherwise two fragments would
        // stack in contentFrame.
        if (soundSettingFragment == null) {
            // Create the fragment
            soundSettingFragment = SoundSettingFragment.newInstance();
            // Passes the extras on so the fragment's initView can read the optional moduleName
            // title.
            soundSettingFragment.setArguments(getIntent().getExtras());

            MatisseLauncher.addFragment(getSupportFragmentManager(), soundSettingFragment, R.id.contentFrame);
        }
        setTitle(R.string.setting_sound);
        setLightTheme();
    }

    @Override
    public boolean supportsDynamicFont() {
        return false;
    }
}
