/*
 * Hosts the add-staff form under the invite route. It adds an AddFragment to the content frame
 * only when none is there, so a recreated activity keeps the restored fragment, and it passes the
 * launching intent's extras to the fragment as arguments. It then sets the title and light theme
 * and opts out of dynamic font.
 */
package com.brisatix.rennevel.ui.staff.add;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;

import fragments.FragmentUtils;

@Route(path = "/app/page/staff/invite")
public class AddActivity extends SimpleRenneVelActivity {

    @Override
    public boolean supportsDynamicFont() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rennevel_activity);
        AddFragment addFragment = (AddFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (addFragment == null) {
            addFragment = AddFragment.newInstance();
            addFragment.setArguments(getIntent().getExtras());
            FragmentUtils.addFragment(getSupportFragmentManager(), addFragment, R.id.contentFrame);
        }
        setTitle("添加员工");
        setLightTheme();
    }

}
