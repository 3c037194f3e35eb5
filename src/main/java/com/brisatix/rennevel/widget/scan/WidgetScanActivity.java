/*
 * Titles the screen from the "title" extra when there is one and places a single
 * WidgetScanFragment in contentFrame. The fragment gets the whole set of intent extras as its
 * arguments and reads its own keys from them.
 */
package com.brisatix.rennevel.widget.scan;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;

import fragments.FragmentUtils;

/**
 * Hosts the scan screen (WidgetScanFragment) for a page that opened it for a result; a "title"
 * extra names the screen.
 */
@Route(path = "/page/widget/scan")
public class WidgetScanActivity extends SimpleRenneVelActivity {

    public WidgetScanFragment scanFragment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_rennevel_activity);
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            setTitle(title);
        }
        // After a recreation the fragment manager has already put the old fragment back in
        // contentFrame, so a new one is made and added only when none is found. Adding it every
        // time would stack two scan fragments.
        scanFragment = (WidgetScanFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (scanFragment == null) {
            scanFragment = new WidgetScanFragment();
            scanFragment.setArguments(getIntent().getExtras());
            FragmentUtils.addFragment(getSupportFragmentManager(), scanFragment, R.id.contentFrame);
        }
    }
}
