/*
 * Shows the full-screen photo page at the route declared below by placing a
 * FullScreenPhotoFragment, given the intent's extras as arguments, into the shared layout's
 * content frame.
 */
package com.brisatix.rennevel.ui.camera.fullscreen;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;

import picker2.MatisseLauncher;

@Route(path = "/page/photo/fullscreen")
public class FullScreenPhotoActivity extends SimpleRenneVelActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rennevel_activity);

        FullScreenPhotoFragment fragment = (FullScreenPhotoFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        // Only an empty frame gets a new fragment; after recreation the restored one is reused, so
        // it is never added twice.
        if (fragment == null) {
            fragment = FullScreenPhotoFragment.newInstance();
            fragment.setArguments(getIntent().getExtras());
            MatisseLauncher.addFragment(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }

        setLightTheme();
    }
}
