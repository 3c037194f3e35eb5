/*
 * Activity routed at /page/weexcontainer that hosts one WeexRenneVelFragment in contentFrame and
 * forwards key and back events to it. Back presses go first to the fragment, then to an
 * OnClickBack callback on the activity delegate, then to one on the Weex bridge. Only when neither
 * callback exists does exitContainer leave. exitContainer either goes back through
 * WeexRouteManager or opens the login screens and finishes.
 */
package com.brisatix.rennevel.widget.weex;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.login.LoginCmccLoadingActivity;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;

import app.util5.ActivityStack;

import fragments.FragmentUtils;

import route.ArrivalCallback;

import router.Router;

import app.weex.container.WeexContainer;

import app.route2.WeexRouteManager;

@Route(path = "/page/weexcontainer")
public class WeexRenneVelContainer extends SimpleRenneVelActivity {
    public WeexRenneVelFragment fragment;

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weex);

        // A fragment restored after recreation is found here, so a second one is not added on top.
        fragment = (WeexRenneVelFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (fragment == null) {
            fragment = (WeexRenneVelFragment) newInstance(WeexRenneVelFragment.class);
            // The intent extras become the fragment's arguments.
            fragment.setArguments(getIntent().getExtras());
            FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }
    }

    /**
     * Sets a white navigation bar in light mode and color c33 in night mode, only on API 21+ where
     * setNavigationBarColor exists. An undefined night mode changes nothing.
     */
    private void updateNavigationBarColor2(Configuration newConfig) {
        switch (newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK) {
            case Configuration.UI_MODE_NIGHT_NO:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().setNavigationBarColor(Color.WHITE);
                }
                break;
            case Configuration.UI_MODE_NIGHT_YES:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.c33));
                }
                break;
        }
    }

    @CallSuper @Override public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The fragment sees the key first. super.onKeyUp runs only when there is no fragment or
        // the fragment returns false.
        return (fragment != null && fragment.dispatchKeyEvent(keyCode, event)) || super.onKeyUp(keyCode, event);
    }

    public WeexRenneVelFragment getFragment() {
        return fragment;
    }

    public final void exitContainer() {
        // When this is not the task root and no LoginCmccLoadingActivity is on the stack, back
        // navigation is handed to WeexRouteManager.
        if (!isTaskRoot() && !ActivityStack.getInstance().hasActivity(LoginCmccLoadingActivity.class)) {
            WeexRouteManager.getInstance().handleBackRouter(WeexRenneVelContainer.this);
        } else {
            // Otherwise opens /page/login with login_other set to true and no transition
            // animation. Once it arrives, it opens /page/login/cmcc and finishes this container.
            Router.getInstance().build("/page/login")
                    .withBoolean("login_other", true)
                    .withTransition(0, 0)
                    .navigate(WeexRenneVelContainer.this, new ArrivalCallback() {
                        @Override public void onArrival(Postcard postcard) {
                            Router.getInstance().open("/page/login/cmcc");
                            WeexRenneVelContainer.this.finish();
                        }
                    });
        }
    }


    @Override public void onBackPressed() {
        if (fragment != null) {
            // The fragment is told of every back press, whether or not a handler below then
            // consumes it.
            fragment.dispatchBackPressed();
        }
        // An OnClickBack callback on the activity delegate's lifecycle manager takes priority over
        // one on the Weex bridge.
        if (fragment.getActivityDelegate() != null && fragment.getActivityDelegate().getLifecycleManager().hasCallback("OnClickBack")) {
            fragment.getActivityDelegate().getLifecycleManager().onClickBack();
        } else {
            WeexContainer weexLoaderControl = fragment.getWeexLoaderControl();
            if (weexLoaderControl != null) {
                if (weexLoaderControl.getBridge().hasCallback("OnClickBack")) {
                    weexLoaderControl.getBridge().onClickBack();
                } else {
                    exitContainer();
                }
            } else {
                // With no Weex container there is no bridge to ask, so the activity leaves
                // directly.
                exitContainer();
            }
        }
    }
}
