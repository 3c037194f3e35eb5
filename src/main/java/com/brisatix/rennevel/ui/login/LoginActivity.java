/*
 * Hosts the login screen: it places a LoginFragment in contentFrame, with the launching intent's
 * extras as its arguments, then styles the status bar and toolbar in the cf6 colour.
 */
package com.brisatix.rennevel.ui.login;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;

import picker2.MatisseLauncher;

@Route(path = "/page/login")
public class LoginActivity extends SimpleRenneVelActivity {
    @Override
    public void onBackPressed() {
        // Back closes the activity directly instead of going through the default back handling.
        finish();
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rennevel_activity);

        // After recreation the fragment manager restores the existing fragment, so a new one is
        // added only when the frame is empty.
        if (getSupportFragmentManager().findFragmentById(R.id.contentFrame) == null) {
            final Fragment loginFragment = newInstance(LoginFragment.class);
            final Bundle bundle = getIntent().getExtras();
            loginFragment.setArguments(bundle);
            MatisseLauncher.addFragment(getSupportFragmentManager(), loginFragment, R.id.contentFrame);
        }

        getImmersionBar()
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.cf6)
                .init();
        getToolbar().show();
        getToolbar().setTitleBackground(R.color.cf6);
        getToolbar().setBackIconTintRes(R.drawable.ic_white_back, R.color.c00);
        getToolbar().setTitle("");
        getToolbar().setRightTextColorRes(R.color.c66);
        getToolbar().getTvRight().setTextSize(13);
        getToolbar().hideLine();
    }

    @Override
    public boolean supportsDynamicFont() {
        return false;
    }
}
