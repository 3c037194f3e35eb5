/*
 * Hosts the recording-tips screen, reached through the router path on the class, by placing one
 * RecordPersonSoundTipsFragment in the content frame.
 */
package com.brisatix.rennevel.ui.setting.sound.dialet.RecordPersonSoundTips;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;

import fragments.FragmentUtils;

@Route(path = "/page/setting/sound/dialect/record/tips")
public class RecordPersonSoundTipsActivity extends SimpleRenneVelActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rennevel_activity);

        RecordPersonSoundTipsFragment fragment = (RecordPersonSoundTipsFragment)
                getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        // A fragment restored after recreation is reused. Only a fresh start creates one, and it
        // hands the intent extras to it so it can read person_sound_size.
        if (fragment == null) {
            fragment = RecordPersonSoundTipsFragment.newInstance();
            fragment.setArguments(getIntent().getExtras());
            FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }

        setTitle(R.string.record_person_sound_warn_tips);
        setLightTheme();
    }

    /**
     * Opts this screen out of dynamic font sizing.
     */
    @Override
    public boolean supportsDynamicFont() {
        return false;
    }
}
