/*
 * Hosts CollectScanNewFragment in the contentFrame container and passes the launching intent's
 * extras as its arguments.
 */
package com.brisatix.rennevel.ui.collect.scan;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;

import fragments.FragmentUtils;

public class CollectScanActivity extends SimpleRenneVelActivity {

    public CollectScanNewFragment scanFragment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_rennevel_activity);
        scanFragment = (CollectScanNewFragment )getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        // After recreation the fragment manager restores the earlier fragment, so a new one is
        // added only when none is found. This keeps two copies from being stacked.
        if (scanFragment == null) {
            scanFragment = newInstance(CollectScanNewFragment.class);
            scanFragment.setArguments(getIntent().getExtras());
            FragmentUtils.addFragment(getSupportFragmentManager(), scanFragment, R.id.contentFrame);
        }
    }

    @Override
    public boolean supportsDynamicFont() {
        return false;
    }
}
