/*
 * Hosts the remark editor in the shared container layout, reusing a fragment already in the
 * content frame or else creating a RemarkFragment that gets the launching intent's extras as its
 * arguments. It then sets the remark title and light theme.
 */
package com.brisatix.rennevel.ui.collect.remark;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;

import picker2.MatisseLauncher;

@Route(
        path = "/page/scan/remark"
)
public class RemarkActivity extends SimpleRenneVelActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.rennevel_activity);
        RemarkFragment fragment = (RemarkFragment)this.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        // A fragment is already in the frame when the activity is recreated, so a second copy is
        // added only when none is found.
        if (fragment == null) {
            fragment = RemarkFragment.newInstance();
            fragment.setArguments(this.getIntent().getExtras());
            MatisseLauncher.addFragment(this.getSupportFragmentManager(), fragment, R.id.contentFrame);
        }

        this.setTitle(this.getString(R.string.remark));
        this.setLightTheme();
    }
}
