/*
 * Hosts the session search screen: it sets the single-frame layout, attaches a
 * SessionSearchFragment to contentFrame on first creation with the launch intent's extras as its
 * arguments, then applies the light theme and base setup.
 */
package com.brisatix.rennevel.im.ui.search.session;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;

import picker2.MatisseLauncher;

/**
 * 搜索消息通知
 */
@Route(path = "/page/im/session/search")
public class SessionSearchActivity extends SimpleRenneVelActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.simple_rennevel_activity);

        FragmentManager fm = getSupportFragmentManager();
        SessionSearchFragment fragment = (SessionSearchFragment) fm.findFragmentById(R.id.contentFrame);

        // A fragment already in contentFrame, such as one restored by the fragment manager, is
        // reused, so a new one is only added when none is found.
        if (fragment == null) {
            fragment = (SessionSearchFragment) newInstance(SessionSearchFragment.class);
            Bundle extras = getIntent().getExtras();
            // An empty Bundle is used when the intent has no extras, so the fragment always
            // receives non-null arguments.
            if (extras == null) {
                extras = new Bundle();
            }
            fragment.setArguments(extras);
            MatisseLauncher.addFragment(fm, fragment, R.id.contentFrame);
        }
        setLightTheme();
        setup();
    }
}
