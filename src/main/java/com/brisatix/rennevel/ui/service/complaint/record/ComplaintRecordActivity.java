/*
 * Hosts the feedback history screen, which other screens can open through its route path. It sets
 * the shared activity layout and puts a ComplaintRecordFragment into the content frame. It then
 * sets the title and a light theme with a transparent status bar.
 */
package com.brisatix.rennevel.ui.service.complaint.record;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;

import picker2.MatisseLauncher;

@Route(path = "/page/feedback/history")
public class ComplaintRecordActivity extends SimpleRenneVelActivity {

    @Override
    public boolean supportsDynamicFont() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rennevel_activity);
        ComplaintRecordFragment complaintRecordFragment = (ComplaintRecordFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        // After recreation the fragment manager restores the fragment, so a new one is added only
        // when none is in the frame. The intent extras become its arguments.
        if (complaintRecordFragment == null) {
            complaintRecordFragment = ComplaintRecordFragment.newInstance();
            complaintRecordFragment.setArguments(getIntent().getExtras());
            MatisseLauncher.addFragment(getSupportFragmentManager(), complaintRecordFragment, R.id.contentFrame);
        }
        setTitle("我的建议");
        setLightTheme();
        getImmersionBar().statusBarDarkFont(true, 0.2f).transparentStatusBar().init();
    }
}
