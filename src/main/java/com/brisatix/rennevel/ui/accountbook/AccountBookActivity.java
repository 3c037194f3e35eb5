/*
 * Hosts the new account-book screen. On creation it reuses the AccountBookNewFragment already
 * attached to the content frame, or creates and adds one, and then hands it the launching intent's
 * extras. Leaving through the back key or the navigation icon runs the default back handling and
 * then posts a text event on RxBus. The screenshot-dialog steps in create, resume, stop and
 * destroy run only when shouldGuardScreenshot returns true: stop pauses a showing dialog, and
 * resume unpauses it and dismisses it after a delay.
 */
package com.brisatix.rennevel.ui.accountbook;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.data.model.User;
import com.brisatix.rennevel.ui.SimpleSUIActivity;
import com.brisatix.rennevel.ui.accountbook.newaccount.AccountBookNewFragment;
import com.brisatix.screenshot.ScreenShotManager;
import com.brisatix.util.rx.RxBus;

import util.ActivityUtils;

import app.apprate.TextHolder;

@Route(path = "/page/newaccountbook")
public class AccountBookActivity extends SimpleSUIActivity {
    public AccountBookNewFragment newFragment;
    public User currentUser;
    public AccountBookActivity() {
        // The user is read from the session cache once, when the activity is constructed, and is
        // not refreshed afterward.
        currentUser = UserSessionCache.getInstance().getUser();
    }

    public AccountBookNewFragment getFragment() {
        return newFragment;
    }

    // Screenshot guarding is currently switched off
    public final boolean shouldGuardScreenshot() {
        return false;
    }

    public final void postReturnAlert() {
        // The event carries only a fixed text key. What happens next is decided by whichever RxBus
        // subscribers match this TextHolder text.
        RxBus.getDefault().post(new TextHolder("Alert_zbreturn_05"));
    }

    @Override
    public void onBackPressed() {
        // Default handling runs first, and the alert is posted after it in every case.
        super.onBackPressed();
        postReturnAlert();
    }

    @Override
    public void onCreate(@Nullable  final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_sui);
        // After a configuration change the fragment manager restores the fragment itself. Looking
        // it up first avoids adding a second copy to the same frame.
        newFragment = (AccountBookNewFragment)getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (newFragment == null) {
            newFragment = AccountBookNewFragment.newInstance();
            ActivityUtils.addFragment(getSupportFragmentManager(), newFragment, R.id.contentFrame);
        }
        newFragment.setArguments(getIntent().getExtras());
        setLightTheme();
        setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routing the navigation click through onBackPressed makes the toolbar icon behave
                // like the back key, including the alert post.
                onBackPressed();
            }
        });
        if (shouldGuardScreenshot()) {
            ScreenShotManager.getInstance().registerScreenshot(this);
        }

    }

    @Override
    public void onResume() {
        super.onResume(); if (shouldGuardScreenshot()) {
            // Only a dialog that onStop paused is picked up here. It is unpaused and then
            // dismissed after 1000 ms.
            if (ScreenShotManager.getInstance().getDialog() != null && ScreenShotManager.getInstance().getDialog().isPaused()) {
                ScreenShotManager.getInstance().getDialog().setPaused(false);
                ScreenShotManager.getInstance().dismissDelayed(1000L);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (shouldGuardScreenshot()) {
            if (ScreenShotManager.getInstance().getDialog() != null && ScreenShotManager.getInstance().getDialog().isShowing()) {
                ScreenShotManager.getInstance().getDialog().setPaused(true);
            }
        }
    }

    @Override
    public void onDestroy() {
        // A dialog that is still showing is dismissed before the activity's own teardown runs.
        if (shouldGuardScreenshot()) {
            if (ScreenShotManager.getInstance().getDialog() != null && ScreenShotManager.getInstance().getDialog().isShowing()) {
                ScreenShotManager.getInstance().getDialog().dismiss();
            }
        }
        super.onDestroy();
    }
}
