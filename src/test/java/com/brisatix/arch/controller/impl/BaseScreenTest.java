package com.brisatix.arch.controller.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.login.LoginActivity;
import com.brisatix.rennevel.ui.login.LoginFragment;
import com.brisatix.rennevel.widget.dialogs.LoadingDialog;
import com.brisatix.route.RouteInitProvider;
import com.brisatix.ui.widget.BrisatixToolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;

/**
 * The base activity and fragment of a start screen (the login screen, opened from the program's
 * start): the activity creates its presenter and finds the title bar of its layout, whose back tap
 * goes to the screen's back handling; the fragment is created in the content frame with its
 * presenter, and its loading dialog shows and hides, staying while any of overlapping loads runs.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BaseScreenTest {

    @Test
    public void startScreenCreatesPresenterTitleBarFragmentAndLoadingDialog() {
        Robolectric.setupContentProvider(RouteInitProvider.class, "com.brisatix.rennevel.RouteInitProvider");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("login_other", true);
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(screen, screen.getPresenter().getController());
        LoginFragment fragment = (LoginFragment) screen.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        assertNotNull(fragment.getView());
        assertSame(fragment, fragment.getPresenter().getController());
        assertTrue(fragment.getArguments().getBoolean("login_other"));

        BrisatixToolbar toolbar = screen.getToolbar();
        assertSame(toolbar, fragment.getToolbar());
        screen.setTitle("Staff");
        assertEquals("Staff", toolbar.tvTitle.getText().toString());

        LoadingDialog loading = (LoadingDialog) fragment.getLoadingView();
        loading.showLoading();
        assertTrue(loading.isShowing());
        loading.hideLoading();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(loading.isShowing());

        // The back tap hides the keyboard, then goes back 200 ms later (the login screen closes).
        toolbar.imgBack.performClick();
        assertFalse(screen.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void loadingDialogStaysUntilTheLastOfTwoOverlappingLoadsHides() {
        Robolectric.setupContentProvider(RouteInitProvider.class, "com.brisatix.rennevel.RouteInitProvider");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("login_other", true);
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        LoginFragment fragment = (LoginFragment) screen.getSupportFragmentManager().findFragmentById(R.id.contentFrame);

        // two loads show the page's loading view; the first one to end hides it once
        LoadingDialog loading = (LoadingDialog) fragment.getLoadingView();
        loading.showLoading();
        loading.showLoading();
        loading.hideLoading();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(loading.isShowing());

        // the second load's end closes it
        loading.hideLoading();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(loading.isShowing());
    }
}
