/*
 * Hosts the device sound-settings search screen: on first creation it adds a DeviceSearchFragment
 * to contentFrame, with the launching intent's extras as its arguments, and then applies the light
 * theme.
 */
package com.brisatix.rennevel.ui.setting.sound.store.device;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;

import picker2.MatisseLauncher;

@Route(path = "/page/setting/sound/device")
public class DeviceSearchActivity extends SimpleRenneVelActivity{

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rennevel_activity);

        // A fragment restored by the FragmentManager after recreation is kept, so only a missing
        // one is built and added.
        if ((DeviceSearchFragment) getSupportFragmentManager()
                .findFragmentById(R.id.contentFrame) == null) {
            Fragment fragment = DeviceSearchFragment.newInstance();
            // Null when the intent has no extras, in which case the fragment receives no
            // arguments.
            Bundle bundle = getIntent().getExtras();
            fragment.setArguments(bundle);
            MatisseLauncher.addFragment(getSupportFragmentManager(),
                    fragment, R.id.contentFrame);
        }

        setLightTheme();
    }

    @Override
    public boolean supportsDynamicFont() {
        return false;
    }
}
