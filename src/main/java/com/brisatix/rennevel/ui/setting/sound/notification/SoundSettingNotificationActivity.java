/*
 * Hosts the notification-sound settings screen. On create it sets a shared layout and attaches the
 * fragment to the content frame unless one is already there, then sets the title and the light
 * theme.
 */
package com.brisatix.rennevel.ui.setting.sound.notification;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;

import fragments.FragmentUtils;

@Route(path = "/page/setting/sound/notification")
public class SoundSettingNotificationActivity extends SimpleRenneVelActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rennevel_activity);
        SoundSettingNotificationFragment fragment = (SoundSettingNotificationFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        // After a configuration change the fragment manager restores the earlier fragment, so a
        // new one is created only on first launch. The intent extras become its arguments, and the
        // fragment reads an optional title from them.
        if (fragment == null) {
            fragment = SoundSettingNotificationFragment.newInstance();
            fragment.setArguments(getIntent().getExtras());
            FragmentUtils.addFragment(getSupportFragmentManager(),fragment,R.id.contentFrame);
        }
        setTitle(com.brisatix.rennevel.R.string.setting_sound_notification);
        setLightTheme();
    }
}
