/*
 * Hosts the manager-password fragment in a single content frame and changes how back navigation
 * works. When the screen is the task root, or the carrier login loading screen is still on the
 * activity stack, back opens the login page and then the carrier login route instead of simply
 * popping this screen.
 */
package com.brisatix.rennevel.ui.setting.password.manager.newer;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.login.LoginCmccLoadingActivity;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;

import router.Router;

import picker2.MatisseLauncher;

import route.ArrivalCallback;

import app.util5.ActivityStack;

@Route(path = "/page/setting/changeManagerPwdNew")
public class NewManagerPasswordActivity extends SimpleRenneVelActivity {

    @Override
    public void onBackPressed() {
        // Either condition means there is no normal previous screen to return to, so login is
        // rebuilt with no transition animation.
        if (isTaskRoot() || ActivityStack.getInstance().contains(LoginCmccLoadingActivity.class)) {
            Router.getInstance().build("/page/login")
                    .withBoolean("login_other", true)
                    .withTransition(0, 0)
                    .navigation(this, new ArrivalCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {
                            // The carrier route is opened, and this screen finished, only after
                            // the login page has arrived, so the login page sits beneath it.
                            Router.getInstance().navigate("/page/login/cmcc");
                            finish();
                        }
                    });
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rennevel_activity);
        NewManagerPasswordFragment fragment =
                (NewManagerPasswordFragment)getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        // After a configuration change the fragment manager restores the earlier fragment, so a
        // new one is created, given the intent extras as arguments and added only on first
        // creation.
        if (fragment == null){
            fragment = NewManagerPasswordFragment.newInstance();
            fragment.setArguments(getIntent().getExtras());
            MatisseLauncher.addFragment(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }
        setLightTheme();
    }
}
