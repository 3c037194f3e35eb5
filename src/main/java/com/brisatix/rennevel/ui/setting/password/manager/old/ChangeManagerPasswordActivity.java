/*
 * Hosts the manager-password check screen: onCreate sets the shared layout, places a
 * ChangeManagerPasswordFragment in contentFrame with the intent extras as its arguments, then sets
 * the title and the light theme.
 */
package com.brisatix.rennevel.ui.setting.password.manager.old;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;

import fragments.FragmentUtils;

@Route(path = "/page/setting/changeManagerPwd")
public class ChangeManagerPasswordActivity extends SimpleRenneVelActivity {

    public final void setTitleFromIntent() {
        // The title is the "moduleName" extra when it is present; a missing extras bundle or a
        // missing key both fall back to the default string resource.
        Bundle args = getIntent().getExtras();

        if ((args == null) || (args.getString("moduleName") == null)) {
            setTitle(R.string.password_manager_check);
        } else {
            setTitle(args.getString("moduleName"));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rennevel_activity);

        // Reusing a fragment already in contentFrame keeps a recreated activity from adding a
        // second copy on top of the restored one.
        ChangeManagerPasswordFragment fragment =
                (ChangeManagerPasswordFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (fragment == null) {
            fragment = ChangeManagerPasswordFragment.newInstance();
            fragment.setArguments(getIntent().getExtras());
            FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }
        setTitleFromIntent();
        setLightTheme();
    }

}
