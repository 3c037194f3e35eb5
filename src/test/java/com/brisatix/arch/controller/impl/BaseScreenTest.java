package com.brisatix.arch.controller.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.widget.dialogs.LoadingDialog;
import com.brisatix.ui.widget.BrisatixToolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import presenter.BasePresenter;

/**
 * The base of the start screens' activities creates its presenter when the activity is created and
 * hands it the lifecycle; the screens' common layout gives the title bar (title and back tap) and a
 * content frame, and the loading dialog shows over it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseScreenTest {

    public static class Presenter extends BasePresenter<Screen> {
        int destroyed;

        public Presenter(Screen screen) {
            super(screen);
        }

        @Override
        public void onDestroy() {
            destroyed++;
        }
    }

    public static class Screen extends AbstractCompactActivity<Presenter> {
        @Override
        public Presenter bindPresenter() {
            return new Presenter(this);
        }

        @Override
        public com.brisatix.rennevel.widget.dialogs.LoadingDialog getLoadingView() {
            return new LoadingDialog(this);
        }
    }

    @Test
    public void screenCreatesPresenterTitleBarAndLoadingDialog() {
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        Screen screen = controller.get();
        assertNotNull(screen.getPresenter());
        assertEquals(screen, screen.getPresenter().getController());

        screen.setTheme(R.style.AppTheme);
        screen.setContentView(R.layout.rennevel_activity);
        BrisatixToolbar toolbar = screen.findViewById(R.id.inc_toolbar);
        assertNotNull(screen.findViewById(R.id.contentFrame));
        final boolean[] back = {false};
        toolbar.setTitle("Staff").setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back[0] = true;
            }
        });
        assertEquals("Staff", toolbar.tvTitle.getText().toString());
        toolbar.imgBack.performClick();
        assertTrue(back[0]);

        LoadingDialog loading = (LoadingDialog) screen.getLoadingView();
        loading.showLoading();
        assertTrue(loading.isShowing());

        controller.destroy();
        assertEquals(1, screen.getPresenter().destroyed);
    }
}
