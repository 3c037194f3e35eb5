/*
 * Opens the staff activation screen for its router path. It sets a layout holding one content
 * frame and adds an InvitedFragment only when the frame is empty, passing the intent extras on as
 * the fragment's arguments. It then sets the activation title, applies the light theme and turns
 * off dynamic font support.
 */
package com.brisatix.rennevel.ui.staff.invited;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;

import picker2.MatisseLauncher;

@Route(path = "/page/cashier/invited")
public class InvitedActivity extends SimpleRenneVelActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.rennevel_activity);
        InvitedFragment invitedFragment = (InvitedFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (invitedFragment == null) {
            invitedFragment = InvitedFragment.newInstance();
            invitedFragment.setArguments(getIntent().getExtras());
            MatisseLauncher.addFragment(getSupportFragmentManager(), invitedFragment, R.id.contentFrame);
        }

        setTitle("激活");
        setLightTheme();
    }

    @Override
    public boolean supportsDynamicFont() {
        return false;
    }
}
