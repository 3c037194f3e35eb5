/*
 * Hosts the forgot-login-password screen. It inflates the shared container layout and adds
 * ForgetLoginPasswordFragment into contentFrame, passing the intent extras as its arguments. It
 * then sets the reset title and the light theme.
 */
package com.brisatix.rennevel.ui.setting.password.login.forget;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;

import fragments.FragmentUtils;

@Route(path = "/page/setting/forgetPassword")
public class ForgetLoginPasswordActivity extends SimpleRenneVelActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rennevel_activity);

        ForgetLoginPasswordFragment forgetLoginPasswordFragment = (ForgetLoginPasswordFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);

        // After a configuration change the fragment manager restores the earlier fragment, so a
        // new one is created only when none is attached; adding one every time would stack two
        // fragments in contentFrame.
        if (forgetLoginPasswordFragment == null) {
            forgetLoginPasswordFragment = ForgetLoginPasswordFragment.newInstance();
            forgetLoginPasswordFragment.setArguments(getIntent().getExtras());
            FragmentUtils.addFragment(getSupportFragmentManager(), forgetLoginPasswordFragment, R.id.contentFrame);
        }

        setTitle(R.string.password_login_reset);
        setLightTheme();
    }
}
