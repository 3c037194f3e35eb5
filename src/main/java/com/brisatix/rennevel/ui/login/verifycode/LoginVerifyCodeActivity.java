/*
 * Shows the verification-code screen at its route path. It inflates the shared content layout and
 * attaches a LoginVerifyCodeFragment to the content frame, giving the fragment the launch intent's
 * extras as its arguments. It then switches to the light theme and clears the toolbar title.
 */
package com.brisatix.rennevel.ui.login.verifycode;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;

import picker2.MatisseLauncher;

@Route(path = "/page/verify/code/input")
public class LoginVerifyCodeActivity extends SimpleRenneVelActivity {

    @Override
    public void onCreate(@Nullable  Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rennevel_activity);

        LoginVerifyCodeFragment fragment= (LoginVerifyCodeFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        // The fragment manager restores an earlier fragment after recreation, so a new one is
        // added only when the frame is empty.
        if(null==fragment){
            fragment = (LoginVerifyCodeFragment) newInstance(LoginVerifyCodeFragment.class);
            // With no extras an empty Bundle is set, so the fragment's argument lookups return
            // defaults rather than hitting a null bundle.
            fragment.setArguments(getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras());
            MatisseLauncher.addFragment(getSupportFragmentManager(),
                    fragment,
                    R.id.contentFrame);
        }

        setLightTheme();
        getToolbar().setTitle("");
        getToolbar().refresh();

    }
}
