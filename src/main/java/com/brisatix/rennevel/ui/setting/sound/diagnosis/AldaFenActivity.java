/*
 * A routed Android screen that hosts SoundDiagnosisFragment in its content frame, binds a
 * SoundDiagnosisActivityPresenter and forwards its intent extras to the fragment as arguments.
 */
package com.brisatix.rennevel.ui.setting.sound.diagnosis;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.aldafen.SoundDiagnosisActivityPresenter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.BaseRenneVelActivity;

import fragments.FragmentHelper;

@Route(path = "/page/setting/sound/diagnosis")
public class AldaFenActivity extends BaseRenneVelActivity<SoundDiagnosisActivityPresenter> {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rennevel_activity);
        // After a configuration change the fragment manager restores the fragment itself, so a new
        // one is created and added only when none is found.
        SoundDiagnosisFragment frag = (SoundDiagnosisFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (frag == null) {
            frag = SoundDiagnosisFragment.newInstance();
            // Passes the intent extras on, because the fragment reads its starting "state" int
            // from its bundle in initView.
            frag.setArguments(getIntent().getExtras());
            FragmentHelper.addFragment(getSupportFragmentManager(), frag, R.id.contentFrame);
        }
        setTitle(R.string.setting_sound_optimize);
        setLightTheme();
    }

    @Override
    public SoundDiagnosisActivityPresenter bindPresenter() {
        return new SoundDiagnosisActivityPresenter(this);
    }

    @Override
    public boolean startActivityForResultBySelf(int requestCode) {
        // Always returns true, whatever the request code.
        return true;
    }
}
