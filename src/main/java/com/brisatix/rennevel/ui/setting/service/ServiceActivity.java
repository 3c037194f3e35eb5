/*
 * Hosts the service settings screen. It inflates the shared activity layout and puts a
 * ServiceFragment into the content frame unless one is already there, passing the launch extras to
 * it as arguments. It then sets the title and the light theme.
 */
package com.brisatix.rennevel.ui.setting.service;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;

import picker2.MatisseLauncher;

@Route(path = "/page/setting/service")
public class ServiceActivity extends SimpleRenneVelActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rennevel_activity);

        ServiceFragment serviceFragment = (ServiceFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        // If recreation has already restored a fragment into contentFrame, it is reused, so a
        // second copy is never stacked on top.
        if (serviceFragment == null) {
            serviceFragment = ServiceFragment.newInstance();
            serviceFragment.setArguments(getIntent().getExtras());
            MatisseLauncher.addFragment(getSupportFragmentManager(), serviceFragment, R.id.contentFrame);
        }

        setTitle(R.string.setting_service);

        setLightTheme();
    }
}
