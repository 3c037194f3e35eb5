/*
 * Opens the staff editing screen for its router path. It sets a layout that holds one content
 * frame and puts an EditFragment in it. The intent extras become the fragment's arguments, so the
 * fragment can read the staff record passed by the caller. It then sets the title, applies the
 * light theme and turns off dynamic font support.
 */
package com.brisatix.rennevel.ui.staff.edit;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;

import picker2.MatisseLauncher;

@Route(path = "/app/page/staff/edit")
public class EditActivity extends SimpleRenneVelActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.rennevel_activity);
        // The fragment is looked up before one is created, so a fragment the manager restored
        // after recreation is reused instead of a second one being added to the frame.
        EditFragment editFragment = (EditFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (editFragment == null) {
            editFragment = EditFragment.newInstance();
            editFragment.setArguments(getIntent().getExtras());
            MatisseLauncher.addFragment(getSupportFragmentManager(), editFragment, R.id.contentFrame);
        }

        setTitle("编辑员工");
        setLightTheme();
    }

    @Override
    public boolean supportsDynamicFont() {
        return false;
    }
}
