/*
 * Hosts the store sound-settings search screen: on first creation it builds a StoreSearchFragment,
 * gives it the launching intent's extras as arguments and adds it to contentFrame through
 * MatisseLauncher, then sets the title and light theme.
 */
package com.brisatix.rennevel.ui.setting.sound.store;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;

import picker2.MatisseLauncher;

@Route(path = "/app/page/setting/sound/profile/store-list")
public class StoreSearchActivity extends SimpleRenneVelActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rennevel_activity);

        // After recreation the FragmentManager restores the fragment itself, so building it again
        // would put a second fragment in contentFrame.
        if ((StoreSearchFragment) getSupportFragmentManager()
                .findFragmentById(R.id.contentFrame) == null) {
            Fragment fragment = StoreSearchFragment.newInstance();
            Bundle bundle = getIntent().getExtras();
            fragment.setArguments(bundle);
            MatisseLauncher.addFragment(getSupportFragmentManager(),
                    fragment, R.id.contentFrame);
        }

        setTitle(R.string.setting_sound_store);
        setLightTheme();
    }

    @Override
    public boolean supportsDynamicFont() {
        return false;
    }
}
