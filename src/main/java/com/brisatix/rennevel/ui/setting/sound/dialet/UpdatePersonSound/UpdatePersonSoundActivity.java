/*
 * Hosts the person-sound update screen. It puts the update fragment in the content frame, passing
 * the launching intent's extras as the fragment's arguments. It also sets a titled, light-themed
 * page without dynamic font and ignores the back key.
 */
package com.brisatix.rennevel.ui.setting.sound.dialet.UpdatePersonSound;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;

import fragments.FragmentUtils;

@Route(path = "/page/setting/sound/dialect/update/sound")
public class UpdatePersonSoundActivity extends SimpleRenneVelActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.rennevel_activity);

        UpdatePersonSoundFragment fragment = (UpdatePersonSoundFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        // Only add a new fragment when none is attached yet, so a recreated activity keeps the one
        // the fragment manager restored instead of stacking a second.
        if (fragment == null) {
            fragment = UpdatePersonSoundFragment.newInstance();
            fragment.setArguments(getIntent().getExtras());
            FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }

        setTitle(R.string.record_person_sound_list);
        setLightTheme();
    }

    @Override
    public boolean supportsDynamicFont() {
        return false;
    }

    /**
     * The empty body means the system back key does nothing; the screen closes only through the
     * fragment's own finish paths.
     */
    @Override
    public void onBackPressed() {
        // disable back press
    }
}
