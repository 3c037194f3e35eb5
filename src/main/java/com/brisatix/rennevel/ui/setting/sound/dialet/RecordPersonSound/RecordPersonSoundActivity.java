/*
 * Hosts RecordPersonSoundFragment in the contentFrame container, adding it only when the fragment
 * manager holds none there, so a recreated activity keeps its restored fragment instead of
 * stacking a second one. The intent's extras become the fragment's arguments. The back key is
 * routed through the toolbar's back button, so both exits run the same handling.
 */
package com.brisatix.rennevel.ui.setting.sound.dialet.RecordPersonSound;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;

import fragments.FragmentUtils;

@Route(path = "/page/setting/sound/dialect/record/sound")
public class RecordPersonSoundActivity extends SimpleRenneVelActivity {

    @Override
    public void onBackPressed() {
        getToolbar().getImgBack().performClick();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rennevel_activity);

        RecordPersonSoundFragment cardFragment =
                (RecordPersonSoundFragment) getSupportFragmentManager()
                        .findFragmentById(R.id.contentFrame);

        if (cardFragment == null) {
            // Create the fragment
            Fragment fragment = RecordPersonSoundFragment.newInstance();
            fragment.setArguments(getIntent().getExtras());
            FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }
        setTitle(R.string.record_person_sound);
        setLightTheme();
    }

    @Override
    public boolean supportsDynamicFont() {
        return false;
    }

}
