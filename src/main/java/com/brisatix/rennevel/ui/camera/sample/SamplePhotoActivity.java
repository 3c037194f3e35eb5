/*
 * Shows the sample photo page at the route declared below by placing a SamplePhotoFragment, given
 * the intent's extras as arguments, into the shared layout's content frame.
 */
package com.brisatix.rennevel.ui.camera.sample;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;

import picker2.MatisseLauncher;

@Route(path = "/page/photo/sample")
public class SamplePhotoActivity extends SimpleRenneVelActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rennevel_activity);

        SamplePhotoFragment fragment = (SamplePhotoFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        // Only an empty frame gets a new fragment; one restored after recreation is reused rather
        // than added again.
        if (fragment == null) {
            fragment = SamplePhotoFragment.newInstance();
            fragment.setArguments(getIntent().getExtras());
            MatisseLauncher.addFragment(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }

        setLightTheme();
    }
}
