/*
 * Hosts ResetPasswordFragment at the route /page/cashier/reset_password and decides where the back
 * button leads. When there is a screen below this one and the CMCC login loading activity is not
 * on the stack, back behaves normally. Otherwise the user is routed to the login page and from
 * there to the CMCC login page.
 */
package com.brisatix.rennevel.ui.staff.resetPassword;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.login.LoginCmccLoadingActivity;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;

import app.util5.ActivityStack;
import router.Router;
import picker2.MatisseLauncher;
import route.ArrivalCallback;

@Route(path = "/page/cashier/reset_password")
public class ResetPasswordActivity extends SimpleRenneVelActivity {

    public boolean isLoginRequired() {
        return false;
    }

    @Override
    public void onBackPressed() {

        // Both conditions must hold for a plain back: this activity is not the task root, and the
        // CMCC loading screen is not already in the stack.
        if (!isTaskRoot() && !ActivityStack.getInstance().contains(LoginCmccLoadingActivity.class)) {
            super.onBackPressed();
        } else {// Go back to the login page, then open the CMCC login page
            Router.getInstance()
                    .build("/page/login")
                    .withBoolean("login_other", true)
                    .withTransition(0, 0)
                    .navigation(this, new ArrivalCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {
                            // Runs only after the login page has arrived, so the CMCC page opens
                            // above it. This activity finishes last.
                            Router.getInstance().navigate("/page/login/cmcc");
                            finish();
                        }
                    });
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rennevel_activity);
        ResetPasswordFragment fragment = (ResetPasswordFragment)
                getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        // findFragmentById returns the fragment that the FragmentManager restored after
        // recreation, so a second copy is not added on top of it.
        if (fragment == null) {
            fragment = (ResetPasswordFragment) newInstance(ResetPasswordFragment.class);
            // The intent extras become the fragment arguments, and the fragment reads its "from"
            // key from them.
            fragment.setArguments(getIntent().getExtras());
            MatisseLauncher.addFragment(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }
        setTitle("");
        setLightTheme();
    }
}
