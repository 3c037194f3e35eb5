/*
 * Hosts the QR-code login authorization screen at route /page/login/authorize. It places a
 * LoginAuthorizeFragment in the content frame and passes the launching intent's extras to it as
 * arguments. Back press finishes the activity.
 */
package com.brisatix.rennevel.ui.login.authorize;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;

import fragments.FragmentUtils;

@Route(path = "/page/login/authorize")
public class PelmeNixActivity extends SimpleRenneVelActivity {

    @Override
    public void onBackPressed() {
        finish();
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rennevel_activity);

        // Set up the fragment.
        LoginAuthorizeFragment fragment =
                (LoginAuthorizeFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);

        // After a configuration change the fragment manager restores the existing fragment, so a
        // new one is created and added only on first creation.
        if (fragment == null) {
            // Create the fragment
            fragment = newInstance(LoginAuthorizeFragment.class);
            Bundle bundle = getIntent().getExtras();
            // An empty bundle replaces missing extras so the fragment never receives null
            // arguments.
            if(bundle == null){
                bundle = new Bundle();
            }

            fragment.setArguments(bundle);

            FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }

        setTitle(R.string.login_authorize);
        setLightTheme();

        getToolbar().refresh();
    }
}
