/*
 * Hosts a single LoginPreviewFragment full screen. onCreate sets full-screen mode and a black
 * navigation bar, inflates the simple container layout and adds the fragment into contentFrame;
 * back closes the activity outright.
 */
package com.brisatix.rennevel.ui.login.preview;

import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;

import picker2.MatisseLauncher;

import app.resource.NavigationBarHelper;
import app.resource.FullScreenUtils;

/**
 * 【已废弃】
 */
@Route(path = "/page/login/preview")
@Deprecated
public class LoginPreviewActivity extends SimpleRenneVelActivity {

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        FullScreenUtils.setFullScreen(this, true);
        NavigationBarHelper.setNavigationBarColor2(this, Color.BLACK);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_rennevel_activity);
        // After recreation the fragment manager restores the earlier fragment into contentFrame,
        // so a new one is added only when the container is empty, avoiding two stacked copies.
        if ((LoginPreviewFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame) == null) {
            LoginPreviewFragment loginPreviewFragment = LoginPreviewFragment.newInstance();
            MatisseLauncher.addFragment(getSupportFragmentManager(), loginPreviewFragment, R.id.contentFrame);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    @Override
    public void onBackPressed() {
        // Finishing directly skips the default handling, which would first pop any fragment back
        // stack entry.
        this.finish();
    }
}
