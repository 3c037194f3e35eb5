/*
 * Hosts the account-binding screen. On first creation it adds a LoginAccountBindFragment to the
 * content frame, using the intent's extras (or an empty bundle) as arguments. It then sets the
 * title and the light theme and refreshes the toolbar. Back press finishes the activity.
 */
package com.brisatix.rennevel.ui.login.bind;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;

import fragments.FragmentUtils;

public class LoginAccountBindActivity extends SimpleRenneVelActivity {

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rennevel_activity);

        // Set up the fragment.
        LoginAccountBindFragment fragment =
                (LoginAccountBindFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);

        if (fragment == null) {
            // Create the fragment
            fragment = (LoginAccountBindFragment) newInstance(LoginAccountBindFragment.class);
            // An empty Bundle replaces missing extras so the fragment never receives null
            // arguments.
            fragment.setArguments(getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras());

            FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }

        setTitle(R.string.login_account_bind);
        setLightTheme();

        getToolbar().refresh();
    }
}
