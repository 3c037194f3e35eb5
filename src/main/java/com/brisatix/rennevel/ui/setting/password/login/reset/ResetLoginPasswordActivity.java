/*
 * Hosts the reset-login-password screen. It adds ResetLoginPasswordFragment once into contentFrame
 * and always gives it a non-null argument bundle. The title comes from the moduleName extra when
 * present, otherwise from the default reset title.
 */
package com.brisatix.rennevel.ui.setting.password.login.reset;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;

import fragments.FragmentUtils;

@Route(path = "/page/setting/reset_password")
public class ResetLoginPasswordActivity extends SimpleRenneVelActivity {


    /**
     * 有 moduleName 时用作标题，否则使用默认标题
     */
    public final void initTitle() {
        Bundle bundle = getIntent().getExtras();
        // Both a bundle and a non-null moduleName are required, and an empty string still counts,
        // giving an empty title.
        if (bundle != null && bundle.getString("moduleName") != null) {
            setTitle(bundle.getString("moduleName"));
        } else {
            setTitle(R.string.password_login_reset);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rennevel_activity);

        ResetLoginPasswordFragment resetLoginPasswordFragment = (ResetLoginPasswordFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);

        if (resetLoginPasswordFragment == null) {
            resetLoginPasswordFragment = ResetLoginPasswordFragment.newInstance();

            Bundle bundle = getIntent().getExtras();
            // The fragment reads all of its settings from its arguments, so an intent without
            // extras gets an empty bundle rather than null.
            if (bundle == null) {
                bundle = new Bundle();
            }
            resetLoginPasswordFragment.setArguments(bundle);
            FragmentUtils.addFragment(getSupportFragmentManager(), resetLoginPasswordFragment, R.id.contentFrame);
        }

        // The title is set whether the fragment was newly added or restored.
        initTitle();
        setLightTheme();
    }
}
