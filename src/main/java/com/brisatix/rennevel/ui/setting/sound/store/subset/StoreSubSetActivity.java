/*
 * Hosts a StoreSubSetFragment in the contentFrame container of the rennevel_activity layout and
 * turns on the light theme. The class is reachable through the route path declared on it.
 */
package com.brisatix.rennevel.ui.setting.sound.store.subset;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;

import fragments.FragmentUtils;

@Route(path = "/page/setting/sound/subset")
public class StoreSubSetActivity extends SimpleRenneVelActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rennevel_activity);

        StoreSubSetFragment fragment = (StoreSubSetFragment) getSupportFragmentManager()
                .findFragmentById(R.id.contentFrame);
        // A fragment already in contentFrame, as after the activity is recreated, is reused so a
        // second copy is not stacked on it. Only a newly created fragment gets the launching
        // intent's extras as arguments and is added.
        if (fragment == null) {
            fragment = StoreSubSetFragment.newInstance();
            fragment.setArguments(getIntent().getExtras());
            FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }

        setLightTheme();
    }

    @Override
    public boolean supportsDynamicFont() {
        return false;
    }
}
