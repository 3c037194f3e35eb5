/*
 * Hosts the broadcast sound settings fragment in the contentFrame container and is reached through
 * the "/page/setting/sound/broadcast" route. The fragment is created only when none was restored,
 * and the intent extras become its arguments.
 */
package com.brisatix.rennevel.ui.setting.sound.broadcast;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;

import fragments.FragmentUtils;

@Route(path = "/page/setting/sound/broadcast")
public class SoundSettingBroadcastActivity extends SimpleRenneVelActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rennevel_activity);

        // After recreation the fragment manager has already restored the fragment. Adding another
        // one here would stack a duplicate in the same container.
        SoundSettingBroadcastFragment soundSettingBroadcastFragment = (SoundSettingBroadcastFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (soundSettingBroadcastFragment == null) {
            soundSettingBroadcastFragment = SoundSettingBroadcastFragment.newInstance();
            // The extras travel on as fragment arguments. The fragment reads "moduleName" from
            // them to override the toolbar title.
            soundSettingBroadcastFragment.setArguments(getIntent().getExtras());
            FragmentUtils.addFragment(getSupportFragmentManager(), soundSettingBroadcastFragment, R.id.contentFrame);

        }
        setTitle(R.string.setting_sound_broadcast);

        setLightTheme();
    }
}
