/*
 * Hosts SoundGuideFragment in a content frame under the routed guide path and tints the window a
 * translucent black. The orientation helper is prepared before super.onCreate.
 * setRequestedOrientation drops orientation requests on Android 8.0 and later whenever the helper
 * reports the activity as translucent.
 */
package com.brisatix.rennevel.ui.setting.sound.diagnosis.guide;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;

import picker2.MatisseLauncher;

import app.resource.OrientationHelper;

@Route(path = "/page/setting/sound/guide")
public class SyroVexActivity extends SimpleRenneVelActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        OrientationHelper.prepareOrientation(getActivityCompact());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_rennevel_activity);
        SoundGuideFragment fragment = (SoundGuideFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        // After recreation the fragment manager restores the existing fragment, so a new one is
        // added only when the frame is empty, and the intent extras become its arguments.
        if (fragment == null) {
            // Create the fragment
            fragment = SoundGuideFragment.newInstance();
            fragment.setArguments(getIntent().getExtras());
            MatisseLauncher.addFragment(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }
        // The color is ARGB: alpha 0xb3 (179 of 255, about 70 percent) over black.
        setCustomerColor(Color.parseColor("#b3000000"));
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (OrientationHelper.isTranslucent(this)){
                return;
            }
        }
        super.setRequestedOrientation(requestedOrientation);
    }
}
