/*
 * Hosts the address-picking fragment in the content frame and applies the launch extras to the
 * screen's theme and title. The fragment is created and given the extras only when the frame is
 * empty, so a fragment the fragment manager restores after recreation is reused instead of being
 * added twice.
 */
package com.brisatix.rennevel.widget.map;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;

import fragments.FragmentUtils;

/**
 * 地图页面
 */
@Route(path = RouteConstants.routePath)
public class AbbrMapActivity extends SimpleRenneVelActivity {


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rennevel_activity);

        // A non-null result means the fragment survived recreation and already holds its
        // arguments.
        AbbrMapFragment fragment = (AbbrMapFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        Bundle extras = getIntent().getExtras();
        if (fragment == null) {
            fragment = AbbrMapFragment.newInstance();
            fragment.setArguments(extras);
            FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }

        applyExtras(extras);


    }

    public final void applyExtras(Bundle extras) {
        setLightTheme();
        // A missing or empty title leaves the activity's current title in place.
        String title = extras.getString("title");
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
    }


}
